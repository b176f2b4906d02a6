// Stand-in for Gmail's "send message" upload address (POST /upload/gmail/v1/users/me/messages/send),
// on this machine's loopback: it takes a message/rfc822 body, refuses it without a bearer token (401)
// or without a To header (400), else stores it in its outbox folder as <id>.eml and answers {"id":"<id>"}.
// Run: java -cp target/classes zenvetia.bu1.com.gmailstandin.GmailServer <port> <outbox folder>
package zenvetia.bu1.com.gmailstandin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.UUID;

public class GmailServer {
    static final String PATH = "/upload/gmail/v1/users/me/messages/send";
    private final HttpServer server;
    private final File outbox;

    private GmailServer(HttpServer server, File outbox) {
        this.server = server;
        this.outbox = outbox;
    }

    public static GmailServer start(int port, File outbox) throws IOException {
        outbox.mkdirs();
        HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        GmailServer g = new GmailServer(s, outbox);
        s.createContext(PATH, g::handle);
        s.start();
        return g;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        byte[] body = ex.getRequestBody().readAllBytes();
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (auth == null || !auth.startsWith("Bearer ") || auth.substring(7).isBlank()) {
            answer(ex, 401, "{\"error\":\"no bearer token\"}");
        } else if (!hasTo(new String(body, StandardCharsets.UTF_8))) {
            answer(ex, 400, "{\"error\":\"no To header\"}");
        } else {
            String id = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
            Files.write(new File(outbox, id + ".eml").toPath(), body);
            answer(ex, 200, "{\"id\":\"" + id + "\"}");
        }
    }

    // A "To:" line with an address among the headers (before the first empty line).
    private static boolean hasTo(String message) {
        for (String line : message.split("\r?\n")) {
            if (line.isEmpty()) {
                return false;
            }
            if (line.regionMatches(true, 0, "To:", 0, 3) && !line.substring(3).isBlank()) {
                return true;
            }
        }
        return false;
    }

    private static void answer(HttpExchange ex, int code, String json) throws IOException {
        byte[] b = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(code, b.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(b);
        }
    }

    public static void main(String[] args) throws IOException {
        GmailServer g = start(Integer.parseInt(args[0]), new File(args[1]));
        System.out.println("Gmail stand-in on 127.0.0.1:" + g.port() + ", outbox " + g.outbox.getAbsolutePath());
    }
}
