// Stand-in for the runtime's Phone library: broadcasts and vibration.
package anywheresoftware.b4a.phone;

import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;

import anywheresoftware.b4a.BA;

public class Phone {
    public static void SendBroadcastIntent(Intent intent) {
        BA.applicationContext.sendBroadcast(intent);
    }

    public static class PhoneVibrate {
        public static void Vibrate(BA ba, long milliseconds) {
            ((Vibrator) ba.context.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(milliseconds);
        }
    }
}
