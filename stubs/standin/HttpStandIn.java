// Stands in for the app's HTTP servers (DNS lookup, playback config, chat pages, face config, OSS credentials and uploads, statistics): a JDK HTTP server on 127.0.0.1 serving a course folder.
package standin;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

/**
 * GET (and a POST to a path that has a file, like processresult.api or a report) answers with the
 * course folder's file at the request path, or that path plus ".json"; the query is not matched.
 * In served text "${standin}" becomes this server's base URL. Paths under /i/logical/ need a
 * message-token header. A PUT, a multipart POST or a POST to a path without a file is stored under
 * the upload folder (and served back by GET); a PUT signed "OSS id:signature" must carry the
 * credentials of the course's i/logical/get-oss-sts-config file, unexpired, or it gets OSS's 403.
 * Every request is kept in {@link #received}.
 */
public final class HttpStandIn implements AutoCloseable {

    /** One request as it arrived; {@code stored} lists the files an upload left. */
    public static final class Received {
        public final String method;
        public final String path;
        public final String query;
        public final Headers headers;
        public final byte[] body;
        public final List<File> stored = new ArrayList<>();

        Received(String method, String path, String query, Headers headers, byte[] body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.headers = headers;
            this.body = body;
        }

        public String text() {
            return new String(body, StandardCharsets.UTF_8);
        }
    }

    public final File course;
    public final File uploads;
    public final List<Received> received = Collections.synchronizedList(new ArrayList<>());
    public volatile boolean print;
    /** Milliseconds to wait before answering a path, e.g. to serve an image slowly. */
    public final Map<String, Long> delays = new ConcurrentHashMap<>();
    private final HttpServer server;

    private HttpStandIn(File course, File uploads, HttpServer server) {
        this.course = course;
        this.uploads = uploads;
        this.server = server;
    }

