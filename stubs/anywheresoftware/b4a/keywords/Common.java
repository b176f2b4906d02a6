// Stand-in for the runtime's Common keywords (messages, sizes, bitmaps, WaitFor and Sleep).
package anywheresoftware.b4a.keywords;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

public class Common {
    /**
     * Density is fixed at 1 in this stub, so dip values equal pixels here. The runtime sets it
     * from the device's display density.
     */
    public static final float Density = 1f;

    public static class Gravity {
        public static final int CENTER = android.view.Gravity.CENTER;
        public static final int FILL = android.view.Gravity.FILL;
    }

    public static class KeyCodes {
        public static final int KEYCODE_BACK = KeyEvent.KEYCODE_BACK;
    }

    public static void Log(String text) {
        Log.i("B4A", text);
    }

    /** Finishes the current activity; the host owns the process. */
    public static void ExitApplication() {
        Activity a = BA.currentActivity();
        if (a != null)
            a.finish();
    }

    public static void ToastMessageShow(CharSequence message, boolean longDuration) {
        Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    /** Shows the message in a dialog and returns at once. */
    public static void Msgbox(CharSequence message, CharSequence title, BA ba) {
        Msgbox.dismiss(false);
        AlertDialog dialog = new AlertDialog.Builder(ba.activity).setTitle(title).setMessage(message)
                .setPositiveButton("OK", null).create();
        dialog.show();
        Msgbox.visible = dialog;
    }

    public static int PerXToCurrent(float percent, BA ba) {
        return (int) (percent / 100 * ba.vg.getWidth());
    }

    public static int PerYToCurrent(float percent, BA ba) {
        return (int) (percent / 100 * ba.vg.getHeight());
    }

    public static CanvasWrapper.BitmapWrapper LoadBitmap(String dir, String fileName) throws java.io.IOException {
        CanvasWrapper.BitmapWrapper b = new CanvasWrapper.BitmapWrapper();
        b.Initialize(dir, fileName);
        return b;
    }

    /**
     * The format argument is ignored in this stub. The runtime uses it to choose how the value is
     * written.
     */
    public static String SmartStringFormatter(String format, Object value) {
        if (value instanceof Number && ((Number) value).doubleValue() == Math.rint(((Number) value).doubleValue()))
            return Long.toString(((Number) value).longValue());
        return String.valueOf(value);
    }

    public static char Chr(int code) {
        return (char) code;
    }

    /** The sub is resumed with the event's arguments when the event is raised (from that sender, if one is given). */
    public static void WaitFor(String event, BA ba, BA.ResumableSub rs, Object sender) {
        ba.waitFor(event, rs, sender);
    }

    public static void Sleep(final BA ba, final BA.ResumableSub rs, int milliseconds) {
        BA.handler.postDelayed(() -> {
            try {
                rs.resume(ba, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }, milliseconds);
    }
}
