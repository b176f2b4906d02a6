/*
 * Runs one Android activity that collects a report (a location text, a note, numbered JPEG photos
 * and a WAV voice recording in the default external folder) and mails it through the Gmail upload
 * endpoint using an OAuth access token. The Android lifecycle callbacks at the top build the
 * process and activity contexts, wait for the first layout pass, and then raise activity_create,
 * activity_resume, activity_pause and key events that reach the static underscore methods further
 * down. Those methods share state through static fields and through mostCurrent, which holds the
 * visible instance and its view wrappers. Screens are panels faded in and out over panel1. Waiting
 * steps (startup permissions, press-and-hold recording, sending mail) run as ResumableSub state
 * machines that return at each wait and continue when resume is called again with the awaited
 * event's values. Settings persist in option.cvs.txt as five lines, and the UI texts come from one
 * of four asset lists chosen by the language code.
 */
package zenvetia.bu1.com;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.audio.AudioStreamer;
import anywheresoftware.b4a.audio.Beeper;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.IME;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.MediaPlayerWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.RuntimePermissions;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.BitmapDrawable;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.randomaccessfile.RandomAccessFile;
import anywheresoftware.b4a.samples.httputils2.httpjob;
import anywheresoftware.b4a.samples.httputils2.httputils2service;

import b4a.example.horizontalcustomlistview;

import de.donmanfred.IconButtonWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Activity instance that turns Android callbacks into named events raised through processBA; only
 * one instance is kept current, and a newer instance finishes the paused one remembered in
 * previousOne.
 */
public class main extends Activity implements B4AActivity{
	/**
	 * Instance between onCreate or onResume and onPause, and null while paused; the static event
	 * methods read every view wrapper through this field.
	 */
	public static main mostCurrent;
	/**
	 * Set once WaitForLayout has seen a non-zero layout width; onCreate clears it so each new
	 * instance waits for its own first layout.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process has been raised; it is passed as the
	 * firsttime argument, so the permission and option-file steps in ResumableSub_Activity_Create
	 * run only for that first instance.
	 */
	static boolean isFirst = true;
    /**
     * Guards initializeProcessGlobals so process-wide state is built once per process, even when
     * the activity is recreated on rotation or return.
     */
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide context created by the first onCreate and reused by every later instance; all
	 * events and hooks in this class are raised through it.
	 */
	public static BA processBA;
	/**
	 * Per-instance context built in afterFirstLayout; onResume uses its null value to tell the
	 * first layout wait apart from an ordinary resume.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    /**
     * Menu entries registered through addMenuItem, created on first use; while it is null
     * onCreateOptionsMenu reports that there is no menu.
     */
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * A paused instance that was not finishing, held weakly so it can still be collected; the next
     * onCreate finishes it if it is alive, and onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;

