// Replacement for the app's backend, which can't be had: one in-memory HTTP server answering every call of
// url/ApiService.java under /zw/ (form POSTs, the two GETs, the multipart upload, the update download) and
// serving pictures and uploads from the host root. Sample data comes from backend/data.json on the class path.
// The calls themselves are in Calls.java; this file holds the store, the HTTP plumbing and small helpers.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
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
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public class Server {

    // The store. Every row is a Map of String values (a few ints, see Calls.view); tests may read and change it,
    // holding the Server's lock (synchronized (server) {...}) while the server is running.
    public final List<Map<String, Object>> users = table();      // shippers "d", drivers "s", receivers "z"
    public final List<Map<String, Object>> companies = table();  // dispatch addresses / receiving mills, by customer_id
    public final List<Map<String, Object>> mine = table();       // a shipper's receivers: customer_id, zc_customer_id
    public final List<Map<String, Object>> orders = table();
    public final List<Map<String, Object>> templates = table();
    public final List<Map<String, Object>> messages = table();   // by phone; status "1" = read
    public final List<Map<String, Object>> banners = table();    // type h / y / d, pic
    public final List<Map<String, Object>> params = table();     // table, code, name, value
    public final List<Map<String, Object>> offers = table();     // trucks offered (Inter_getOrderDriver)
    public final List<Map<String, Object>> news = table();       // mill news (Inter_getOrderZc)
    public final Map<String, List<Map<String, Object>>> dicts = new LinkedHashMap<>();  // para -> rows id, name
    public final Map<String, Object> app = new LinkedHashMap<>();   // version (int), apk
    public final Map<String, String> codes = new HashMap<>();       // phone -> last verify code sent
    public final File dir;                                          // pictures, uploads and the update file
    int seq = 100;                                                  // ids of new rows

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private final HttpServer http;
    private final Calls calls = new Calls(this);

    private Server(int port) throws IOException {
        dir = Files.createTempDirectory("backend").toFile();
        load();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public static Server start(int port) throws IOException {
        return new Server(port);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public static void main(String[] args) throws IOException {
        Server server = start(args.length > 0 ? Integer.parseInt(args[0]) : 9090);
        System.out.println("backend listening on http://127.0.0.1:" + server.port() + "/zw/");
    }

    String nextId() {
        return String.valueOf(seq++);
    }

    // ---- sample data ----

    private void load() throws IOException {
        JsonObject d;
        try (InputStream in = Server.class.getResourceAsStream("/backend/data.json")) {
            d = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        for (Map.Entry<String, JsonElement> e : d.entrySet()) {
            String k = e.getKey();
            if (k.equals("dicts")) {
                for (Map.Entry<String, JsonElement> t : e.getValue().getAsJsonObject().entrySet()) {
                    dicts.put(t.getKey(), rows(t.getValue()));
                }
            } else if (k.equals("app")) {
                app.putAll(flat(e.getValue().getAsJsonObject()));
                app.put("version", Integer.parseInt((String) app.get("version")));
            } else if (!k.startsWith("_")) {
                try {
                    @SuppressWarnings("unchecked")
                    List<Map<String, Object>> t = (List<Map<String, Object>>) Server.class.getField(k).get(this);
                    t.addAll(rows(e.getValue()));
                } catch (ReflectiveOperationException x) {
                    throw new IOException("data.json: unknown table " + k);
                }
            }
        }
        if (System.getProperty("java.awt.headless") == null) System.setProperty("java.awt.headless", "true");
        for (Map<String, Object> b : banners) {
            BufferedImage img = new BufferedImage(96, 48, BufferedImage.TYPE_INT_RGB);
            int c = Color.decode(s(b, "color")).getRGB();
            for (int y = 0; y < img.getHeight(); y++) for (int x = 0; x < img.getWidth(); x++) img.setRGB(x, y, c);
            File png = new File(dir, s(b, "pic"));
            png.getParentFile().mkdirs();
            ImageIO.write(img, "png", png);
        }
        File apk = new File(dir, "download/DBZ.apk");
        apk.getParentFile().mkdirs();
        Files.write(apk.toPath(), s(app, "apk").getBytes(StandardCharsets.UTF_8));
    }

    private static List<Map<String, Object>> rows(JsonElement a) {
        List<Map<String, Object>> t = table();
        for (JsonElement r : a.getAsJsonArray()) t.add(flat(r.getAsJsonObject()));
        return t;
    }

    private static Map<String, Object> flat(JsonObject o) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> e : o.entrySet()) m.put(e.getKey(), e.getValue().getAsString());
        return m;
    }

    // ---- HTTP ----

    static final class Part {
        final String filename;
        final byte[] data;

        Part(String filename, byte[] data) {
            this.filename = filename;
            this.data = data;
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (!path.startsWith("/zw/")) {
                serve(ex, path);
                return;
            }
            String name = path.substring(4);
            Map<String, String> p = new HashMap<>();
            form(ex.getRequestURI().getRawQuery(), p);
            byte[] body = readAll(ex.getRequestBody());
            String ct = ex.getRequestHeaders().getFirst("Content-Type");
            List<Part> parts = new ArrayList<>();
            if (ct != null && ct.startsWith("multipart/form-data")) multipart(ct, body, p, parts);
            else form(new String(body, StandardCharsets.UTF_8), p);
            if (name.equals("Inter_downLoadNewApp.action")) {
                serve(ex, "/download/DBZ.apk");
                return;
            }
            Object answer;
            String json;
            synchronized (this) {  // rows are serialized under the lock too, as some answers hold stored maps
                answer = calls.call(name, p, parts);
                json = GSON.toJson(answer != null ? answer : fail("无此接口: " + name));
            }
            send(ex, answer == null ? 404 : 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "application/json; charset=utf-8", GSON.toJson(fail("服务器错误: " + e)).getBytes(StandardCharsets.UTF_8));
        }
    }

    private void serve(HttpExchange ex, String path) throws IOException {
        File f = new File(dir, path);
        if (path.contains("..") || !f.isFile()) {
            send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        byte[] b = Files.readAllBytes(f.toPath());
        String ext = path.substring(path.lastIndexOf('.') + 1).toLowerCase();
        String type = ext.equals("png") ? "image/png" : ext.equals("mp4") ? "video/mp4" : ext.equals("apk")
                ? "application/vnd.android.package-archive" : ext.matches("jpe?g") ? "image/jpeg" : "application/octet-stream";
        send(ex, 200, type, b);
    }

    private static void send(HttpExchange ex, int code, String type, byte[] b) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, b.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(b);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void form(String s, Map<String, String> p) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) p.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
    }

    // Text parts go into the form, file parts into parts.
    private static void multipart(String ct, byte[] body, Map<String, String> p, List<Part> parts) {
        byte[] sep = ("--" + ct.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1")).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        for (int at = indexOf(body, sep, 0); at >= 0; ) {
            int start = at + sep.length + 2, next = indexOf(body, sep, start), head = indexOf(body, blank, start);
            if (next < 0 || head < 0 || head > next) break;
            String headers = new String(body, start, head - start, StandardCharsets.UTF_8);
            byte[] data = Arrays.copyOfRange(body, head + 4, next - 2);
            String name = attr(headers, "name"), file = attr(headers, "filename");
            if (file != null) parts.add(new Part(file, data));
            else if (name != null) p.put(name, new String(data, StandardCharsets.UTF_8));
            at = next;
        }
    }

    private static String attr(String headers, String key) {
        Matcher m = Pattern.compile("[;\\s]" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = from; i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    // ---- helpers for Calls ----

    static List<Map<String, Object>> table() {
        return new ArrayList<>();
    }

    static String s(Map<String, ?> m, String k) {
        Object v = m == null ? null : m.get(k);
        return v == null ? "" : String.valueOf(v);
    }

    static int num(String v, int dflt) {
        try {
            return Integer.parseInt(v.trim());
        } catch (RuntimeException e) {
            return dflt;
        }
    }

    // A field the app sends through B64.getBase64: Base64 of UTF-8 on one line. Missing -> "", not Base64/UTF-8 -> as sent.
    static String b64(Map<String, String> p, String k) {
        String v = p.get(k);
        if (v == null) return "";
        try {
            byte[] b = Base64.getDecoder().decode(v);
            return StandardCharsets.UTF_8.newDecoder().decode(ByteBuffer.wrap(b)).toString();
        } catch (Exception e) {
            return v;
        }
    }

    static Map<String, Object> row(Object... kv) {
        return put(new LinkedHashMap<>(), kv);
    }

    // m with the pairs k1, v1, k2, v2, ... put in.
    static Map<String, Object> put(Map<String, Object> m, Object... kv) {
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    // The copy of m with just the given keys, "" for missing ones.
    static Map<String, Object> pick(Map<String, Object> m, String keys) {
        Map<String, Object> r = new LinkedHashMap<>();
        for (String k : keys.split(" ")) r.put(k, s(m, k));
        return r;
    }

    // First row whose keys equal the given values (pairs k1, v1, k2, v2, ...).
    static Map<String, Object> first(List<Map<String, Object>> t, String... kv) {
        List<Map<String, Object>> r = where(t, kv);
        return r.isEmpty() ? null : r.get(0);
    }

    static List<Map<String, Object>> where(List<Map<String, Object>> t, String... kv) {
        List<Map<String, Object>> r = table();
        next:
        for (Map<String, Object> m : t) {
            for (int i = 0; i < kv.length; i += 2) if (!s(m, kv[i]).equals(kv[i + 1])) continue next;
            r.add(m);
        }
        return r;
    }

    // Both spellings of the flag go out, as the screens read one or the other.
    static Map<String, Object> ok(String msg, Object rows) {
        Map<String, Object> m = row("success", true, "SUCCESS", true, "msg", msg);
        if (rows != null) m.put("rows", rows);
        return m;
    }

    static Map<String, Object> fail(String msg) {
        return row("success", false, "SUCCESS", false, "msg", msg);
    }
}
