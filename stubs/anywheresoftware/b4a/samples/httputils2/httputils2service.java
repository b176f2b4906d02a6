package anywheresoftware.b4a.samples.httputils2;

// Stand-in for the HttpUtils2 library's service module: main only sets up its process globals.
public class httputils2service {
    public static String _process_globals() throws Exception {
        return "";
    }
}
