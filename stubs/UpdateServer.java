// Stand-in for the app's update server, for running the app on this machine: not the real server.
// Run: java stubs/UpdateServer.java PORT TABLE_FILE. Listens on 127.0.0.1 only. For GET ...?bundle=B
// it answers {"status": true, "url": U} when a line "B U" of the table file lists B, else {"status": false}.
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

public class UpdateServer {

    public static void main(String[] args) throws Exception {
        Map<String, String> table = new HashMap<>();
        for (String line : Files.readAllLines(Path.of(args[1]))) {
            String[] parts = line.trim().split("\\s+");
            if (parts.length == 2) {
                table.put(parts[0], parts[1]);
            }
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/", exchange -> {
            String bundle = null;
            String query = exchange.getRequestURI().getRawQuery();
            for (String pair : query == null ? new String[0] : query.split("&")) {
                if (pair.startsWith("bundle=")) {
                    bundle = URLDecoder.decode(pair.substring(7), StandardCharsets.UTF_8);
                }
            }
            String url = table.get(bundle);
            String body = url == null ? "{\"status\": false}"
                    : "{\"status\": true, \"url\": \"" + url.replace("\\", "\\\\").replace("\"", "\\\"") + "\"}";
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        System.out.println("update server stand-in on http://127.0.0.1:" + args[0] + "/ with " + table.size() + " bundle(s)");
    }
}
