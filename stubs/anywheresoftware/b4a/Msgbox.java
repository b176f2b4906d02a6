// Stand-in for the runtime's Msgbox: keeps the message dialog that is showing.
package anywheresoftware.b4a;

import android.app.Dialog;

public class Msgbox {
    public static boolean isDismissing;
    public static Dialog visible;

    public static void dismiss(boolean includeAsync) {
        if (visible != null && visible.isShowing())
            visible.dismiss();
        visible = null;
    }
}
