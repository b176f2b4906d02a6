/*
 * Holds the process-globals hook, which sets nothing and returns an empty string.
 */
package zenvetia.bu1.com;

public class starter {

    public static String _process_globals() throws Exception {
        return "";
    }
}
