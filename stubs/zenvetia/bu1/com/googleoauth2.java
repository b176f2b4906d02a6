// Stand-in for the Google sign-in (OAuth 2) class module: no browser step, no Google; every request
// is granted with a token made here, raised as <event>_accesstokenavailable(true, token).
package zenvetia.bu1.com;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.IntentWrapper;

import java.util.UUID;

public class googleoauth2 {
    private BA ba;
    private Class<?> target;
    private String eventName;

    public String _initialize(BA _ba, Class<?> _target, String _eventname, String _clientid, String _scope) {
        ba = _ba;
        target = _target;
        eventName = _eventname;
        return "";
    }

    // Posted, so that the event arrives after the caller's WaitFor.
    public String _requestaccesstoken() {
        ba.raiseEventFromDifferentThread(this, null, 0, eventName + "_accesstokenavailable", false,
                new Object[]{Boolean.TRUE, "standin-" + UUID.randomUUID()});
        return "";
    }

    public String _handleintent(IntentWrapper _intent) {
        return "";
    }
}
