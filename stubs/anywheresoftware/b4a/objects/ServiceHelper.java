// Stand-in for the runtime's ServiceHelper: there is no starter service to wait for.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

public class ServiceHelper {
    public static class StarterHelper {
        /** True: the activity posts its layout wait itself. */
        public static boolean startFromActivity(BA processBA, Runnable waitForLayout, boolean dontAwaitStartingService) {
            return true;
        }
    }
}
