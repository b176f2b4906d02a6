/*
 * Robolectric tests that drive main's screens with taps, editor actions and key events. They then
 * check which panels are shown, the button captions and icons, the files written, and the toasts.
 * Each test starts from Host.start with every permission granted, and each action is followed by
 * looper time. Captions are compared with lines of the asset text files rather than with fixed
 * strings.
 */
package zenvetia.bu1.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static zenvetia.bu1.com.Host.assertIcon;
import static zenvetia.bu1.com.Host.shown;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.streams.File;
import de.donmanfred.IconButtonWrapper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;

/** Start, location, note, options, info and privacy, reset and the back key, driven as a user does. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreensTest {
    private main m;

    @Before
    public void setUp() throws Exception {
        m = Host.start();
    }

    private static void tap(ViewWrapper<?> w) {
        w.getObject().performClick();
        Host.idle(500);
    }

    /**
     * line is a zero-based index into the asset file's lines.
     */
    private static String text(int line, String file) throws Exception {
        return (String) File.ReadList(File.getDirAssets(), file).Get(line);
    }

    /**
     * An autotextsize base holds its label as child 0, which is where _designercreateview adds it.
     */
    private static TextView label(View base) {
        return (TextView) ((ViewGroup) base).getChildAt(0);
    }

    @Test
    public void startShowsMainScreenCaptionedInTheSavedLanguageAfterTheSplash() throws Exception {
        // Eight seconds covers the splash; afterwards panel1 is the only one of these panels
        // shown.
        Host.idle(8000);
        assertTrue(shown(m._panel1));
        for (ViewWrapper<?> p : Arrays.asList(m._panel2, m._panel4, m._panel5, m._panel6, m._panel7, m._panel8, m._panel14, m._panel16))
            assertFalse(shown(p));
        IconButtonWrapper[] buttons = {m._button1, m._button2, m._button3, m._button4, m._button5};
        for (int i = 0; i < 5; i++)
            assertEquals(text(i, "text.cvs.txt"), buttons[i].getObject().getText().toString());
        assertIcon("standort.png", m._button1);
        assertIcon("textedit.png", m._button2);
        assertIcon("playinactiv.png", m._button3);
        assertIcon("sprache.png", m._button4);
        assertIcon("senden.png", m._button5);
        // With no photos the strip holds only the tile that adds photos.
        assertEquals(1, m._hsv1._getsize());
        assertFalse(shown(m._imageview19));
        assertFalse(shown(m._imageview20));
        assertTrue(shown(m._imageview21));
    }

    @Test
    public void startWaitsForThePermissionAnswer() throws Exception {
        // Denied before the launch, so main starts without the permissions and has to ask.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).denyPermissions("android.permission.CAMERA",
                "android.permission.RECORD_AUDIO", "android.permission.WRITE_EXTERNAL_STORAGE");
        m = Host.launch();
        // While main waits for the answer the layout isn't loaded, so panel1 has no view yet.
        assertEquals(null, m._panel1.getObject());
        String[] asked = shadowOf(m).getLastRequestedPermission().requestedPermissions;
        assertEquals("android.permission.RECORD_AUDIO", asked[0]);
        // Request code 1, with one result of 0 (PERMISSION_GRANTED) for the first permission; main
        // then goes on and shows panel1.
        m.onRequestPermissionsResult(1, asked, new int[] {0});
        Host.idle(500);
        assertTrue(shown(m._panel1));
    }

    @Test
    public void locationIsKeptOrCleared() throws Exception {
        tap(m._button1);
        assertTrue(shown(m._panel4));
        assertFalse(shown(m._panel1));
        m._edittext2.setText("Hall 3, gate 2");
        // imageview14 keeps the typed location and marks button1 with the -true icon; imageview1
        // later clears it.
        tap(m._imageview14);
        assertTrue(shown(m._panel1));
        assertFalse(shown(m._panel4));
        assertIcon("standort-true.png", m._button1);
        tap(m._button1);
        tap(m._imageview1);
        assertEquals("", m._edittext2.getText());
        assertIcon("standort.png", m._button1);
    }

    @Test
    public void noteIsKeptOrCleared() throws Exception {
        tap(m._button2);
        assertTrue(shown(m._panel6));
        m._edittext1.setText("Pallet fell from the rack");
        // The note panel's children by index: 3 keeps the note and 2 clears it.
        View keep = m._panel6.getObject().getChildAt(3), clear = m._panel6.getObject().getChildAt(2);
        keep.performClick();
        Host.idle(500);
        assertTrue(shown(m._panel1));
        assertIcon("textedit-true.png", m._button2);
        tap(m._button2);
        clear.performClick();
        Host.idle(500);
        assertEquals("", m._edittext1.getText());
        assertIcon("textedit.png", m._button2);
    }

    @Test
    public void optionsAreSavedWithDashForNoAddressAndReloadTheTexts() throws Exception {
        tap(m._iv2);
        assertTrue(shown(m._panel8));
        tap(m._imageview11);
        tap(m._imageview17);
        m._edittext3.setText("safety@example.org");
        // The done action commits each address field as the keyboard would.
        m._edittext3.getObject().onEditorAction(EditorInfo.IME_ACTION_DONE);
        m._edittext4.setText("");
        m._edittext4.getObject().onEditorAction(EditorInfo.IME_ACTION_DONE);
        tap(m._imageview9);
        assertEquals("option saved", ShadowToast.getTextOfLatestToast());
        List<String> saved = Files.readAllLines(Paths.get(File.getDirDefaultExternal(), "option.cvs.txt"));
        // The file holds the option header line, the two chosen values, the address, and "-" for
        // the empty second address, which reads back as "".
        assertEquals(Arrays.asList(text(0, "option.cvs.txt"), "2", "3.0", "safety@example.org", "-"), saved);
        assertEquals("", main._sentcc);
        // Captions reload from texte.cvs.txt after saving.
        assertEquals(text(0, "texte.cvs.txt"), m._button1.getObject().getText().toString());
        assertTrue(shown(m._panel1));
        tap(m._iv2);
        tap(m._imageview10);
        tap(m._imageview7);
        // The language code stays "2" after options are opened again and left with these two taps.
        assertEquals("2", main._languagecode);
        assertTrue(shown(m._panel1));
    }

    @Test
    public void infoAndPrivacyOpenAndCloseOnATap() throws Exception {
        tap(m._iv2);
        // Info opens in panel14 and disables the save image until it is closed.
        tap(m._panel12);
        assertTrue(shown(m._panel14));
        assertFalse(m._imageview9.getObject().isEnabled());
        tap(m._panel14);
        assertFalse(shown(m._panel14));
        assertTrue(m._imageview9.getObject().isEnabled());
        tap(m._panel15);
        assertTrue(shown(m._panel16));
        // Child 1 of the privacy panel is an autotextsize base whose label shows the privacy text.
        assertTrue(label(m._panel16.getObject().getChildAt(1)).getText().toString().startsWith("diese APP"));
        tap(m._panel16);
        assertFalse(shown(m._panel16));
    }

    @Test
    public void autoTextSizeShrinksALongTextToFitTheBox() throws Exception {
        // Child 0 of panel16 holds autotextsize16's label. The longer text has to wrap, so the
        // bisection settles on a smaller size.
        TextView title = label(m._panel16.getObject().getChildAt(0));
        m._autotextsize16._settext("Info");
        float shortSize = title.getTextSize();
        m._autotextsize16._settext("A much longer title that has to wrap over several lines to fit in the box");
        assertTrue(title.getTextSize() < shortSize);
    }

    @Test
    public void resetDeletesRecordingAndPhotosAndExits() throws Exception {
        String dir = File.getDirDefaultExternal();
        Files.write(Paths.get(dir, "recording.wav"), new byte[44]);
        Files.write(Paths.get(dir, "0.jpg"), new byte[10]);
        tap(m._iv2);
        // panel13 deletes the recording and the photos, and then finishes the activity.
        tap(m._panel13);
        assertFalse(File.Exists(dir, "recording.wav"));
        assertFalse(File.Exists(dir, "0.jpg"));
        assertTrue(m.isFinishing());
    }

    private void back() {
        // Only the key-down event is sent, as the back handler reacts to it.
        m.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Host.idle(100);
    }

    @Test
    public void backTwiceWithinTwoSecondsExitsAndOnlyWarnsAfterTheTimer() throws Exception {
        Files.write(Paths.get(File.getDirDefaultExternal(), "0.jpg"), new byte[10]);
        back();
        assertEquals(text(6, "text.cvs.txt"), ShadowToast.getTextOfLatestToast());
        // After 2.1 s the two-second window has passed, so the next back warns again instead of
        // exiting.
        Host.idle(2100);
        back();
        assertFalse(m.isFinishing());
        // A back within two seconds of the warning exits and deletes the photos.
        back();
        assertTrue(m.isFinishing());
        assertFalse(File.Exists(File.getDirDefaultExternal(), "0.jpg"));
    }
}
