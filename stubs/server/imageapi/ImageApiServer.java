// Stand-in for the app's image web API (the real server can't be reached here).
// Answers POST <any base>/ApiImageData/getImages (form fields key, type, appid, page) with a JSON
// page of 10 image links, and serves GET <any base>/images/N.png from stubs/server/images/.
// Start from the repo root: java stubs/server/imageapi/ImageApiServer.java PORT [KEY]   (default key YOUR_API_KEY)

package imageapi;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.stream.Stream;

public class ImageApiServer {
    static final String API = "/ApiImageData/getImages";
    static final int PAGE_SIZE = 10;
    static final Path IMAGES = Paths.get("stubs/server/images");

    public static HttpServer start(int port, String key) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", ex -> {
            try {
                handle(ex, key);
            } catch (Exception e) {
                send(ex, 500, "text/plain", "error".getBytes(StandardCharsets.UTF_8));
            } finally {
                ex.close();
            }
        });
        server.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "image-api");
            t.setDaemon(true); // don't keep a test JVM alive after stop(0)
            return t;
        }));
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        String key = args.length > 1 ? args[1] : "YOUR_API_KEY";
        HttpServer server = start(port, key);
        System.out.println("Image API stand-in listening on http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    static void handle(HttpExchange ex, String key) throws IOException {
        String method = ex.getRequestMethod();
        String path = ex.getRequestURI().getPath();
        if (method.equals("POST") && path.endsWith(API)) {
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String json = images(parseForm(body), key, hostOf(ex), path.substring(0, path.length() - API.length()));
            send(ex, 200, "application/json; charset=UTF-8", json.getBytes(StandardCharsets.UTF_8));
            return;
        }
        int slash = path.lastIndexOf('/');
        String name = path.substring(slash + 1);
        if (method.equals("GET") && slash >= 0 && path.substring(0, slash).endsWith("/images")
                && name.matches("[0-9]+\\.png")) {
            Path file = IMAGES.resolve(name);
            if (Files.isRegularFile(file)) {
                send(ex, 200, "image/png", Files.readAllBytes(file));
                return;
            }
        }
        send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
    }

    static String images(Map<String, String> form, String key, String host, String base) throws IOException {
        if (!key.equals(form.get("key"))) return "{\"success\":0}";
        int page = Integer.parseInt(form.getOrDefault("page", "0"));
        List<Integer> all = imageNumbers();
        StringBuilder sb = new StringBuilder("{\"success\":1,\"thumbData\":[");
        long from = (long) page * PAGE_SIZE;
        for (long i = from; i < Math.min(all.size(), from + PAGE_SIZE); i++) {
            int n = all.get((int) i);
            if (i > from) sb.append(',');
            sb.append("{\"img_cat_Id\":1,\"cat_name\":\"").append("Image ").append(n)
              .append("\",\"img_link\":\"").append("http://" + host + base + "/images/" + n + ".png")
              .append("\"}");
        }
        return sb.append("]}").toString();
    }

    static List<Integer> imageNumbers() throws IOException {
        List<Integer> nums = new ArrayList<>();
        if (!Files.isDirectory(IMAGES)) return nums;
        try (Stream<Path> files = Files.list(IMAGES)) {
            files.map(p -> p.getFileName().toString())
                 .filter(s -> s.matches("[0-9]{1,9}\\.png"))
                 .forEach(s -> nums.add(Integer.parseInt(s.substring(0, s.length() - 4))));
        }
        nums.sort(null);
        return nums;
    }

    static Map<String, String> parseForm(String body) {
        Map<String, String> map = new HashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return map;
    }

    static String hostOf(HttpExchange ex) {
        String host = ex.getRequestHeaders().getFirst("Host");
        return host == null || host.isBlank() ? "127.0.0.1:" + ex.getLocalAddress().getPort() : host;
    }

    static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
