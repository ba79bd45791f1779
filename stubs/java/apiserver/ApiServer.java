// Stand-in for the teacher app's backend API server, which can't be had (see the class comment below).
package apiserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

/**
 * Stand-in for the teacher app's backend server (which can't be had): answers every endpoint of
 * com.minevex.teacher.https.HttpClient under /V2.1.0/ with the app's envelope {"success","data","msg"},
 * POST or GET, params in the query string (or a form body). Also takes uploads
 * (POST /V2.1.0/upload?type=img|video|audio, multipart part "file") and serves them and the seed's pictures
 * at /V2.1.0/files/. Binds 127.0.0.1 only. Data: stubs/data/seed.json (or -Dapiserver.seed=path, or /seed.json
 * on the class path), held in memory.
 */
public final class ApiServer {

    private static final String PREFIX = "/V2.1.0/";

    private final HttpServer server;
    private final Backend backend;
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final Map<String, String> fileTypes = new ConcurrentHashMap<>();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();

    private ApiServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        backend = new Backend(loadSeed(), getRootUrl());
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts a server on the port (0: a free one). */
    public static ApiServer start(int port) throws IOException {
        return new ApiServer(port);
    }

    /** The API root the app is pointed at, e.g. http://127.0.0.1:8081/V2.1.0/ */
    public String getRootUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + PREFIX;
    }

    /** The last verification code made for the mobile (also printed on the console). */
    public String getLastCode(String mobile) {
        return backend.lastCode(mobile);
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        ApiServer apiServer = start(args.length > 0 ? Integer.parseInt(args[0]) : 8081);
        System.out.println("[apiserver] listening at " + apiServer.getRootUrl());
    }

    private static JsonObject loadSeed() throws IOException {
        String path = System.getProperty("apiserver.seed", "stubs/data/seed.json");
        if (new File(path).isFile()) {
            try (Reader reader = Files.newBufferedReader(new File(path).toPath(), StandardCharsets.UTF_8)) {
                return new JsonParser().parse(reader).getAsJsonObject();
            }
        }
        InputStream in = ApiServer.class.getResourceAsStream("/seed.json");
        if (in == null) {
            throw new IOException("seed data not found: " + path);
        }
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new JsonParser().parse(reader).getAsJsonObject();
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String method = exchange.getRequestMethod();
            if (!path.startsWith(PREFIX)) {
                send(exchange, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            path = path.substring(PREFIX.length());
            if (path.startsWith("files/") && "GET".equals(method)) {
                serveFile(exchange, path.substring("files/".length()));
                return;
            }
            byte[] body = readAll(exchange.getRequestBody());
            if (path.equals("upload") && "POST".equals(method)) {
                upload(exchange, body);
                return;
            }
            Map<String, String> params = parseQuery(exchange.getRequestURI().getRawQuery());
            String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            if (contentType != null && contentType.contains("application/x-www-form-urlencoded")) {
                params.putAll(parseQuery(new String(body, StandardCharsets.UTF_8)));
            }
            Object data;
            try {
                data = backend.call(path, params);
                if (data == null) {
                    answer(exchange, 404, false, "", "接口不存在: " + path);
                    return;
                }
            } catch (Backend.Fail fail) {
                answer(exchange, 200, false, "", fail.getMessage());
                return;
            }
            answer(exchange, 200, true, data, "");
        } catch (RuntimeException e) {
            e.printStackTrace();
            answer(exchange, 200, false, "", "服务器错误");
        } finally {
            exchange.close();
        }
    }

    private void answer(HttpExchange exchange, int status, boolean success, Object data, String msg) throws IOException {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("success", success);
        envelope.add("data", gson.toJsonTree(data));
        envelope.addProperty("msg", msg);
        send(exchange, status, "application/json; charset=utf-8", gson.toJson(envelope).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static Map<String, String> parseQuery(String query) {
        Map<String, String> params = new HashMap<>();
        if (query == null) {
            return params;
        }
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            try {
                params.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (IOException | IllegalArgumentException e) {
                // a malformed pair is left out
            }
        }
        return params;
    }

    /*****************************上传, 文件**********************************************/

    /** Stores the multipart part "file"; data = the full URL it is served at, built from the Host header. */
    private void upload(HttpExchange exchange, byte[] body) throws IOException {
        Map<String, String> params = parseQuery(exchange.getRequestURI().getRawQuery());
        String type = params.get("type");
        if (!"img".equals(type) && !"video".equals(type) && !"audio".equals(type)) {
            answer(exchange, 200, false, "", "上传类型错误");
            return;
        }
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        int b = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (b < 0) {
            answer(exchange, 200, false, "", "请使用 multipart/form-data 上传");
            return;
        }
        String boundary = contentType.substring(b + "boundary=".length()).split(";")[0].replace("\"", "").trim();
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        for (int start = indexOf(body, delimiter, 0); start >= 0; ) {
            int next = indexOf(body, ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1), start + delimiter.length);
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (next < 0 || headerEnd < 0 || headerEnd > next) {
                break;
            }
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            if (headers.matches("(?s).*name=\"file\".*")) {
                String fileName = headers.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1");
                String ext = fileName.equals(headers) || fileName.lastIndexOf('.') < 0 ? defaultExt(type)
                        : fileName.substring(fileName.lastIndexOf('.')).toLowerCase(Locale.ROOT);
                String name = type + "-" + System.nanoTime() + ext;
                byte[] bytes = new byte[next - headerEnd - 4];
                System.arraycopy(body, headerEnd + 4, bytes, 0, bytes.length);
                files.put(name, bytes);
                String partType = headers.replaceAll("(?s).*Content-Type:\\s*([^\\r\\n]*).*", "$1");
                fileTypes.put(name, partType.equals(headers) ? contentType(name) : partType.trim());
                String host = exchange.getRequestHeaders().getFirst("Host");
                answer(exchange, 200, true, "http://" + (host != null ? host : "127.0.0.1:" + server.getAddress().getPort())
                        + PREFIX + "files/" + name, "");
                return;
            }
            start = next + 2;
        }
        answer(exchange, 200, false, "", "没有上传文件");
    }

    private static String defaultExt(String type) {
        return "img".equals(type) ? ".jpg" : "video".equals(type) ? ".mp4" : ".mp3";
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /** An uploaded file, or for a seed picture name (.png) a small plain picture, or for a seed package (.apk) a placeholder. */
    private void serveFile(HttpExchange exchange, String name) throws IOException {
        try {
            byte[] bytes = files.get(name);
            if (bytes != null) {
                send(exchange, 200, fileTypes.get(name), bytes);
            } else if (name.endsWith(".png")) {
                BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
                int rgb = Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.45f, 0.9f);
                for (int x = 0; x < 64; x++) {
                    for (int y = 0; y < 64; y++) {
                        image.setRGB(x, y, rgb);
                    }
                }
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                ImageIO.write(image, "png", out);
                send(exchange, 200, "image/png", out.toByteArray());
            } else if (name.endsWith(".apk")) {
                // 种子里新版本的安装包: 一个小的占位包
                byte[] apk = new byte[16 * 1024];
                apk[0] = 'P';
                apk[1] = 'K';
                send(exchange, 200, "application/vnd.android.package-archive", apk);
            } else {
                send(exchange, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } finally {
            exchange.close();
        }
    }

    private static String contentType(String name) {
        String type = java.net.URLConnection.guessContentTypeFromName(name);
        return type != null ? type : "application/octet-stream";
    }
}