    /**
     * Auth helper created in _process_globals and initialized at first startup;
     * ResumableSub_SendMail asks it for an access token.
     */
    public static googleoauth2 _googleauth = null;
    public static String _oauthclientid = "";
    public static boolean _frontcamera = false;
    public static AudioStreamer _streamer = null;
    public static List _buffers = null;
    /**
     * Stream that appends PCM data after the 44-byte WAV header; it is open only between
     * _startrecording and _stoprecording.
     */
    public static File.OutputStreamWrapper _output = null;
    /**
     * Gates _streamer_recordbuffer; _stoprecording clears it before closing _output so that no
     * late buffer is written to a closed stream.
     */
    public static boolean _recording = false;
    /**
     * Audio format fields, set to 16 bits, 22050 Hz and mono in _process_globals and shared by the
     * streamer and the WAV header writer.
     */
    public static int _bitspersample = 0;
    public static int _samplerate = 0;
    public static boolean _mono = false;
    public static String _recordingfile = "";
    public static MediaPlayerWrapper _player = null;
    /**
     * Runs for 2000 ms after a first back press; its tick, _timer1_tick, clears _exitpending.
     */
    public static Timer _exittimer = null;
    /**
     * The three splash timers tick as timer3, timer4 and timer5; each tick handler disables its
     * own timer so it fires only once per start.
     */
    public static Timer _splashhidetimer = null;
    public static Timer _splashshowtimer = null;
    public static Timer _splashfinaltimer = null;
    /**
     * 0 while no recording from button7 is running, 1 after a hold has started one;
     * ResumableSub_Button7_up stops recording only in state 1.
     */
    public static int _recordbuttonstate = 0;
    /**
     * True between button7 down and up; the down handler checks it again after its 300 ms delay,
     * so a short tap never starts a recording.
     */
    public static boolean _recordbuttonpressed = false;
    /**
     * One of "1" to "4" held as a string; it selects the text list, the highlighted flag, the mail
     * date format and the privacy text.
     */
    public static String _languagecode = "";
    /**
     * Index of the photo currently shown in panel5; _imageview3_click deletes that photo.
     */
    public static int _selectedphoto = 0;
    public static int _picturewidth = 0;
    public static int _pictureheight = 0;
    /**
     * Value 1 to 4 from the options; _camera1_ready multiplies it by 922000 to get the pixel count
     * a picture size must exceed.
     */
    public static double _megapixels = 0.0;
    /**
     * Set when the camera reported failure; photo tiles then show _cameranotopenmessage instead of
     * opening the camera or a photo.
     */
    public static boolean _camerafailed = false;
    /**
     * True during the 2000 ms window after the first back press; a second back press inside that
     * window exits.
     */
    public static boolean _exitpending = false;
    public static String _locationlabel = "";
    public static String _textlabel = "";
    public static String _playlabel = "";
    public static String _languagelabel = "";
    public static String _sendlabel = "";
    public static String _exitmessage = "";
    public static String _recordhint = "";
    public static String _senttitle = "";
    public static String _senthint = "";
    public static String _autotextsize5text = "";
    public static String _autotextsize6text = "";
    public static String _autotextsize7text = "";
    public static String _autotextsize8text = "";
    public static String _nomailmessage = "";
    public static String _sendfailedmessage = "";
    public static String _autotextsize15text = "";
    public static String _cameranotopenmessage = "";
    public static String _notetext = "";
    public static String _optionsheader = "";
    /**
     * Photos are kept as 0.jpg up to (count-1).jpg in the default external folder; taking,
     * deleting and rebuilding photos all rely on this contiguous numbering.
     */
    public static int _photocount = 0;
    /**
     * Scratch string reused by many methods for a file name or a mail address; it is overwritten
     * by whichever method runs next, so it should not be read across calls.
     */
    public static String _currentfile = "";
    public static String _locationtext = "";
    public static int _counter = 0;
    public static String _defaultnotetext = "";
    public static String _sentto = "";
    public static String _sentcc = "";
    /**
     * Set when Camera1 reported success; lets _imageview9_click apply a new picture size by
     * running _camera1_ready again.
     */
    public static boolean _cameraready = false;
    /**
     * Set at the end of startup; the pause and resume handlers release and reopen the camera only
     * after that point.
     */
    public static boolean _appstarted = false;
    public Common __c = null;
    public Beeper _beeper = null;
    /**
     * Scratch bitmap and drawable shared by all button icons: each use loads an asset, resizes it
     * to a square of 8% of the screen height and wraps it.
     */
    public BitmapDrawable _icon = null;
    public CanvasWrapper.BitmapWrapper _bitmap = null;
    public cameraexclass _camera = null;
    public IconButtonWrapper _button1 = null;
    public IconButtonWrapper _button2 = null;
    public IconButtonWrapper _button3 = null;
    public IconButtonWrapper _button4 = null;
    public IconButtonWrapper _button5 = null;
    /**
     * Horizontal strip of photo tiles, always ended by the add-photo tile that _refreshphotos and
     * _addfototile append.
     */
    public horizontalcustomlistview _hsv1 = null;
    public IME _keyboard = null;
    public ImageViewWrapper _iv1 = null;
    public ImageViewWrapper _iv2 = null;
    public PanelWrapper _panel1 = null;
    public PanelWrapper _panel2 = null;
    public PanelWrapper _panel3 = null;
    public ButtonWrapper _button6 = null;
    public Phone.PhoneVibrate _vibrate = null;
    public PanelWrapper _panel4 = null;
    public autotextsize _autotextsize1 = null;
    public ImageViewWrapper _imageview1 = null;
    public PanelWrapper _panel5 = null;
    public ImageViewWrapper _imageview2 = null;
    public ImageViewWrapper _imageview3 = null;
    public ImageViewWrapper _imageview4 = null;
    public PanelWrapper _panel6 = null;
    public autotextsize _autotextsize2 = null;
    public EditTextWrapper _edittext1 = null;
    public autotextsize _autotextsize3 = null;
    public PanelWrapper _panel7 = null;
    public ImageViewWrapper _imageview8 = null;
    public autotextsize _autotextsize4 = null;
    public ButtonWrapper _button7 = null;
    public PanelWrapper _panel8 = null;
    public autotextsize _autotextsize5 = null;
    public ImageViewWrapper _imageview7 = null;
    public ImageViewWrapper _imageview9 = null;
    public autotextsize _autotextsize6 = null;
    public autotextsize _autotextsize7 = null;
    public ImageViewWrapper _imageview13 = null;
    public ImageViewWrapper _imageview12 = null;
    public ImageViewWrapper _imageview11 = null;
    public ImageViewWrapper _imageview10 = null;
    public EditTextWrapper _edittext2 = null;
    public ImageViewWrapper _imageview14 = null;
    public ImageViewWrapper _imageview15 = null;
    public ImageViewWrapper _imageview16 = null;
    public ImageViewWrapper _imageview17 = null;
    public ImageViewWrapper _imageview18 = null;
    public autotextsize _autotextsize8 = null;
    public EditTextWrapper _edittext3 = null;
    public EditTextWrapper _edittext4 = null;
    public autotextsize _autotextsize9 = null;
    public PanelWrapper _panel12 = null;
    public autotextsize _autotextsize10 = null;
    public PanelWrapper _panel13 = null;
    public ImageViewWrapper _imageview19 = null;
    public autotextsize _autotextsize11 = null;
    public autotextsize _autotextsize12 = null;
    public PanelWrapper _panel14 = null;
    public ImageViewWrapper _imageview20 = null;
    public ImageViewWrapper _imageview21 = null;
    public RuntimePermissions _permissions = null;
    public PanelWrapper _panel15 = null;
    public autotextsize _autotextsize15 = null;
    public PanelWrapper _panel16 = null;
    public autotextsize _autotextsize16 = null;
    public autotextsize _autotextsize17 = null;
    public httputils2service _httputils2service = null;
    public starter _starter = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered first so that WaitForLayout and afterFirstLayout can tell whether this is
        // still the current instance.
        mostCurrent = this;
		// The first instance in the process builds processBA and passes this class to loadHtSubs;
		// later instances reuse it and finish the remembered paused instance, so two copies do not
		// stay alive.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "zenvetia.bu1.com", "zenvetia.bu1.com.main");
			processBA.loadHtSubs(this.getClass());
	        // Stores the display density once per process, taken from the application context.
	        BALayout.setDeviceScale(this.getApplicationContext().getResources().getDisplayMetrics().density);
		} else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
				BA.LogInfo("Killing previous instance (main).");
				p.finish();
			}
		}
        // Stays marked paused until afterFirstLayout raises activity_resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        if (!includeTitle) {
            // Android requires the no-title feature to be requested before setContentView, which
            // is why it comes before the layout is attached.
            this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }
		// Drops the link to the previous instance's context; afterFirstLayout sets a new one once
		// this instance has a size.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        // The layout wait is scheduled here with a 5 ms delay only when startFromActivity returns
        // true.
        WaitForLayout wl = new WaitForLayout();
        if (ServiceHelper.StarterHelper.startFromActivity(processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout has a width, then writes its measured width and
	 * height into its layout params and runs afterFirstLayout exactly once.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			// A second queued run after the first layout, or a run after the activity paused, does
			// nothing.
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;

			// Zero width means Android has not measured the layout yet, so the check is posted
			// again.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Pinning the measured size into the layout params keeps later layouts at this size.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Second half of creation, run once the layout has a size: builds activityBA, resets globals,
	 * raises activity_create, and then raises activity_resume if this instance is still current.
	 */
	private void afterFirstLayout() {
        // A newer instance may have replaced this one while the layout wait was pending; that one
        // does the work instead.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "zenvetia.bu1.com", "zenvetia.bu1.com.main");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // View ids start again from zero for each new activity.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "zenvetia.bu1.com.main", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals come first, once per process, then per-activity globals, because
        // _globals creates the wrappers on mostCurrent that the create handler loads layouts into.
        initializeProcessGlobals();
        initializeGlobals();

        BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
        // isFirst is passed as firsttime and then cleared, so only the first instance of the
        // process gets true.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// The create event can replace the current instance; resume is raised only if this one is
		// still current.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called through reflection and only on Honeycomb and later, so
        // the menu is rebuilt after creation; failures are printed and ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
    }
	@Override
	public void addMenuItem(B4AMenuItem item) {
		// The list is created on the first registration; later items are appended in order, and
		// that order is the menu order.
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled only when a handler named
            // activity_actionbarhomeclick exists; the call goes through reflection and a failure
            // only prints a stack trace.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
			e.printStackTrace();
		}
        // A hook that returns true has built the menu itself, so the registered items are skipped.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		// Returning false without items tells Android not to show a menu.
		if (menuItems == null)
			return false;
		for (final B4AMenuItem b4aMenuItem : menuItems) {
			MenuItem menuItem = menu.add(b4aMenuItem.title);
			if (b4aMenuItem.drawable != null)
				menuItem.setIcon(b4aMenuItem.drawable);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				try {
                    // Items flagged addToBar are shown in the action bar when there is room; older
                    // platforms skip this.
                    if (b4aMenuItem.addToBar) {
				        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(menuItem, MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Clicking an item raises its lowercased event name plus "_click", e.g. an item with
			// event name Save raises save_click.
			menuItem.setOnMenuItemClickListener(new B4AMenuItemsClickListener(b4aMenuItem.eventName.toLowerCase(BA.cul)));
		}

		return true;
	}
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar home button becomes activity_actionbarhomeclick; other items go to the
        // platform default.
        if (item.getItemId() == android.R.id.home) {
            processBA.raiseEvent(null, "activity_actionbarhomeclick");
            return true;
        }
        else
            return super.onOptionsItemSelected(item);
    }
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
        // Always returns true, so the menu is shown after the hook had a chance to change it.
        return true;

    }
    @Override
    protected void onStart() {
        super.onStart();
        processBA.runHook("onstart", this, null);
    }
    @Override
    protected void onStop() {
        super.onStop();
        processBA.runHook("onstop", this, null);
    }
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // The focus event is raised only when a handler for it exists.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Listener bound to one menu item's event name; the click is raised from the UI thread with
	 * the item title as sender and is reported as consumed.
	 */
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		@Override
		public boolean onMenuItemClick(MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    /**
     * Returns the class used as the event target when the camera, the auth helper and HTTP jobs
     * are initialized.
     */
    public static Class<?> getObject() {
		return main.class;
	}
    /**
     * Cached answers to whether activity_keypress and activity_keyup handlers exist; null means
     * not checked yet, and the check is done on the first key.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A hook that returns true consumes the key before any handler is asked.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
            // On Jelly Bean MR2 and later a back press is reported as consumed at once and handed
            // to activity_keypress on a later pass of the message loop; other keys are handled
            // directly.
            if (keyCode == Common.KeyCodes.KEYCODE_BACK &&
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                HandleKeyDelayed hke = new HandleKeyDelayed();
                hke.kc = keyCode;
                BA.handler.post(hke);
                return true;
            }
            else {
                if (new HandleKeyDelayed().runDirectly(keyCode))
                    return true;
            }
		}
		return super.onKeyDown(keyCode, event);
	}
    /**
     * Carries a key code into activity_keypress either from a posted message (run) or
     * synchronously (runDirectly).
     */
    private class HandleKeyDelayed implements Runnable {
        int kc;
        @Override
        public void run() {
            runDirectly(kc);
        }
        /**
         * A null or true result means handled; false for back finishes the activity; false for any
         * other key lets Android handle it. Worked: with _activity_keypress, a first back press
         * returns true and is consumed, while a volume key returns false and reaches the platform.
         */
        public boolean runDirectly(int keyCode) {
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            if (res == null || res == true) {
                return true;
            }
            else if (keyCode == Common.KeyCodes.KEYCODE_BACK) {
                finish();
                return true;
            }
            return false;
        }

    }
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			// As with keydown, a null or true result from activity_keyup consumes the key; false
			// passes it to the platform.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
                return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Replacing the stored intent means later reads of the starting intent, such as the one in
		// _activity_resume, see this new intent.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override
	public void onPause() {
		super.onPause();
        // _activity is null until afterFirstLayout runs, so a pause during the layout wait raises
        // nothing.
        if (_activity == null)
            return;
		// A pause arriving for an instance that is no longer current is ignored.
		if (this != mostCurrent)
			return;
		// Open message boxes are dismissed before the activity goes to the background.
		Msgbox.dismiss(true);
        BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        // activity_pause gets isFinishing as its userclosed flag: true when the activity is
        // ending, false when it is only hidden.
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        processBA.setActivityPaused(true);
        // Clearing mostCurrent marks the activity as not visible for isAnyActivityVisible and
        // ResumeMessage.
        mostCurrent = null;
        // A hidden but not finishing instance is remembered, so a later onCreate can finish it.
        if (!activityBA.activity.isFinishing())
            previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}
    @Override
    public void onDestroy() {
        super.onDestroy();
        previousOne = null;
        processBA.runHook("ondestroy", this, null);
    }
    @Override
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        // On the first resume afterFirstLayout raises activity_resume itself; later resumes post a
        // ResumeMessage so the event runs after onResume has returned.
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Raises activity_resume on a later message, but only if the instance that posted it is still
     * the current one; a pause in between cancels it.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
    	@Override
		public void run() {
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main) Resume **");
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      Intent data) {
		// The result goes to processBA first and then to the hook, which receives the request and
		// result codes but not the data intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the globals event, which runs _globals to give the new instance fresh view wrappers
	 * and defaults.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    @Override
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // Raises activity_permissionresult once per permission with its name and a granted flag
        // read from grantResults at the same index; e.g. two permissions in one result raise two
        // events.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o;
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED)
                o = new Object[] {permissions[i], true};
            else
                o = new Object[] {permissions[i], false};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }

    }

    /**
     * True when an instance is current, i.e. between onResume and onPause.
     */
    public static boolean isAnyActivityVisible() {
        boolean vis = false;
        vis = vis | (main.mostCurrent != null);
        return vis;
    }

    /**
     * Builds process globals for the HTTP service, this class and the starter, in that order; the
     * flag is set before the calls, so a failure is not retried, and any exception is rethrown
     * unchecked.
     */
    public static void initializeProcessGlobals() {
        if (main.processGlobalsRun == false) {
            main.processGlobalsRun = true;
            try {
                httputils2service._process_globals();
                main._process_globals();
                starter._process_globals();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Starts the startup state machine; its resume returns at the first wait, so this method
     * returns before startup has finished.
     */
    public static void _activity_create(boolean _firsttime) throws Exception {
        new ResumableSub_Activity_Create(null, _firsttime).resume(processBA, null);
    }

    public static void _activity_permissionresult(String _permission, boolean _result) throws Exception {
    }

    // Back pressed twice within the exit timer interval closes the app.
    public static boolean _activity_keypress(int _keycode) throws Exception {
        // Worked: the first back press shows _exitmessage, sets _exitpending and starts a 2000 ms
        // timer; a second back press before timer1 ticks deletes the report files and exits; after
        // the tick the next press starts over.
        boolean handled = true;
        if (_keycode == Common.KeyCodes.KEYCODE_BACK && _exitpending) {
            _deletefiles();
            Common.ExitApplication();
        }
        // Any other key, or back while an exit is pending, leaves handled false so the key goes to
        // the default handling.
        if (_keycode == Common.KeyCodes.KEYCODE_BACK && !_exitpending) {
            Common.ToastMessageShow(BA.ObjectToCharSequence(_exitmessage), true);
            _exitpending = true;
            // Initializing the timer again on each first press restarts the 2000 ms window and
            // routes its ticks to _timer1_tick.
            _exittimer.Initialize(processBA, "timer1", 2000L);
            _exittimer.setEnabled(true);
        } else {
            handled = false;
        }
        return handled;
    }

    public static String _activity_pause(boolean _userclosed) throws Exception {
        // The camera is released on every pause once startup has finished, and _activity_resume
        // opens it again.
        if (_appstarted) {
            mostCurrent._camera._release();
        }
        return "";
    }

    public static String _activity_resume() throws Exception {
        // Before startup finishes, resume does nothing here, because ResumableSub_Activity_Create
        // opens the camera itself.
        if (_appstarted) {
            // Passes the activity's starting intent to the auth helper, then opens the camera
            // again because the pause released it.
            _googleauth._handleintent(mostCurrent._activity.GetStartingIntent());
            _initcamera();
        }
        return "";
    }

    public static String _startrecording() throws Exception {
        // Starts a fresh WAV file: the header is written first, and _recording is set before the
        // streamer starts so the first buffers are kept.
        _buffers.Clear();
        _output = _openwavwriter(File.getDirDefaultExternal(), _recordingfile, _samplerate, _mono, _bitspersample);
        _recording = true;
        _streamer.StartRecording();
        return "";
    }

    public static String _stoprecording() throws Exception {
        // The order matters: the streamer stops, the flag stops writes, the stream closes, and
        // only then are the header sizes written from the final file length.
        _streamer.StopRecording();
        _recording = false;
        _output.Close();
        _fixwavheader(File.getDirDefaultExternal(), _recordingfile);
        // Two short vibrations, 100 ms and 50 ms, mark the end of a recording.
        Phone.PhoneVibrate.Vibrate(processBA, 100L);
        Phone.PhoneVibrate.Vibrate(processBA, 50L);
        // The play button switches to the active icon, because a recording now exists.
        mostCurrent._bitmap.Initialize(File.getDirAssets(), "playactiv.png");
        mostCurrent._icon.Initialize(mostCurrent._bitmap.Resize(Common.PerYToCurrent(8.0F, mostCurrent.activityBA),
                Common.PerYToCurrent(8.0F, mostCurrent.activityBA), true).getObject());
        mostCurrent._button3.setTextAlignment(Common.Gravity.CENTER);
        mostCurrent._button3.setText(_playlabel);
        mostCurrent._button3.setIconPadding(Common.PerXToCurrent(2.0F, mostCurrent.activityBA));
        mostCurrent._button3.setIcon(false, mostCurrent._icon.getObject());
        // Returns from the recording screen (panel7) to the main panel.
        mostCurrent._panel1.SetVisibleAnimated(200, true);
        mostCurrent._panel7.SetVisibleAnimated(300, false);
        return "";
    }

    // Sets icons and captions of the main buttons and the labels from the loaded texts.
    public static String _updatebuttons() throws Exception {
        // An empty field gives the plain icon and a filled one the -true icon; the note field
        // below follows the same rule, and so do the confirm handlers.
        if (mostCurrent._edittext2.getText().equals("")) {
            mostCurrent._bitmap.Initialize(File.getDirAssets(), "standort.png");
        } else {
            mostCurrent._bitmap.Initialize(File.getDirAssets(), "standort-true.png");
        }
        mostCurrent._icon.Initialize(mostCurrent._bitmap.Resize(Common.PerYToCurrent(8.0F, mostCurrent.activityBA),
                Common.PerYToCurrent(8.0F, mostCurrent.activityBA), true).getObject());
        mostCurrent._button1.setTextAlignment(Common.Gravity.CENTER);
        mostCurrent._button1.setText(_locationlabel);
        mostCurrent._button1.setIconPadding(Common.PerXToCurrent(2.0F, mostCurrent.activityBA));
        mostCurrent._button1.setIcon(false, mostCurrent._icon.getObject());
        if (mostCurrent._edittext1.getText().equals("")) {
            mostCurrent._bitmap.Initialize(File.getDirAssets(), "textedit.png");
        } else {
            mostCurrent._bitmap.Initialize(File.getDirAssets(), "textedit-true.png");
        }
        mostCurrent._icon.Initialize(mostCurrent._bitmap.Resize(Common.PerYToCurrent(8.0F, mostCurrent.activityBA),
                Common.PerYToCurrent(8.0F, mostCurrent.activityBA), true).getObject());
        mostCurrent._button2.setTextAlignment(Common.Gravity.CENTER);
        mostCurrent._button2.setText(_textlabel);
        mostCurrent._button2.setIconPadding(Common.PerXToCurrent(2.0F, mostCurrent.activityBA));
        mostCurrent._button2.setIcon(false, mostCurrent._icon.getObject());
        // The play icon is active only when recording.wav exists in the default external folder.
        if (File.Exists(File.getDirDefaultExternal(), "recording.wav")) {
            mostCurrent._bitmap.Initialize(File.getDirAssets(), "playactiv.png");
        } else {
            mostCurrent._bitmap.Initialize(File.getDirAssets(), "playinactiv.png");
        }
        mostCurrent._icon.Initialize(mostCurrent._bitmap.Resize(Common.PerYToCurrent(8.0F, mostCurrent.activityBA),
                Common.PerYToCurrent(8.0F, mostCurrent.activityBA), true).getObject());
        mostCurrent._button3.setTextAlignment(Common.Gravity.CENTER);
        mostCurrent._button3.setText(_playlabel);
        mostCurrent._button3.setIconPadding(Common.PerXToCurrent(2.0F, mostCurrent.activityBA));
        mostCurrent._button3.setIcon(false, mostCurrent._icon.getObject());
        mostCurrent._bitmap.Initialize(File.getDirAssets(), "sprache.png");
        mostCurrent._icon.Initialize(mostCurrent._bitmap.Resize(Common.PerYToCurrent(8.0F, mostCurrent.activityBA),
                Common.PerYToCurrent(8.0F, mostCurrent.activityBA), true).getObject());
        mostCurrent._button4.setTextAlignment(Common.Gravity.CENTER);
        mostCurrent._button4.setText(_languagelabel);
        mostCurrent._button4.setIconPadding(Common.PerXToCurrent(2.0F, mostCurrent.activityBA));
        mostCurrent._button4.setIcon(false, mostCurrent._icon.getObject());
        mostCurrent._bitmap.Initialize(File.getDirAssets(), "senden.png");
        mostCurrent._icon.Initialize(mostCurrent._bitmap.Resize(Common.PerYToCurrent(8.0F, mostCurrent.activityBA),
                Common.PerYToCurrent(8.0F, mostCurrent.activityBA), true).getObject());
        mostCurrent._button5.setTextAlignment(Common.Gravity.CENTER);
        mostCurrent._button5.setText(_sendlabel);
        mostCurrent._button5.setIconPadding(Common.PerXToCurrent(2.0F, mostCurrent.activityBA));
        mostCurrent._button5.setIcon(false, mostCurrent._icon.getObject());
        mostCurrent._autotextsize1._settext(_locationlabel);
        mostCurrent._autotextsize2._settext(_textlabel);
        mostCurrent._autotextsize3._settext(_languagelabel);
        // The record hint is shown with a trailing newline.
        mostCurrent._autotextsize4._settext(_recordhint + "\n");
        mostCurrent._autotextsize5._settext(_autotextsize5text);
        mostCurrent._autotextsize6._settext(_autotextsize6text);
        mostCurrent._autotextsize7._settext(_autotextsize7text);
        mostCurrent._autotextsize8._settext(_autotextsize8text);
        mostCurrent._autotextsize15._settext(_autotextsize15text);
        // The address fields are refilled from the saved values, so text typed without pressing
        // enter is replaced.
        mostCurrent._edittext3.setText(BA.ObjectToCharSequence(_sentto));
        mostCurrent._edittext4.setText(BA.ObjectToCharSequence(_sentcc));
        return "";
    }

    /**
     * Opens the location panel4 over panel1 and puts the keyboard on edittext2.
     */
    public static String _button1_click() throws Exception {
        Phone.PhoneVibrate.Vibrate(processBA, 50L);
        mostCurrent._panel4.SetVisibleAnimated(200, true);
        mostCurrent._panel1.SetVisibleAnimated(300, false);
        mostCurrent._keyboard.ShowKeyboard(mostCurrent._edittext2.getObject());
        return "";
    }

    /**
     * Opens the note panel6 over panel1 and puts the keyboard on edittext1.
     */
    public static String _button2_click() throws Exception {
        Phone.PhoneVibrate.Vibrate(processBA, 50L);
        mostCurrent._panel6.SetVisibleAnimated(200, true);
        mostCurrent._panel1.SetVisibleAnimated(300, false);
        mostCurrent._keyboard.ShowKeyboard(mostCurrent._edittext1.getObject());
        return "";
    }

    public static String _button3_click() throws Exception {
        // Plays the file named by _recordingfile from the default external folder through the
        // shared player.
        _player.Load(File.getDirDefaultExternal(), _recordingfile);
        _player.Play();
        return "";
    }

    /**
     * Shows panel7, the panel that _stoprecording and _imageview8_click hide again.
     */
    public static String _button4_click() throws Exception {
        Phone.PhoneVibrate.Vibrate(processBA, 50L);
        mostCurrent._panel7.SetVisibleAnimated(200, true);
        mostCurrent._panel1.SetVisibleAnimated(300, false);
        return "";
    }

    public static String _button5_click() throws Exception {
        // Sending starts only when _sentto is neither "Mail 1" nor empty; otherwise the
        // _nomailmessage box is shown.
        if (!_sentto.equals("Mail 1")) {
            if (!_sentto.equals("")) {
                ConcreteViewWrapper view = new ConcreteViewWrapper();
                // Every view inside panel1 is disabled so the report cannot be sent again while
                // the mail is pending; ResumableSub_SendMail enables them again when a step fails.
                BA.IterableList views = mostCurrent._panel1.GetAllViewsRecursive();
                int size = views.getSize();
                for (int i = 0; i < size; i++) {
                    view.setObject((View) views.Get(i));
                    view.setEnabled(false);
                }
                _preparemail();
                return "";
            }
        }
        Common.Msgbox(BA.ObjectToCharSequence(_nomailmessage), BA.ObjectToCharSequence(""),
                mostCurrent.activityBA);
        return "";
    }

    public static String _button6_click() throws Exception {
        // The photo arrives later in _camera1_picturetaken; the vibration only confirms the press.
        mostCurrent._camera._takepicture();
        Phone.PhoneVibrate.Vibrate(processBA, 90L);
        return "";
    }

    public static void _button7_down() throws Exception {
        new ResumableSub_Button7_down(null).resume(processBA, null);
    }

    public static void _button7_up() throws Exception {
        new ResumableSub_Button7_up(null).resume(processBA, null);
    }

    /**
     * Saves the JPEG under the next free number to keep numbering contiguous; e.g. with photos
     * 0.jpg to 2.jpg the new one is 3.jpg and _photocount becomes 4.
     */
    public static String _camera1_picturetaken(byte[] _data) throws Exception {
        _currentfile = BA.NumberToString(_photocount) + ".jpg";
        String fileName = _currentfile;
        String dir = File.getDirDefaultExternal();
        mostCurrent._camera._savepicturetofile(_data, dir, fileName);
        // A media scanner broadcast for the new file so other apps on the device can find it.
        IntentWrapper intent = new IntentWrapper();
        intent.Initialize("android.intent.action.MEDIA_SCANNER_SCAN_FILE",
                "file://" + File.Combine(dir, fileName));
        Phone.SendBroadcastIntent(intent.getObject());
        Common.ToastMessageShow(BA.ObjectToCharSequence("saved"), false);
        // Restarts the preview for the next shot before the strip is rebuilt.
        mostCurrent._camera._startpreview();
        _photocount++;
        _refreshphotos();
        mostCurrent._panel2.setVisible(false);
        mostCurrent._panel1.setVisible(true);
        // After the rebuild the last item is the add-photo tile, so the strip scrolls to its end.
        mostCurrent._hsv1._jumptoitem(mostCurrent._hsv1._getsize() - 1);
        return "";
    }

    public static String _camera1_ready(boolean _success) throws Exception {
        if (_success) {
            // Portrait orientation is set before the sizes are read and the parameters are
            // committed.
            mostCurrent._camera._setorientation(90);
            _cameraready = true;
            Common.Log(BA.ObjectToString(mostCurrent._camera._getcamerainfo()));
            // picks a non-square size above the selected megapixel count
            for (cameraexclass._camerasize size : mostCurrent._camera._getsupportedpicturesizes()) {
                Common.Log(Common.SmartStringFormatter("", size.Width) + " & "
                        + Common.SmartStringFormatter("", size.Height));
                // Later matches overwrite earlier ones, so the last qualifying size in list order
                // wins. Worked: with _megapixels 2 the threshold is 1844000 pixels; 1920 x 1080
                // gives 2073600 and qualifies, 1280 x 720 gives 921600 and does not, and a square
                // size never qualifies.
                if (size.Width * size.Height > _megapixels * 922000.0
                        && size.Width != size.Height) {
                    _picturewidth = size.Width;
                    _pictureheight = size.Height;
                    Common.Log(BA.NumberToString(_picturewidth * _pictureheight));
                }
            }
            Common.Log(BA.NumberToString(_picturewidth) + " " + BA.NumberToString(_pictureheight));
            // A width of 0 means no size qualified on a first run, and then no size is set; on
            // later runs the width keeps the earlier choice.
            if (_picturewidth > 0) {
                mostCurrent._camera._setpicturesize(_picturewidth, _pictureheight);
            }
            // Parameters are committed before the preview is configured and started, so the
            // preview uses the new picture size.
            mostCurrent._camera._commitparameters();
            mostCurrent._camera._configurepreview();
            mostCurrent._camera._startpreview();
        } else {
            Common.ToastMessageShow(BA.ObjectToCharSequence("Cannot open camera."), true);
            // _hsv1_itemclick checks this flag and shows a message instead of the camera.
            _camerafailed = true;
        }
        return "";
    }

    // Writes the final RIFF and data chunk sizes into the WAV header.
    public static String _fixwavheader(String _dir, String _filename) throws Exception {
        RandomAccessFile raf = new RandomAccessFile();
        // Opened for writing with little-endian order, the byte order the WAV format uses.
        raf.Initialize2(_dir, _filename, false, true);
        // Worked: a file of 44144 bytes gets 44136 at offset 4 (everything after the RIFF size
        // field) and 44100 at offset 40 (the audio after the 44-byte header).
        raf.WriteInt((int) (raf.getSize() - 8L), 4L);
        raf.WriteInt((int) (raf.getSize() - 44L), 40L);
        raf.Close();
        return "";
    }

    public static String _edittext3_enterpressed() throws Exception {
        Phone.PhoneVibrate.Vibrate(processBA, 50L);
        // The address is stored only when enter is pressed; _updatebuttons later writes the stored
        // value back into the field.
        _sentto = mostCurrent._edittext3.getText();
        mostCurrent._keyboard.HideKeyboard(mostCurrent.activityBA);
        return "";
    }

    public static String _edittext4_enterpressed() throws Exception {
        Phone.PhoneVibrate.Vibrate(processBA, 50L);
        // Same rule as the to-address: only an enter press stores the cc address.
        _sentcc = mostCurrent._edittext4.getText();
        mostCurrent._keyboard.HideKeyboard(mostCurrent.activityBA);
        return "";
    }

    /**
     * Runs on each activity creation before activity_create: it gives mostCurrent fresh,
     * uninitialized wrappers and resets the per-screen values, including _photocount, _sentto and
     * _sentcc.
     */
    public static String _globals() throws Exception {
        _recordbuttonstate = 0;
        mostCurrent._beeper = new Beeper();
        mostCurrent._icon = new BitmapDrawable();
        _languagecode = "";
        mostCurrent._bitmap = new CanvasWrapper.BitmapWrapper();
        _selectedphoto = 0;
        _picturewidth = 0;
        _pictureheight = 0;
        _megapixels = 0.0;
        _camerafailed = false;
        _exitpending = false;
        mostCurrent._camera = new cameraexclass();
        mostCurrent._button1 = new IconButtonWrapper();
        mostCurrent._button2 = new IconButtonWrapper();
        mostCurrent._button3 = new IconButtonWrapper();
        mostCurrent._button4 = new IconButtonWrapper();
        mostCurrent._button5 = new IconButtonWrapper();
        _locationlabel = "";
        _textlabel = "";
        _playlabel = "";
        _languagelabel = "";
        _sendlabel = "";
        _exitmessage = "";
        _recordhint = "";
        _senttitle = "";
        _senthint = "";
        _autotextsize5text = "";
        _autotextsize6text = "";
        _autotextsize7text = "";
        _autotextsize8text = "";
        _nomailmessage = "";
        _sendfailedmessage = "";
        _autotextsize15text = "";
        _cameranotopenmessage = "";
        mostCurrent._hsv1 = new horizontalcustomlistview();
        _notetext = "";
        _optionsheader = "";
        mostCurrent._keyboard = new IME();
        mostCurrent._iv1 = new ImageViewWrapper();
        mostCurrent._iv2 = new ImageViewWrapper();
        mostCurrent._panel1 = new PanelWrapper();
        mostCurrent._panel2 = new PanelWrapper();
        mostCurrent._panel3 = new PanelWrapper();
        mostCurrent._button6 = new ButtonWrapper();
        mostCurrent._vibrate = new Phone.PhoneVibrate();
        _photocount = 0;
        _currentfile = "";
        _locationtext = "";
        _counter = 0;
        mostCurrent._panel4 = new PanelWrapper();
        mostCurrent._autotextsize1 = new autotextsize();
        mostCurrent._imageview1 = new ImageViewWrapper();
        mostCurrent._panel5 = new PanelWrapper();
        mostCurrent._imageview2 = new ImageViewWrapper();
        mostCurrent._imageview3 = new ImageViewWrapper();
        mostCurrent._imageview4 = new ImageViewWrapper();
        mostCurrent._panel6 = new PanelWrapper();
        mostCurrent._autotextsize2 = new autotextsize();
        mostCurrent._edittext1 = new EditTextWrapper();
        mostCurrent._autotextsize3 = new autotextsize();
        mostCurrent._panel7 = new PanelWrapper();
        mostCurrent._imageview8 = new ImageViewWrapper();
        mostCurrent._autotextsize4 = new autotextsize();
        _defaultnotetext = "";
        mostCurrent._button7 = new ButtonWrapper();
        mostCurrent._panel8 = new PanelWrapper();
        mostCurrent._autotextsize5 = new autotextsize();
        mostCurrent._imageview7 = new ImageViewWrapper();
        mostCurrent._imageview9 = new ImageViewWrapper();
        mostCurrent._autotextsize6 = new autotextsize();
        mostCurrent._autotextsize7 = new autotextsize();
        mostCurrent._imageview13 = new ImageViewWrapper();
        mostCurrent._imageview12 = new ImageViewWrapper();
        mostCurrent._imageview11 = new ImageViewWrapper();
        mostCurrent._imageview10 = new ImageViewWrapper();
        mostCurrent._edittext2 = new EditTextWrapper();
        mostCurrent._imageview14 = new ImageViewWrapper();
        mostCurrent._imageview15 = new ImageViewWrapper();
        mostCurrent._imageview16 = new ImageViewWrapper();
        mostCurrent._imageview17 = new ImageViewWrapper();
        mostCurrent._imageview18 = new ImageViewWrapper();
        mostCurrent._autotextsize8 = new autotextsize();
        mostCurrent._edittext3 = new EditTextWrapper();
        _sentto = "";
        _sentcc = "";
        mostCurrent._edittext4 = new EditTextWrapper();
        mostCurrent._autotextsize9 = new autotextsize();
        mostCurrent._panel12 = new PanelWrapper();
        mostCurrent._autotextsize10 = new autotextsize();
        mostCurrent._panel13 = new PanelWrapper();
        mostCurrent._imageview19 = new ImageViewWrapper();
        mostCurrent._autotextsize11 = new autotextsize();
        mostCurrent._autotextsize12 = new autotextsize();
        mostCurrent._panel14 = new PanelWrapper();
        _cameraready = false;
        mostCurrent._imageview20 = new ImageViewWrapper();
        mostCurrent._imageview21 = new ImageViewWrapper();
        mostCurrent._permissions = new RuntimePermissions();
        _appstarted = false;
        mostCurrent._panel15 = new PanelWrapper();
        mostCurrent._autotextsize15 = new autotextsize();
        mostCurrent._panel16 = new PanelWrapper();
        mostCurrent._autotextsize16 = new autotextsize();
        mostCurrent._autotextsize17 = new autotextsize();
        return "";
    }

    public static String _hsv1_itemclick(int _index, Object _value) throws Exception {
        Phone.PhoneVibrate.Vibrate(processBA, 50L);
        // With a failed camera no tile opens anything; a message box is shown instead.
        if (!_camerafailed) {
            // the last tile is the add-photo tile and opens the camera
            if (_index == _photocount) {
                mostCurrent._panel1.setVisible(false);
                mostCurrent._panel2.setVisible(true);
            } else {
                // Other tiles open the photo of that index in panel5; index k maps to k.jpg and
                // becomes the photo that _imageview3_click would delete.
                _currentfile = BA.NumberToString(_index) + ".jpg";
                _selectedphoto = _index;
                mostCurrent._imageview2.setBitmap(Common.LoadBitmap(File.getDirDefaultExternal(), _currentfile).getObject());
                mostCurrent._panel5.SetVisibleAnimated(200, true);
                mostCurrent._panel1.SetVisibleAnimated(300, false);
            }
        } else {
            Common.Msgbox(BA.ObjectToCharSequence(_cameranotopenmessage), BA.ObjectToCharSequence("Camera not open"),
                    mostCurrent.activityBA);
        }
        return "";
    }

    /**
     * Appends only the add-photo tile; startup uses it while the strip is still empty.
     */
    public static String _addfototile() throws Exception {
        PanelWrapper tile = new PanelWrapper();
        BitmapDrawable background = new BitmapDrawable();
        background.Initialize(Common.LoadBitmap(File.getDirAssets(), "foto+.png").getObject());
        background.setGravity(Common.Gravity.FILL);
        tile.Initialize(mostCurrent.activityBA, "");
        // Tile height is 28% and width 18% of the screen height, so tiles keep their shape on any
        // screen width.
        tile.setHeight(Common.PerYToCurrent(28.0F, mostCurrent.activityBA));
        tile.setWidth(Common.PerYToCurrent(18.0F, mostCurrent.activityBA));
        tile.setBackground(background.getObject());
        mostCurrent._hsv1._add(tile, Common.PerYToCurrent(18.0F, mostCurrent.activityBA), "");
        return "";
    }

    /**
     * Clears the location, resets button1 to the plain icon and returns to panel1.
     */
    public static String _imageview1_click() throws Exception {
        Phone.PhoneVibrate.Vibrate(processBA, 50L);
        mostCurrent._keyboard.HideKeyboard(mostCurrent.activityBA);
        mostCurrent._edittext2.setText(BA.ObjectToCharSequence(""));
        mostCurrent._bitmap.Initialize(File.getDirAssets(), "standort.png");
        mostCurrent._icon.Initialize(mostCurrent._bitmap.Resize(Common.PerYToCurrent(8.0F, mostCurrent.activityBA),
                Common.PerYToCurrent(8.0F, mostCurrent.activityBA), true).getObject());
        mostCurrent._button1.setTextAlignment(Common.Gravity.CENTER);
        mostCurrent._button1.setText(_locationlabel);
        mostCurrent._button1.setIconPadding(Common.PerXToCurrent(2.0F, mostCurrent.activityBA));
        mostCurrent._button1.setIcon(false, mostCurrent._icon.getObject());
        mostCurrent._panel1.SetVisibleAnimated(200, true);
        mostCurrent._panel4.SetVisibleAnimated(300, false);
        return "";
    }

    /**
     * Each language button clears all four flags, highlights its own and sets the code in memory
     * only; it takes effect once _imageview9_click saves and reloads the options. Note the
     * mapping: imageview10 sets "1", 11 sets "2", 12 sets "4" and 13 sets "3".
     */
    public static String _imageview10_click() throws Exception {
        Phone.PhoneVibrate.Vibrate(processBA, 50L);
        _sprachbilder_false();
        mostCurrent._imageview10.setBitmap(Common.LoadBitmap(File.getDirAssets(), "de-true.png").getObject());
        _languagecode = BA.NumberToString(1);
        return "";
    }

    public static String _imageview11_click() throws Exception {
        Phone.PhoneVibrate.Vibrate(processBA, 50L);
        _sprachbilder_false();
        mostCurrent._imageview11.setBitmap(Common.LoadBitmap(File.getDirAssets(), "en-true.png").getObject());
        _languagecode = BA.NumberToString(2);
        return "";
    }

    public static String _imageview12_click() throws Exception {
        Phone.PhoneVibrate.Vibrate(processBA, 50L);
        _sprachbilder_false();
        mostCurrent._imageview12.setBitmap(Common.LoadBitmap(File.getDirAssets(), "nl-true.png").getObject());
        _languagecode = BA.NumberToString(4);
        return "";
    }

    public static String _imageview13_click() throws Exception {
        Phone.PhoneVibrate.Vibrate(processBA, 50L);
        _sprachbilder_false();
        mostCurrent._imageview13.setBitmap(Common.LoadBitmap(File.getDirAssets(), "sp-true.png").getObject());
        _languagecode = BA.NumberToString(3);
        return "";
    }

    /**
     * Confirms the location: a filled field is copied into _locationtext and gives the -true icon,
     * an empty one gives the plain icon, and panel1 is shown again.
     */
    public static String _imageview14_click() throws Exception {
        Phone.PhoneVibrate.Vibrate(processBA, 50L);
        if (!mostCurrent._edittext2.getText().equals("")) {
            _locationtext = mostCurrent._edittext2.getText();
            mostCurrent._bitmap.Initialize(File.getDirAssets(), "standort-true.png");
            mostCurrent._icon.Initialize(mostCurrent._bitmap.Resize(Common.PerYToCurrent(8.0F, mostCurrent.activityBA),
                    Common.PerYToCurrent(8.0F, mostCurrent.activityBA), true).getObject());
            mostCurrent._button1.setTextAlignment(Common.Gravity.CENTER);
            mostCurrent._button1.setText(_locationlabel);
            mostCurrent._button1.setIconPadding(Common.PerXToCurrent(2.0F, mostCurrent.activityBA));
            mostCurrent._button1.setIcon(false, mostCurrent._icon.getObject());
        } else {
            mostCurrent._bitmap.Initialize(File.getDirAssets(), "standort.png");
            mostCurrent._icon.Initialize(mostCurrent._bitmap.Resize(Common.PerYToCurrent(8.0F, mostCurrent.activityBA),
                    Common.PerYToCurrent(8.0F, mostCurrent.activityBA), true).getObject());
            mostCurrent._button1.setTextAlignment(Common.Gravity.CENTER);
            mostCurrent._button1.setText(_locationlabel);
            mostCurrent._button1.setIconPadding(Common.PerXToCurrent(2.0F, mostCurrent.activityBA));
            mostCurrent._button1.setIcon(false, mostCurrent._icon.getObject());
        }
        mostCurrent._keyboard.HideKeyboard(mostCurrent.activityBA);
        mostCurrent._panel4.SetVisibleAnimated(300, false);
        mostCurrent._panel1.SetVisibleAnimated(200, true);
        return "";
    }

    /**
     * Megapixel buttons 15 to 18 set 1 to 4 in memory and move the highlight; the value is saved
     * only by _imageview9_click.
     */
    public static String _imageview15_click() throws Exception {
        Phone.PhoneVibrate.Vibrate(processBA, 50L);
        _megapixels = 1.0;
        _mp_false();
        _mp_laden();
        return "";
    }

    public static String _imageview16_click() throws Exception {
        Phone.PhoneVibrate.Vibrate(processBA, 50L);
        _megapixels = 2.0;
        _mp_false();
        _mp_laden();
        return "";
    }

    public static String _imageview17_click() throws Exception {
        Phone.PhoneVibrate.Vibrate(processBA, 50L);
        _megapixels = 3.0;
        _mp_false();
        _mp_laden();
        return "";
    }

    public static String _imageview18_click() throws Exception {
        Phone.PhoneVibrate.Vibrate(processBA, 50L);
        _megapixels = 4.0;
        _mp_false();
        _mp_laden();
        return "";
    }

    // Deletes the selected photo: later photos move down one number, the last file is removed.
    public static String _imageview3_click() throws Exception {
        Phone.PhoneVibrate.Vibrate(processBA, 50L);
        mostCurrent._panel1.SetVisibleAnimated(200, true);
        mostCurrent._panel5.SetVisibleAnimated(300, false);
        // Worked: with _photocount 4 and _selectedphoto 1, 2.jpg is copied to 1.jpg and 3.jpg to
        // 2.jpg, 3.jpg is deleted and the count becomes 3.
        int last = _photocount - 1;
        for (int i = _selectedphoto; i <= last; i++) {
            // The last index only marks the file to delete; there is no later file to copy into
            // it.
            if (i < _photocount - 1) {
                _currentfile = BA.NumberToString(i + 1) + ".jpg";
                String target = BA.NumberToString(i) + ".jpg";
                File.Copy(File.getDirDefaultExternal(), _currentfile, File.getDirDefaultExternal(), target);
            }
        }
        _currentfile = BA.NumberToString(_photocount - 1) + ".jpg";
        File.Delete(File.getDirDefaultExternal(), _currentfile);
        _photocount--;
        _refreshphotos();
        return "";
    }

    /**
     * Closes the photo viewer panel5 without changing any file.
     */
    public static String _imageview4_click() throws Exception {
        Phone.PhoneVibrate.Vibrate(processBA, 50L);
        mostCurrent._panel1.SetVisibleAnimated(200, true);
        mostCurrent._panel5.SetVisibleAnimated(300, false);
        return "";
    }

    /**
     * Clears the note, resets button2 to the plain icon and returns to panel1.
     */
    public static String _imageview5_click() throws Exception {
        Phone.PhoneVibrate.Vibrate(processBA, 50L);
        mostCurrent._keyboard.HideKeyboard(mostCurrent.activityBA);
        mostCurrent._edittext1.setText(BA.ObjectToCharSequence(""));
        mostCurrent._bitmap.Initialize(File.getDirAssets(), "textedit.png");
        mostCurrent._icon.Initialize(mostCurrent._bitmap.Resize(Common.PerYToCurrent(8.0F, mostCurrent.activityBA),
                Common.PerYToCurrent(8.0F, mostCurrent.activityBA), true).getObject());
        mostCurrent._button2.setTextAlignment(Common.Gravity.CENTER);
        mostCurrent._button2.setText(_textlabel);
        mostCurrent._button2.setIconPadding(Common.PerXToCurrent(2.0F, mostCurrent.activityBA));
        mostCurrent._button2.setIcon(false, mostCurrent._icon.getObject());
        mostCurrent._panel1.SetVisibleAnimated(200, true);
        mostCurrent._panel6.SetVisibleAnimated(300, false);
        return "";
    }

    /**
     * Confirms the note: a filled field is copied into _notetext and gives the -true icon, an
     * empty one the plain icon.
     */
    public static String _imageview6_click() throws Exception {
        Phone.PhoneVibrate.Vibrate(processBA, 50L);
        mostCurrent._keyboard.HideKeyboard(mostCurrent.activityBA);
        if (!mostCurrent._edittext1.getText().equals("")) {
            _notetext = mostCurrent._edittext1.getText();
            mostCurrent._bitmap.Initialize(File.getDirAssets(), "textedit-true.png");
            mostCurrent._icon.Initialize(mostCurrent._bitmap.Resize(Common.PerYToCurrent(8.0F, mostCurrent.activityBA),
                    Common.PerYToCurrent(8.0F, mostCurrent.activityBA), true).getObject());
            mostCurrent._button2.setTextAlignment(Common.Gravity.CENTER);
            mostCurrent._button2.setText(_textlabel);
            mostCurrent._button2.setIconPadding(Common.PerXToCurrent(2.0F, mostCurrent.activityBA));
            mostCurrent._button2.setIcon(false, mostCurrent._icon.getObject());
        } else {
            mostCurrent._bitmap.Initialize(File.getDirAssets(), "textedit.png");
            mostCurrent._icon.Initialize(mostCurrent._bitmap.Resize(Common.PerYToCurrent(8.0F, mostCurrent.activityBA),
                    Common.PerYToCurrent(8.0F, mostCurrent.activityBA), true).getObject());
            mostCurrent._button2.setTextAlignment(Common.Gravity.CENTER);
            mostCurrent._button2.setText(_textlabel);
            mostCurrent._button2.setIconPadding(Common.PerXToCurrent(2.0F, mostCurrent.activityBA));
            mostCurrent._button2.setIcon(false, mostCurrent._icon.getObject());
        }
        mostCurrent._panel1.SetVisibleAnimated(200, true);
        mostCurrent._panel6.SetVisibleAnimated(300, false);
        return "";
    }

    /**
     * Leaving the options without saving reloads option.cvs.txt, which discards any unsaved
     * language or megapixel choice.
     */
    public static String _imageview7_click() throws Exception {
        Phone.PhoneVibrate.Vibrate(processBA, 50L);
        _loadoptions();
        mostCurrent._panel1.SetVisibleAnimated(200, true);
        mostCurrent._panel8.SetVisibleAnimated(300, false);
        return "";
    }

    /**
     * Returns from panel7 to panel1.
     */
    public static String _imageview8_click() throws Exception {
        Phone.PhoneVibrate.Vibrate(processBA, 50L);
        mostCurrent._panel1.SetVisibleAnimated(200, true);
        mostCurrent._panel7.SetVisibleAnimated(300, false);
        return "";
    }

    // Saves the options; empty addresses are stored as "-".
    public static String _imageview9_click() throws Exception {
        // The file holds five lines in this order, which _loadoptions reads back by index: header,
        // language code, megapixels, to-address, cc-address.
        List settings = new List();
        settings.Initialize();
        settings.Clear();
        settings.Add(_optionsheader);
        settings.Add(_languagecode);
        settings.Add(_megapixels);
        _currentfile = _sentto;
        // An empty address is written as "-", and _loadoptions turns "-" back into an empty
        // string.
        if (_sentto.equals("")) {
            _currentfile = "-";
        }
        settings.Add(_currentfile);
        _currentfile = _sentcc;
        if (_sentcc.equals("")) {
            _currentfile = "-";
        }
        settings.Add(_currentfile);
        File.WriteList(File.getDirDefaultExternal(), "option.cvs.txt", settings);
        Common.ToastMessageShow(BA.ObjectToCharSequence("option saved"), false);
        Phone.PhoneVibrate.Vibrate(processBA, 50L);
        // Reloading applies the new language to every label and button at once.
        _loadoptions();
        // Running the camera-ready step again applies the newly saved megapixel value to the
        // picture size.
        if (_cameraready) {
            _camera1_ready(true);
        }
        mostCurrent._panel1.SetVisibleAnimated(200, true);
        mostCurrent._panel8.SetVisibleAnimated(300, false);
        return "";
    }

    public static String _initcamera() throws Exception {
        // Passes the current front-camera choice in and reads back the side the camera object
        // actually opened.
        mostCurrent._camera._initialize(mostCurrent.activityBA, mostCurrent._panel3,
                _frontcamera, getObject(), "Camera1");
        _frontcamera = mostCurrent._camera._front;
        return "";
    }

    /**
     * Opens the options panel8 with the saved language and megapixel choices highlighted.
     */
    public static String _iv2_click() throws Exception {
        Phone.PhoneVibrate.Vibrate(processBA, 50L);
        _sprachbilder_false();
        _sprachbilder_laden();
        _mp_false();
        _mp_laden();
        mostCurrent._panel8.SetVisibleAnimated(200, true);
        mostCurrent._panel1.SetVisibleAnimated(300, false);
        return "";
    }

    /**
     * Removes the recording and every file named 0.jpg to 50.jpg (51 names) that exists, however
     * many photos _photocount counts.
     */
    public static String _deletefiles() throws Exception {
        if (File.Exists(File.getDirDefaultExternal(), "recording.wav")) {
            File.Delete(File.getDirDefaultExternal(), "recording.wav");
        }
        for (int i = 0; i <= 50; i++) {
            _currentfile = BA.NumberToString(i) + ".jpg";
            if (File.Exists(File.getDirDefaultExternal(), _currentfile)) {
                File.Delete(File.getDirDefaultExternal(), _currentfile);
            }
        }
        return "";
    }

    /**
     * Shows all four megapixel images as unselected; _mp_laden then highlights at most one.
     */
    public static String _mp_false() throws Exception {
        mostCurrent._imageview15.setBitmap(Common.LoadBitmap(File.getDirAssets(), "1mp-false.png").getObject());
        mostCurrent._imageview16.setBitmap(Common.LoadBitmap(File.getDirAssets(), "2mp-false.png").getObject());
        mostCurrent._imageview17.setBitmap(Common.LoadBitmap(File.getDirAssets(), "3mp-false.png").getObject());
        mostCurrent._imageview18.setBitmap(Common.LoadBitmap(File.getDirAssets(), "4mp-false.png").getObject());
        return "";
    }

    /**
     * Only the exact values 1 to 4 highlight an image; any other value leaves all four unselected.
     */
    public static String _mp_laden() throws Exception {
        if (_megapixels == 1.0) {
            mostCurrent._imageview15.setBitmap(Common.LoadBitmap(File.getDirAssets(), "1mp-true.png").getObject());
        }
        if (_megapixels == 2.0) {
            mostCurrent._imageview16.setBitmap(Common.LoadBitmap(File.getDirAssets(), "2mp-true.png").getObject());
        }
        if (_megapixels == 3.0) {
            mostCurrent._imageview17.setBitmap(Common.LoadBitmap(File.getDirAssets(), "3mp-true.png").getObject());
        }
        if (_megapixels == 4.0) {
            mostCurrent._imageview18.setBitmap(Common.LoadBitmap(File.getDirAssets(), "4mp-true.png").getObject());
        }
        return "";
    }

    // Rebuilds the photo strip, followed by the add-photo tile.
    public static String _refreshphotos() throws Exception {
        // The strip is emptied and rebuilt from the files, so its order always matches the
        // numbering.
        mostCurrent._hsv1._clear();
        int count = _photocount;
        // Worked: with _photocount 3 the tiles show 0.jpg, 1.jpg and 2.jpg, followed by the
        // add-photo tile at index 3, which equals _photocount as _hsv1_itemclick expects.
        for (int j = 1; j <= count; j++) {
            _currentfile = BA.NumberToString(j - 1) + ".jpg";
            PanelWrapper tile = new PanelWrapper();
            BitmapDrawable background = new BitmapDrawable();
            background.Initialize(Common.LoadBitmap(File.getDirDefaultExternal(), _currentfile).getObject());
            background.setGravity(Common.Gravity.FILL);
            tile.Initialize(mostCurrent.activityBA, "");
            tile.setHeight(Common.PerYToCurrent(28.0F, mostCurrent.activityBA));
            tile.setWidth(Common.PerYToCurrent(18.0F, mostCurrent.activityBA));
            tile.setBackground(background.getObject());
            mostCurrent._hsv1._add(tile, Common.PerYToCurrent(18.0F, mostCurrent.activityBA), "");
        }
        PanelWrapper tile = new PanelWrapper();
        BitmapDrawable background = new BitmapDrawable();
        background.Initialize(Common.LoadBitmap(File.getDirAssets(), "foto+.png").getObject());
        background.setGravity(Common.Gravity.FILL);
        tile.Initialize(mostCurrent.activityBA, "");
        tile.setHeight(Common.PerYToCurrent(28.0F, mostCurrent.activityBA));
        tile.setWidth(Common.PerYToCurrent(18.0F, mostCurrent.activityBA));
        tile.setBackground(background.getObject());
        mostCurrent._hsv1._add(tile, Common.PerYToCurrent(18.0F, mostCurrent.activityBA), "");
        return "";
    }

    public static String _loadoptions() throws Exception {
        // Needs at least five lines in option.cvs.txt, since items 0 to 4 are read by index.
        List settings = File.ReadList(File.getDirDefaultExternal(), "option.cvs.txt");
        _optionsheader = BA.ObjectToString(settings.Get(0));
        _languagecode = BA.ObjectToString(settings.Get(1));
        _megapixels = BA.ObjectToNumber(settings.Get(2));
        _sentto = BA.ObjectToString(settings.Get(3));
        _sentcc = BA.ObjectToString(settings.Get(4));
        if (_sentto.equals("-")) {
            _sentto = "";
        }
        if (_sentcc.equals("-")) {
            _sentcc = "";
        }
        // Images are refreshed first, then texts are loaded, then buttons are updated, because
        // _updatebuttons uses the labels set by _loadtexts.
        _mp_false();
        _mp_laden();
        _sprachbilder_false();
        _sprachbilder_laden();
        _loadtexts();
        _updatebuttons();
        return "";
    }

    public static String _panel12_click() throws Exception {
        Phone.PhoneVibrate.Vibrate(processBA, 50L);
        ConcreteViewWrapper view = new ConcreteViewWrapper();
        // Disables every view of panel8 before showing panel14 on top, so only panel14 reacts to
        // touches.
        BA.IterableList views = mostCurrent._panel8.GetAllViewsRecursive();
        int size = views.getSize();
        for (int i = 0; i < size; i++) {
            view.setObject((View) views.Get(i));
            view.setEnabled(false);
        }
        mostCurrent._panel14.SetVisibleAnimated(200, true);
        return "";
    }

    /**
     * Deletes the recording and photos and ends the application.
     */
    public static String _panel13_click() throws Exception {
        Phone.PhoneVibrate.Vibrate(processBA, 50L);
        _deletefiles();
        Common.ExitApplication();
        return "";
    }

    public static String _panel14_click() throws Exception {
        Phone.PhoneVibrate.Vibrate(processBA, 50L);
        // Hides panel14 and enables the options views again, undoing _panel12_click.
        mostCurrent._panel14.SetVisibleAnimated(200, false);
        ConcreteViewWrapper view = new ConcreteViewWrapper();
        BA.IterableList views = mostCurrent._panel8.GetAllViewsRecursive();
        int size = views.getSize();
        for (int i = 0; i < size; i++) {
            view.setObject((View) views.Get(i));
            view.setEnabled(true);
        }
        return "";
    }

    public static String _panel15_click() throws Exception {
        // Disables panel8's views and fills panel16 with the title and text of the current
        // language; a code outside "1" to "4" leaves both texts as they were.
        ConcreteViewWrapper view = new ConcreteViewWrapper();
        BA.IterableList views = mostCurrent._panel8.GetAllViewsRecursive();
        int size = views.getSize();
        for (int i = 0; i < size; i++) {
            view.setObject((View) views.Get(i));
            view.setEnabled(false);
        }
        if (_languagecode.equals("1")) {
            mostCurrent._autotextsize16._settext("Datenschutzerkl\u00e4rung");
            mostCurrent._autotextsize17._settext("diese APP verarbeitet folgende personenbezogenen Daten:\n- Mikrofon: Aufnahme von Sprachnachrichten und speichern im App Ordner zum Versand per E-Mail (E-Mail Adressen werden vom APP Nutzer bestimmt!)\n- Kamera: Foto erstellen und speichern im App Ordner zum Versand per E-Mail (E-Mail Adressen werden vom APP Nutzer bestimmt!)\n- Speicher: Zugriff auf dem Handyspeicher zum speichern der APP Einstellung, der erstellten Fotos und der Sprachaufzeichnung (Daten werden unverschl\u00fcsselt abgelegt)\n- Email Account: zum versenden der gespeicherten Daten an die vom App Nutzer eingestellten E-Mail Adressen (Daten werden unverschl\u00fcsselt gesendet)\nF\u00fcr das erfassen und versenden der Daten ist der ->APP Nutzer<- verantwortlich!");
        }
        if (_languagecode.equals("2")) {
            mostCurrent._autotextsize16._settext("Data protection declaration");
            mostCurrent._autotextsize17._settext("This APP processes the following personal data:\n- Microphone: record voice messages And save in the app folder For sending by e-mail (e-mail addresses are determined by the APP user!)\n- Camera: create And save photo in the app folder For sending by e-mail (e-mail addresses are determined by the APP user!)\n- Memory: access To the mobile phone memory To save the APP setting, the photos taken And the voice recording (data Is stored unencrypted)\n- Email account: To Send the stored data To the e-mail addresses set by the app user (data will be sent unencrypted)\nThe APP User Is responsible For collecting And sending the data!");
        }
        if (_languagecode.equals("4")) {
            mostCurrent._autotextsize16._settext("Privacy Policy");
            mostCurrent._autotextsize17._settext("Deze app verwerkt de volgende persoonlijke gegevens:\n- Microfoon: spraakberichten opnemen en opslaan in de app-map voor verzending per e-mail (e-mailadressen worden bepaald door de APP-gebruiker!)\n- Camera: maak en sla foto op in de app-map voor verzending per e-mail (e-mailadressen worden bepaald door de APP-gebruiker!)\n- Geheugen: toegang tot het geheugen van de mobiele telefoon om de APP-instelling op te slaan, de gemaakte foto's en de spraakopname (gegevens worden ongecodeerd opgeslagen)\n- E-mailaccount: om de opgeslagen gegevens naar de e-mailadressen te verzenden die zijn ingesteld door de app-gebruiker (gegevens worden ongecodeerd verzonden)\nDe APP-gebruiker Is verantwoordelijk voor het verzamelen en verzenden van de gegevens!");
        }
        if (_languagecode.equals("3")) {
            mostCurrent._autotextsize16._settext("pol\u00edtica de privacidad");
            mostCurrent._autotextsize17._settext("Esta aplicaci\u00f3n procesa los siguientes datos personales:\n- Micr\u00f3fono: grabe mensajes de voz y gu\u00e1rdelos en la carpeta de la aplicaci\u00f3n para enviarlos por correo electr\u00f3nico (las direcciones de correo electr\u00f3nico est\u00e1n determinadas por el usuario de la aplicaci\u00f3n).\n- C\u00e1mara: cree y guarde fotos en la carpeta de la aplicaci\u00f3n para enviarlas por correo electr\u00f3nico (las direcciones de correo electr\u00f3nico est\u00e1n determinadas por el usuario de la aplicaci\u00f3n).\n- Memoria: acceso a la memoria del tel\u00e9fono m\u00f3vil para guardar la configuraci\u00f3n de la APLICACI\u00d3N, las fotos tomadas y la grabaci\u00f3n de voz (los datos se almacenan Sin cifrar)\n- Cuenta de correo electr\u00f3nico: para enviar los datos almacenados a las direcciones de correo electr\u00f3nico establecidas por el usuario de la aplicaci\u00f3n (los datos se enviar\u00e1n Sin cifrar)\n\u00a1El Usuario de la aplicaci\u00f3n es responsable de recopilar y enviar los datos!");
        }
        mostCurrent._panel16.SetVisibleAnimated(200, true);
        return "";
    }

    public static String _panel16_click() throws Exception {
        Phone.PhoneVibrate.Vibrate(processBA, 50L);
        // Hides panel16 and enables the options views again, undoing _panel15_click.
        mostCurrent._panel16.SetVisibleAnimated(200, false);
        ConcreteViewWrapper view = new ConcreteViewWrapper();
        BA.IterableList views = mostCurrent._panel8.GetAllViewsRecursive();
        int size = views.getSize();
        for (int i = 0; i < size; i++) {
            view.setObject((View) views.Get(i));
            view.setEnabled(true);
        }
        return "";
    }

    /**
     * Runs once per process through initializeProcessGlobals; the recording format is 16-bit mono
     * 22050 Hz, which _openwavwriter turns into a byte rate of 44100 and a block align of 2.
     */
    public static String _process_globals() throws Exception {
        _googleauth = new googleoauth2();
        _oauthclientid = BA.__b(new byte[]{}, 653526);
        _frontcamera = false;
        _streamer = new AudioStreamer();
        _buffers = new List();
        _output = new File.OutputStreamWrapper();
        _recording = false;
        _bitspersample = 16;
        _samplerate = 22050;
        _mono = true;
        _recordingfile = BA.__b(new byte[]{}, 863519);
        _player = new MediaPlayerWrapper();
        _exittimer = new Timer();
        _splashhidetimer = new Timer();
        _splashshowtimer = new Timer();
        _splashfinaltimer = new Timer();
        return "";
    }

    public static void _sendmail(mailcreator _message) throws Exception {
        // Starts the send state machine; it returns at the first wait, so this call returns before
        // the mail has gone out.
        new ResumableSub_SendMail(null, _message).resume(processBA, null);
    }

    public static void _oauth2_accesstokenavailable(boolean _success, String _token) throws Exception {
    }

    public static void _jobdone(httpjob _job) throws Exception {
    }

    public static String _preparemail() throws Exception {
        // The date format follows the language: dots for "1", dashes for "4", slashes for "2" and
        // "3".
        if (_languagecode.equals("1")) {
            DateTime.setDateFormat("dd.MM.yyyy");
        }
        if (_languagecode.equals("3")) {
            DateTime.setDateFormat("dd/MM/yyyy");
        }
        if (_languagecode.equals("4")) {
            DateTime.setDateFormat("dd-MM-yyyy");
        }
        if (_languagecode.equals("2")) {
            DateTime.setDateFormat("dd/MM/yyyy");
        }
        DateTime.setTimeFormat("");
        mailcreator message = new mailcreator();
        message._initialize(processBA);
        // The message goes to _sentto with _sentcc on the copy list, and _sendcopy is set.
        message._sendcopy = true;
        message._tolist.Add(_sentto);
        message._cclist.Add(_sentcc);
        String date = DateTime.Date(DateTime.getNow());
        // Subject is a fixed prefix followed by the current date and time in the formats set
        // above.
        message._subject = "near miss - Beinahunfall  " + date + " " + DateTime.Time(DateTime.getNow());
        // An empty note is replaced by _defaultnotetext in the field itself, so the text sent also
        // stays visible in edittext1.
        if (mostCurrent._edittext1.getText().equals("")) {
            mostCurrent._edittext1.setText(BA.ObjectToCharSequence(_defaultnotetext));
        }
        // The body is the location label, a colon, the location field and the note field, taken
        // from the fields rather than from the stored copies.
        message._body = _locationlabel + ": " + mostCurrent._edittext2.getText() + ""
                + mostCurrent._edittext1.getText();
        // The recording is attached as audio/wav only if recording.wav exists.
        if (File.Exists(File.getDirDefaultExternal(), "recording.wav")) {
            httpjob._multipartfiledata attachment = new httpjob._multipartfiledata();
            attachment.ContentType = "audio/wav";
            attachment.Dir = File.getDirDefaultExternal();
            attachment.FileName = "recording.wav";
            message._attachments.Add(attachment);
        }
        if (_photocount > 0) {
            int last = _photocount - 1;
            // Each numbered photo that still exists is attached as image/jpeg, in number order.
            for (int i = 0; i <= last; i++) {
                _currentfile = BA.NumberToString(i) + ".jpg";
                if (File.Exists(File.getDirDefaultExternal(), _currentfile)) {
                    httpjob._multipartfiledata attachment = new httpjob._multipartfiledata();
                    attachment.ContentType = "image/jpeg";
                    attachment.Dir = File.getDirDefaultExternal();
                    attachment.FileName = _currentfile;
                    message._attachments.Add(attachment);
                }
            }
        }
        _sendmail(message);
        return "";
    }

    /**
     * Shows all four flags as unselected; _sprachbilder_laden then highlights at most the one for
     * _languagecode.
     */
    public static String _sprachbilder_false() throws Exception {
        mostCurrent._imageview10.setBitmap(Common.LoadBitmap(File.getDirAssets(), "de-false.png").getObject());
        mostCurrent._imageview11.setBitmap(Common.LoadBitmap(File.getDirAssets(), "en-false.png").getObject());
        mostCurrent._imageview12.setBitmap(Common.LoadBitmap(File.getDirAssets(), "nl-false.png").getObject());
        mostCurrent._imageview13.setBitmap(Common.LoadBitmap(File.getDirAssets(), "sp-false.png").getObject());
        return "";
    }

    /**
     * Code "3" highlights imageview13 and code "4" imageview12, matching the click handlers.
     */
    public static String _sprachbilder_laden() throws Exception {
        if (_languagecode.equals(BA.NumberToString(1))) {
            mostCurrent._imageview10.setBitmap(Common.LoadBitmap(File.getDirAssets(), "de-true.png").getObject());
        }
        if (_languagecode.equals(BA.NumberToString(2))) {
            mostCurrent._imageview11.setBitmap(Common.LoadBitmap(File.getDirAssets(), "en-true.png").getObject());
        }
        if (_languagecode.equals(BA.NumberToString(3))) {
            mostCurrent._imageview13.setBitmap(Common.LoadBitmap(File.getDirAssets(), "sp-true.png").getObject());
        }
        if (_languagecode.equals(BA.NumberToString(4))) {
            mostCurrent._imageview12.setBitmap(Common.LoadBitmap(File.getDirAssets(), "nl-true.png").getObject());
        }
        return "";
    }

    // Writes a PCM WAV header (sizes fixed later) and returns a stream that appends the audio data.
    public static File.OutputStreamWrapper _openwavwriter(String _dir, String _filename, int _samplerate, boolean _ismono,
            int _bitspersample) throws Exception {
        // Deleting first makes the file start empty; otherwise bytes of a longer old recording
        // would stay after the new header and the append below would land behind them.
        File.Delete(_dir, _filename);
        RandomAccessFile raf = new RandomAccessFile();
        raf.Initialize2(_dir, _filename, false, true);
        raf.WriteBytes("RIFF".getBytes("ASCII"), 0, 4, raf.CurrentPosition);
        // Offset 4 to 7 is left for the RIFF size, which is written once the recording ends.
        raf.CurrentPosition = 8L;
        raf.WriteBytes("WAVE".getBytes("ASCII"), 0, 4, raf.CurrentPosition);
        raf.WriteBytes("fmt ".getBytes("ASCII"), 0, 4, raf.CurrentPosition);
        // 16 is the length of the fmt chunk, and format 1 marks uncompressed PCM.
        raf.WriteInt(16, raf.CurrentPosition);
        raf.WriteShort((short) 1, raf.CurrentPosition);
        int channels;
        if (_ismono) {
            channels = 1;
        } else {
            channels = 2;
        }
        raf.WriteShort((short) channels, raf.CurrentPosition);
        raf.WriteInt(_samplerate, raf.CurrentPosition);
        // Byte rate is rate times channels times bytes per sample; e.g. 22050 x 1 x 16 / 8 =
        // 44100, and block align is 1 x 16 / 8 = 2.
        raf.WriteInt((int) (_samplerate * channels * _bitspersample / 8.0), raf.CurrentPosition);
        raf.WriteShort((short) (channels * _bitspersample / 8.0), raf.CurrentPosition);
        raf.WriteShort((short) _bitspersample, raf.CurrentPosition);
        raf.WriteBytes("data".getBytes("ASCII"), 0, 4, raf.CurrentPosition);
        // Data size starts at 0 at offset 40 and is overwritten with the real size after
        // recording.
        raf.WriteInt(0, raf.CurrentPosition);
        raf.Close();
        // Opening in append mode places the audio right after the 44-byte header.
        return File.OpenOutput(_dir, _filename, true);
    }

    public static String _streamer_recordbuffer(byte[] _buffer) throws Exception {
        // Buffers that arrive while _recording is false are dropped.
        if (_recording) {
            _output.WriteBytes(_buffer, 0, _buffer.length);
        }
        return "";
    }

    // Loads the UI texts for the selected language from the assets.
    public static String _loadtexts() throws Exception {
        // Codes "1" to "4" pick text.cvs.txt, texte.cvs.txt, texts.cvs.txt and texth.cvs.txt.
        if (_languagecode.equals("1")) {
            _currentfile = "text.cvs.txt";
        }
        if (_languagecode.equals("2")) {
            _currentfile = "texte.cvs.txt";
        }
        if (_languagecode.equals("3")) {
            _currentfile = "texts.cvs.txt";
        }
        if (_languagecode.equals("4")) {
            _currentfile = "texth.cvs.txt";
        }
        // The list must hold at least 18 lines, read by index 0 to 17 into the labels and
        // messages.
        List texts = File.ReadList(File.getDirAssets(), _currentfile);
        _locationlabel = BA.ObjectToString(texts.Get(0));
        _textlabel = BA.ObjectToString(texts.Get(1));
        _playlabel = BA.ObjectToString(texts.Get(2));
        _languagelabel = BA.ObjectToString(texts.Get(3));
        _sendlabel = BA.ObjectToString(texts.Get(4));
        _cameranotopenmessage = BA.ObjectToString(texts.Get(5));
        _exitmessage = BA.ObjectToString(texts.Get(6));
        _recordhint = BA.ObjectToString(texts.Get(7));
        _defaultnotetext = BA.ObjectToString(texts.Get(8));
        _senttitle = BA.ObjectToString(texts.Get(9));
        _senthint = BA.ObjectToString(texts.Get(10));
        _autotextsize5text = BA.ObjectToString(texts.Get(11));
        _autotextsize6text = BA.ObjectToString(texts.Get(12));
        _autotextsize7text = BA.ObjectToString(texts.Get(13));
        _autotextsize8text = BA.ObjectToString(texts.Get(14));
        _nomailmessage = BA.ObjectToString(texts.Get(15));
        _sendfailedmessage = BA.ObjectToString(texts.Get(16));
        _autotextsize15text = BA.ObjectToString(texts.Get(17));
        return "";
    }

    public static String _timer1_tick() throws Exception {
        // Ends the two-second exit window, so the next back press only shows the toast again.
        _exitpending = false;
        _exittimer.setEnabled(false);
        return "";
    }

    public static String _timer3_tick() throws Exception {
        // At 3000 ms the first splash image fades out over one second.
        mostCurrent._imageview19.SetVisibleAnimated(1000, false);
        _splashhidetimer.setEnabled(false);
        return "";
    }

    public static String _timer4_tick() throws Exception {
        mostCurrent._imageview20.SetVisibleAnimated(500, true);
        _splashshowtimer.setEnabled(false);
        // At 2900 ms the second splash image fades in and a 4000 ms timer is started for the last
        // step.
        _splashfinaltimer.Initialize(processBA, "timer5", 4000L);
        _splashfinaltimer.setEnabled(true);
        return "";
    }

    public static String _timer5_tick() throws Exception {
        // Swaps the second splash image for the third, which stays visible.
        mostCurrent._imageview20.SetVisibleAnimated(500, false);
        mostCurrent._imageview21.SetVisibleAnimated(500, true);
        _splashfinaltimer.setEnabled(false);
        return "";
    }

    /**
     * State machine for sending: it gets a token, posts the message and handles the result. Worked
     * paths: success 0, 15, 1, 4, 16, 5, 7, 14; token failure 0, 15, 1, 3 and stop; send failure
     * 5, 9, 10, then 17, 12, 18 for each view, then 13, 14.
     */
    public static class ResumableSub_SendMail extends BA.ResumableSub {
        /**
         * Loop state for enabling panel1's views again after a failed send, kept in fields so it
         * survives between passes.
         */
        BA.IterableList panelViews;
        int panelViewCount;
        int panelViewIndex;
        boolean _success = false;
        String _token = "";
        httpjob _j = null;
        ConcreteViewWrapper _v = null;
        main parent;
        mailcreator _msg;

        public ResumableSub_SendMail(main parent, mailcreator _msg) {
            this.parent = parent;
            this._msg = _msg;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            // Each pass runs the step for state; a waiting step stores the state to continue at
            // and returns, and the next resume call brings the event values in result.
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        // Asks for a token and waits for oauth2_accesstokenavailable, continuing
                        // at 15 with its success flag and token.
                        main._googleauth._requestaccesstoken();
                        Common.WaitFor("oauth2_accesstokenavailable", main.processBA, this, null);
                        state = 15;
                        return;
                    case 15:
                        state = 1;
                        _success = (Boolean) result[0];
                        _token = (String) result[1];
                        continue;
                    case 1:
                        state = 4;
                        // Without a token the job is never created; state 3 ends the machine.
                        if (!_success) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        state = 4;
                        Common.Log("Error accessing account.");
                        // Enables panel1's views again so the user can retry, then returns without
                        // reaching state 14.
                        ConcreteViewWrapper view = new ConcreteViewWrapper();
                        BA.IterableList views = main.mostCurrent._panel1.GetAllViewsRecursive();
                        for (int i = 0; i < views.getSize(); i++) {
                            view.setObject((View) views.Get(i));
                            view.setEnabled(true);
                        }
                        return;
                    case 4:
                        state = 5;
                        _j = new httpjob();
                        _j._initialize(main.processBA, "", main.getObject());
                        // The message built by mailcreator is posted as raw message/rfc822 with
                        // the token as a bearer header; the machine continues at 16 when jobdone
                        // is raised for this job.
                        _j._poststring("https://www.googleapis.com/upload/gmail/v1/users/me/messages/send?uploadType=multipart",
                                _msg._buildmessage());
                        _j._getrequest().SetHeader("Authorization", "Bearer " + _token);
                        _j._getrequest().SetContentType("message/rfc822");
                        Common.WaitFor("jobdone", main.processBA, this, _j);
                        state = 16;
                        return;
                    case 16:
                        state = 5;
                        _j = (httpjob) result[0];
                        continue;
                    case 5:
                        state = 14;
                        // The job's success flag chooses between the success path at 7 and the
                        // failure path at 9.
                        if (_j._success) {
                            state = 7;
                            continue;
                        }
                        state = 9;
                        continue;
                    case 7:
                        state = 14;
                        // On success the send button gets its -true icon, the files are deleted,
                        // the sent box is shown and the application ends.
                        main.mostCurrent._bitmap.Initialize(File.getDirAssets(), "senden-true.png");
                        main.mostCurrent._icon.Initialize(main.mostCurrent._bitmap.Resize(Common.PerYToCurrent(8.0F,
                                main.mostCurrent.activityBA),
                                Common.PerYToCurrent(8.0F, main.mostCurrent.activityBA), true).getObject());
                        main.mostCurrent._button5.setTextAlignment(Common.Gravity.CENTER);
                        main.mostCurrent._button5.setText(main._sendlabel);
                        main.mostCurrent._button5.setIconPadding(Common.PerXToCurrent(2.0F,
                                main.mostCurrent.activityBA));
                        main.mostCurrent._button5.setIcon(false, main.mostCurrent._icon.getObject());
                        Common.Log("Mail sent successfully");
                        Common.Log(_j._getstring());
                        Common.ToastMessageShow(BA.ObjectToCharSequence("Message sent"), false);
                        main._deletefiles();
                        Common.Msgbox(BA.ObjectToCharSequence(main._senttitle + BA.ObjectToString(Common.Chr(10))
                                + main._senthint), BA.ObjectToCharSequence(""), main.mostCurrent.activityBA);
                        Common.ExitApplication();
                        continue;
                    case 9:
                        state = 10;
                        Common.Log("Failed to send mail.");
                        // On failure _sendfailedmessage is shown and the views are enabled again
                        // in states 10 to 18.
                        Common.Msgbox(BA.ObjectToCharSequence(main._sendfailedmessage),
                                BA.ObjectToCharSequence(""), main.mostCurrent.activityBA);
                        continue;
                    case 10:
                        // re-enable the views that were disabled before sending
                        state = 13;
                        _v = new ConcreteViewWrapper();
                        panelViews = main.mostCurrent._panel1.GetAllViewsRecursive();
                        panelViewIndex = 0;
                        panelViewCount = panelViews.getSize();
                        state = 17;
                        continue;
                    case 17:
                        state = 13;
                        // Once the index reaches the count the loop leaves through 13 to 14.
                        if (panelViewIndex < panelViewCount) {
                            state = 12;
                            _v.setObject((View) panelViews.Get(panelViewIndex));
                        }
                        continue;
                    case 12:
                        state = 18;
                        _v.setEnabled(true);
                        continue;
                    case 18:
                        state = 17;
                        panelViewIndex++;
                        continue;
                    case 13:
                        state = 14;
                        continue;
                    case 14:
                        state = -1;
                        // Every path that created a job ends here and releases it.
                        _j._release();
                        Common.Log("Done!!!");
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Release side of press-and-hold recording: it clears the pressed flag and, only if a
     * recording is running, waits 100 ms before stopping it; the state always returns to 0.
     */
    public static class ResumableSub_Button7_up extends BA.ResumableSub {
        main parent;

        public ResumableSub_Button7_up(main parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        main._recordbuttonpressed = false;
                        continue;
                    case 1:
                        state = 4;
                        if (main._recordbuttonstate == 1) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        state = 4;
                        // The 100 ms pause lets the last audio buffers arrive before the stream is
                        // closed.
                        Common.Sleep(main.mostCurrent.activityBA, this, 100);
                        state = 5;
                        return;
                    case 5:
                        state = 4;
                        main._stoprecording();
                        continue;
                    case 4:
                        state = -1;
                        main._recordbuttonstate = 0;
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Press side of press-and-hold recording: it beeps, vibrates and waits 300 ms, then starts
     * recording only if the button is still held and nothing is running. Worked: a 200 ms tap has
     * released first, so no recording starts; a 1 s hold records from 300 ms to the release plus
     * 100 ms.
     */
    public static class ResumableSub_Button7_down extends BA.ResumableSub {
        main parent;

        public ResumableSub_Button7_down(main parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        main._recordbuttonpressed = true;
                        main.mostCurrent._beeper.Beep();
                        Phone.PhoneVibrate.Vibrate(main.processBA, 50L);
                        Common.Sleep(main.mostCurrent.activityBA, this, 300);
                        state = 7;
                        return;
                    case 7:
                        state = 1;
                        continue;
                    case 1:
                        state = 6;
                        if (main._recordbuttonstate == 0 && main._recordbuttonpressed) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        state = 6;
                        main._startrecording();
                        continue;
                    case 6:
                        state = -1;
                        // State 1 is set only while still pressed, so the release handler knows a
                        // recording has to be stopped.
                        if (main._recordbuttonpressed) {
                            main._recordbuttonstate = 1;
                        }
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Startup state machine. On the first run it goes 0, 1, 3, waits for a permission result, then
     * 9, 4, 6 or 7 and 8; on later instances it goes 0, 1, 8 directly.
     */
    public static class ResumableSub_Activity_Create extends BA.ResumableSub {
        String _permission = "";
        boolean _result = false;
        main parent;
        boolean _firsttime;

        public ResumableSub_Activity_Create(main parent, boolean _firsttime) {
            this.parent = parent;
            this._firsttime = _firsttime;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        // Layout "1" is loaded before the branch and layout "2" at the end, so
                        // both are loaded into the activity.
                        main.mostCurrent._activity.LoadLayout("1", main.mostCurrent.activityBA);
                        continue;
                    case 1:
                        state = 8;
                        if (_firsttime) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        state = 4;
                        main._googleauth._initialize(main.processBA, main.getObject(), "oauth2", main._oauthclientid,
                                "https://www.googleapis.com/auth/gmail.send");
                        // Three permissions are requested, then the machine continues on the next
                        // activity_permissionresult event and stores its name and flag.
                        main.mostCurrent._permissions.CheckAndRequest(main.processBA, "android.permission.WRITE_EXTERNAL_STORAGE");
                        main.mostCurrent._permissions.CheckAndRequest(main.processBA, "android.permission.CAMERA");
                        main.mostCurrent._permissions.CheckAndRequest(main.processBA, "android.permission.RECORD_AUDIO");
                        Common.WaitFor("activity_permissionresult", main.processBA, this, null);
                        state = 9;
                        return;
                    case 9:
                        state = 4;
                        _permission = (String) result[0];
                        _result = (Boolean) result[1];
                        // Audio, beeper and player are set up once per process here, using the
                        // format from _process_globals.
                        main._streamer.Initialize(main.processBA, "streamer", main._samplerate, main._mono,
                                main._bitspersample, 3);
                        main._buffers.Initialize();
                        main.mostCurrent._beeper.Initialize(80, 1000);
                        main._player.Initialize2(main.processBA, "");
                        continue;
                    case 4:
                        state = 7;
                        // The default options are copied from the assets only when the file is
                        // missing, so saved settings are kept.
                        if (!File.Exists(File.getDirDefaultExternal(), "option.cvs.txt")) {
                            state = 6;
                        }
                        continue;
                    case 6:
                        state = 7;
                        File.Copy(File.getDirAssets(), "option.cvs.txt", File.getDirDefaultExternal(), "option.cvs.txt");
                        continue;
                    case 7:
                        state = 8;
                        continue;
                    case 8:
                        state = -1;
                        main.mostCurrent._activity.LoadLayout("2", main.mostCurrent.activityBA);
                        // The camera is opened before options load, and _appstarted is set only
                        // after _loadoptions, so pause and resume touch the camera only from then
                        // on.
                        main._initcamera();
                        main._loadoptions();
                        main._appstarted = true;
                        main._addfototile();
                        // Every secondary panel starts hidden, leaving panel1 as the visible
                        // screen.
                        main.mostCurrent._panel2.setVisible(false);
                        main.mostCurrent._panel4.setVisible(false);
                        main.mostCurrent._panel5.setVisible(false);
                        main.mostCurrent._panel6.setVisible(false);
                        main.mostCurrent._panel7.setVisible(false);
                        main.mostCurrent._panel8.setVisible(false);
                        main.mostCurrent._panel14.setVisible(false);
                        main.mostCurrent._panel16.setVisible(false);
                        // splash sequence on imageview19, imageview20 and imageview21
                        main._splashhidetimer.Initialize(main.processBA, "timer3", 3000L);
                        main._splashhidetimer.setEnabled(true);
                        main.mostCurrent._imageview19.setVisible(false);
                        // The bring-to-front order leaves the second image on top, the third below
                        // it and the first lowest.
                        main.mostCurrent._imageview19.BringToFront();
                        main.mostCurrent._imageview20.setVisible(false);
                        main.mostCurrent._imageview21.setVisible(false);
                        main.mostCurrent._imageview21.BringToFront();
                        main.mostCurrent._imageview20.BringToFront();
                        main.mostCurrent._imageview19.SetVisibleAnimated(1000, true);
                        main._splashshowtimer.Initialize(main.processBA, "timer4", 2900L);
                        main._splashshowtimer.setEnabled(true);
                        continue;
                    default:
                        continue;
                }
            }
        }
    }
}