    /** Listens on 127.0.0.1:{@code port}; 0 takes any free port, see {@link #port()}. */
    public static HttpStandIn start(File course, File uploads, int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        HttpStandIn s = new HttpStandIn(course, uploads, server);
        server.createContext("/", s::handle);
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.start();
        return s;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    /** The requests received so far whose path starts with {@code prefix}. */
    public List<Received> received(String prefix) {
        List<Received> list = new ArrayList<>();
        synchronized (received) {
            for (Received r : received) if (r.path.startsWith(prefix)) list.add(r);
        }
        return list;
    }

    @Override
    public void close() {
        server.stop(0);
        ((java.util.concurrent.ExecutorService) server.getExecutor()).shutdownNow();
    }

    private void handle(HttpExchange ex) throws IOException {
        try (HttpExchange e = ex; InputStream in = e.getRequestBody()) {
            String method = e.getRequestMethod();
            String path = e.getRequestURI().getRawPath();
            Received r = new Received(method, URLDecoder.decode(path, "UTF-8"), e.getRequestURI().getRawQuery(),
                    e.getRequestHeaders(), in.readAllBytes());
            received.add(r);
            if (print) System.out.println("http " + method + " " + r.path + (r.query == null ? "" : "?" + r.query));
            Thread.sleep(delays.getOrDefault(r.path, 0L));
            String token = e.getRequestHeaders().getFirst("message-token");
            if (r.path.startsWith("/i/logical/") && (token == null || token.isEmpty() || "null".equals(token))) {
                reply(e, 401, "application/json", "{\"code\":401,\"msg\":\"message-token missing\"}");
                return;
            }
            File file = find(r.path);
            if ("PUT".equals(method)) {
                String refused = checkOss(r);
                if (refused != null) {
                    reply(e, 403, "application/xml", "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error><Code>" + refused
                            + "</Code><Message>" + refused + "</Message><RequestId>" + UUID.randomUUID() + "</RequestId></Error>");
                    return;
                }
                File saved = store(r.path, r.body);
                r.stored.add(saved);
                e.getResponseHeaders().set("ETag", "\"" + hex(MessageDigest.getInstance("MD5").digest(r.body)) + "\"");
                e.getResponseHeaders().set("x-oss-request-id", UUID.randomUUID().toString());
                reply(e, 200, "text/plain", "");
            } else if ("POST".equals(method) && (file == null || contentType(r).startsWith("multipart/"))) {
                String uri = storePost(r);
                reply(e, 200, "application/json", file != null ? served(file)
                        : new JSONObject().put("code", 0).put("msg", "ok").put("data", new JSONObject().put("uri", uri)).toString());
            } else if (file != null) {
                reply(e, 200, typeOf(file), servedBytes(file));
            } else {
                reply(e, 404, "text/plain", "no file for " + r.path);
            }
        } catch (Exception error) {
            if (print) System.out.println("http error " + error);
            throw error instanceof IOException ? (IOException) error : new IOException(error);
        }
    }

    /** The course file, or an uploaded one, at {@code path} (or {@code path}.json). */
    private File find(String path) throws IOException {
        for (File dir : new File[]{course, uploads}) {
            if (dir == null) continue;
            for (String name : new String[]{path, path + ".json"}) {
                File f = new File(dir, name);
                if (f.isFile() && f.getCanonicalFile().toPath().startsWith(dir.getCanonicalFile().toPath())) return f;
            }
        }
        return null;
    }

    private String served(File file) throws IOException {
        return Files.readString(file.toPath()).replace("${standin}", baseUrl());
    }

    private byte[] servedBytes(File file) throws IOException {
        String type = typeOf(file);
        return type.startsWith("text/") || type.startsWith("application/j")
                ? served(file).getBytes(StandardCharsets.UTF_8) : Files.readAllBytes(file.toPath());
    }

    private static String typeOf(File f) {
        String n = f.getName();
        if (n.endsWith(".html")) return "text/html; charset=utf-8";
        if (n.endsWith(".js")) return "application/javascript";
        if (n.endsWith(".css")) return "text/css";
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".mp4")) return "video/mp4";
        return n.contains(".") && !n.endsWith(".json") && !n.endsWith(".api") ? "application/octet-stream" : "application/json";
    }

    private static String contentType(Received r) {
        String t = r.headers.getFirst("Content-Type");
        return t == null ? "" : t;
    }

    /** Saves each multipart file part, or else the whole body; returns the URL of the first one. */
    private String storePost(Received r) throws IOException {
        String type = contentType(r);
        int b = type.indexOf("boundary=");
        if (type.startsWith("multipart/") && b >= 0) {
            byte[] sep = ("--" + type.substring(b + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
            int at = indexOf(r.body, sep, 0);
            while (at >= 0) {
                int start = at + sep.length + 2, next = indexOf(r.body, sep, start);
                if (next < 0) break;
                int head = indexOf(r.body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                String headers = new String(r.body, start, head - start, StandardCharsets.UTF_8);
                int fn = headers.indexOf("filename=\"");
                if (fn >= 0) {
                    String name = headers.substring(fn + 10, headers.indexOf('"', fn + 10));
                    byte[] data = java.util.Arrays.copyOfRange(r.body, head + 4, next - 2);
                    r.stored.add(store(r.path + "/" + UUID.randomUUID() + "-" + name, data));
                }
                at = next;
            }
        }
        if (r.stored.isEmpty()) r.stored.add(store(r.path + "/" + UUID.randomUUID(), r.body));
        return baseUrl() + "/" + uploads.toPath().relativize(r.stored.get(0).toPath()).toString().replace('\\', '/');
    }

    private File store(String path, byte[] data) throws IOException {
        File f = new File(uploads, path);
        if (!f.getCanonicalFile().toPath().startsWith(uploads.getCanonicalFile().toPath())) throw new IOException("bad path " + path);
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), data);
        return f;
    }

    /** Null when the PUT is unsigned or signed with the course's current OSS credentials, else OSS's error code. */
    private String checkOss(Received r) throws Exception {
        String auth = r.headers.getFirst("Authorization");
        // A PUT with no OSS signature is stored without any check here, whereas OSS refuses an
        // anonymous write to a private bucket.
        if (auth == null || !auth.startsWith("OSS ")) return null;
        File sts = find("/i/logical/get-oss-sts-config");
        JSONObject data = sts == null ? null : new JSONObject(served(sts)).optJSONObject("data");
        String[] idSig = auth.substring(4).split(":", 2);
        if (data == null || idSig.length < 2 || !idSig[0].equals(data.optString("accesskey_id"))) return "InvalidAccessKeyId";
        if (!data.optString("security_token").equals(r.headers.getFirst("x-oss-security-token"))) return "InvalidSecurityToken";
        if (Instant.parse(data.optString("expiration")).isBefore(Instant.now())) return "SecurityTokenExpired";
        StringBuilder canon = new StringBuilder(r.method).append('\n');
        // Content-MD5 only enters the signed text and is never compared with the body, unlike OSS,
        // which rejects an upload whose body does not match that header.
        for (String h : new String[]{"Content-MD5", "Content-Type", "Date"}) {
            String v = r.headers.getFirst(h);
            canon.append(v == null ? "" : v).append('\n');
        }
        Map<String, String> oss = new TreeMap<>();
        for (Map.Entry<String, List<String>> h : r.headers.entrySet()) {
            String name = h.getKey().toLowerCase();
            if (name.startsWith("x-oss-")) oss.put(name, h.getValue().get(0).trim());
        }
        for (Map.Entry<String, String> h : oss.entrySet()) canon.append(h.getKey()).append(':').append(h.getValue()).append('\n');
        canon.append(r.path);
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(data.optString("accesskey_secret").getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
        String expected = Base64.getEncoder().encodeToString(mac.doFinal(canon.toString().getBytes(StandardCharsets.UTF_8)));
        return expected.equals(idSig[1]) ? null : "SignatureDoesNotMatch";
    }

    private static void reply(HttpExchange e, int code, String type, String body) throws IOException {
        reply(e, code, type, body.getBytes(StandardCharsets.UTF_8));
    }

    private static void reply(HttpExchange e, int code, String type, byte[] bytes) throws IOException {
        e.getResponseHeaders().set("Content-Type", type);
        e.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = e.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static int indexOf(byte[] data, byte[] part, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - part.length; i++) {
            for (int j = 0; j < part.length; j++) if (data[i + j] != part[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) sb.append(String.format("%02x", b));
        return sb.toString();
    }
}
