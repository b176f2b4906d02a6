// Stand-in for the HttpUtils2 library's job class: one POST of a string with the JDK's HttpClient,
// then the event "jobdone" with the job. The system property httpjob.redirect ("fromPrefix=toPrefix")
// replaces the start of a URL, so that an address written in the code can reach a server on this machine.
package anywheresoftware.b4a.samples.httputils2;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

public class httpjob {
    public boolean _success;
    private BA ba;
    private String url;
    private String text;
    private request req;
    private String response = "";

    // The request that _getrequest() hands out; the headers are read when the job is sent.
    public static class request {
        final java.util.LinkedHashMap<String, String> headers = new java.util.LinkedHashMap<>();

        public void SetHeader(String name, String value) {
            headers.put(name, value);
        }

        public void SetContentType(String type) {
            headers.put("Content-Type", type);
        }
    }

    public static class _multipartfiledata {
        public String Dir = "";
        public String FileName = "";
        public String ContentType = "";
    }

    public String _initialize(BA _ba, String name, Class<?> target) {
        ba = _ba;
        return "";
    }

    // Only records the request: the caller sets headers afterwards, so the send starts once the current sub has returned.
    public String _poststring(String _url, String _text) {
        url = _url;
        text = _text;
        req = new request();
        BA.handler.post(() -> new Thread(this::send, "httpjob").start());
        return "";
    }

    public request _getrequest() {
        return req;
    }

    public String _getstring() {
        return response;
    }

    public String _release() {
        response = "";
        return "";
    }

    private void send() {
        try {
            String target = url;
            String redirect = System.getProperty("httpjob.redirect", "");
            int eq = redirect.indexOf('=');
            if (eq > 0 && target.startsWith(redirect.substring(0, eq))) {
                target = redirect.substring(eq + 1) + target.substring(eq);
            }
            HttpRequest.Builder b = HttpRequest.newBuilder(URI.create(target)).timeout(Duration.ofSeconds(30))
                    .POST(HttpRequest.BodyPublishers.ofString(text, StandardCharsets.UTF_8));
            req.headers.forEach(b::header);
            HttpResponse<String> r = HttpClient.newBuilder().connectTimeout(Duration.ofSeconds(10)).build()
                    .send(b.build(), HttpResponse.BodyHandlers.ofString(StandardCharsets.UTF_8));
            response = r.body();
            _success = r.statusCode() / 100 == 2;
        } catch (Exception e) {
            Common.Log("httpjob: " + e);
            _success = false;
        }
        ba.raiseEventFromDifferentThread(this, null, 0, "jobdone", true, new Object[]{this});
    }
}
