// Stand-in for the downloads host that serves the club rules and the terms (TermsDialog's HTTP GET,
// app/network/command/url/GetTermsUrlCommand: <address>?<appType>=<document>&l=<language>).
// Plain HTTP on 127.0.0.1; the client's setting TERMS_URL points at url(). It also stands for the internet host
// that the client pings when it can't reach the game server (the server's PING_URL, pingUrl()).
package standin;

import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Downloads {
    /** The text of each document ("rules", "rulespm", "terms") the host keeps; another one is not found (404). */
    public final Map<String, String> documents = new ConcurrentHashMap<>();
    /** Each query asked for. */
    public final List<String> asked = new CopyOnWriteArrayList<>();
    private final HttpServer http;

    Downloads() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/dwnld.php", exchange -> {
            String query = exchange.getRequestURI().getQuery();
            asked.add(query);
            String document = query.substring(query.indexOf('=') + 1, query.indexOf('&'));
            String text = documents.get(document);
            byte[] body = text == null ? new byte[0] : text.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(text == null ? 404 : 200, body.length == 0 ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        http.createContext("/ping", exchange -> {
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        http.start();
    }

    /** The address the game server hands the client as its PING_URL. */
    public String pingUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/ping";
    }

    /** The address the client's setting TERMS_URL takes. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/dwnld.php";
    }

    void stop() {
        http.stop(0);
    }
}
