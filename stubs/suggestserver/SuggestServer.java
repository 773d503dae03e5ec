// Stand-in for the search-suggestion server (stubs/): a loopback HTTP server that answers
// /complete/search?q=... with [query, [suggestion, ...]], the phrases of words.txt that start with
// the query, then those that contain it. suggestserver.https.Handler sends the app's requests here.
package suggestserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

public final class SuggestServer {

    private static final int MAX_SUGGESTIONS = 10;
    private static HttpServer server;
    private static List<String> phrases;

    private SuggestServer() {
    }

    /** The server's address; the server starts on a free loopback port at the first call. */
    public static synchronized InetSocketAddress address() throws IOException {
        if (server == null) {
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                    SuggestServer.class.getResourceAsStream("words.txt"), StandardCharsets.UTF_8))) {
                phrases = reader.lines().map(String::trim).filter(line -> !line.isEmpty()).collect(Collectors.toList());
            }
            HttpServer created = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            created.createContext("/complete/search", SuggestServer::answer);
            // Started from a daemon thread, so that the server's own thread is a daemon too and
            // never keeps the process alive.
            Thread starter = new Thread(created::start);
            starter.setDaemon(true);
            starter.start();
            try {
                starter.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new IOException(e);
            }
            server = created;
        }
        return server.getAddress();
    }

    /**
     * Suggestions come only from the fixed words.txt list, in file order within each pass, not
     * ranked by popularity as the real service does.
     */
    static List<String> suggestions(String query) {
        String wanted = query.trim().toLowerCase(Locale.ROOT);
        List<String> result = new ArrayList<>();
        for (boolean prefix : new boolean[]{true, false}) {
            for (String phrase : phrases) {
                String lower = phrase.toLowerCase(Locale.ROOT);
                boolean matches = prefix ? lower.startsWith(wanted) : !lower.startsWith(wanted) && lower.contains(wanted);
                if (matches && !lower.equals(wanted) && result.size() < MAX_SUGGESTIONS) {
                    result.add(phrase);
                }
            }
        }
        return result;
    }

    private static void answer(HttpExchange exchange) throws IOException {
        String query = "";
        String rawQuery = exchange.getRequestURI().getRawQuery();
        // Only q is read; parameters such as client or hl, which the real service uses to pick
        // response format and language, are ignored.
        for (String parameter : rawQuery == null ? new String[0] : rawQuery.split("&")) {
            if (parameter.startsWith("q=")) {
                query = URLDecoder.decode(parameter.substring(2), StandardCharsets.UTF_8);
            }
        }
        StringBuilder json = new StringBuilder("[").append(quote(query)).append(",[");
        List<String> found = suggestions(query);
        for (int i = 0; i < found.size(); i++) {
            json.append(i == 0 ? "" : ",").append(quote(found.get(i)));
        }
        byte[] body = json.append("]]").toString().getBytes(StandardCharsets.US_ASCII);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** A JSON string in plain ASCII (other characters as \\u escapes), whatever charset the reader uses. */
    private static String quote(String text) {
        StringBuilder quoted = new StringBuilder("\"");
        for (char c : text.toCharArray()) {
            if (c == '"' || c == '\\') {
                quoted.append('\\').append(c);
            } else if (c < 0x20 || c > 0x7e) {
                quoted.append(String.format("\\u%04x", (int) c));
            } else {
                quoted.append(c);
            }
        }
        return quoted.append('"').toString();
    }
}
