// Stand-in for the HttpUtils2 library's service module: main only sets up its process globals.
package anywheresoftware.b4a.samples.httputils2;

public class httputils2service {
    public static String _process_globals() throws Exception {
        return "";
    }
}
