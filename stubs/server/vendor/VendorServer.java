// STAND-IN, written for this project: a small replacement for the vendor's HTTP API, which cannot be
// reached from here. It answers the paths the app calls (auth/getToken, firmwareApi/checkFirmware,
// questionApi/getQuestionList, deviceApi/getDeviceInfo, documentApi/getDocument) plus files/<name>
// for the firmware download, from its own data files chosen by the request's parameters
// (layout: stubs/server/data/README.md). JDK only: a plain HTTP/1.1 socket server, one request per
// connection ("Connection: close"), writing header names as common servers do ("Content-Length",
// "Content-Range"): the JDK's HttpURLConnection, which the app's downloader (Aria) uses under
// Robolectric, looks them up case-sensitively, and com.sun.net.httpserver would send "Content-length".
//
// The app keeps its own URLs (http://api.brand.example/, api.brush.example, api.service.example);
// a run points them here with the JVM's standard proxy properties
//   -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=<port>
// which OkHttp and HttpURLConnection honour, so requests arrive in proxy form
// ("GET http://api.brand.example/auth/getToken HTTP/1.1"). Plain paths work too. The Host is ignored:
// every host gets the same answers, matched on the URI path only.
//
// Data files are JSON (or HTML) text with three optional placeholders:
//   {{q.NAME}}        the request's query parameter NAME, JSON-string escaped ("" when absent)
//   {{isNeedUpdate}}  true when the file's own "version" is newer than the request's version
//   {{md5:PATH}}      MD5 (hex) of the data file PATH (relative to the data dir)
//
// Token-error mode (for TokenInterceptor, which retries when a body's "code" is 1011006 or
// 1011004): while N > 0 the next business call (the three POST endpoints) is answered with
// {"code":1011006,...} and N drops by one. N is set by tokenErrors(N).
//
// Run:  java stubs/server/vendor/VendorServer.java [port, default 18080] [dataDir, default
//       stubs/server/data]   (JDK single-file launcher; it is also a test source in package vendor)
// Use:  VendorServer s = VendorServer.start(0, Paths.get("stubs/server/data")); s.port(); s.stop();
// Each request line is logged to stderr.
package vendor;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class VendorServer {

    /** The code TokenInterceptor treats as "token expired". */
    public static final int TOKEN_EXPIRED_CODE = 1011006;

    private static final Pattern PLACEHOLDER =
            Pattern.compile("\\{\\{(q\\.[A-Za-z0-9_]+|isNeedUpdate|md5:[A-Za-z0-9_./-]+)\\}\\}");
    private static final Pattern VERSION_FIELD = Pattern.compile("\"version\"\\s*:\\s*\"([0-9][0-9.]*)\"");
    private static final Pattern SAFE_NAME = Pattern.compile("[A-Za-z0-9_-]+");
    private static final Pattern SAFE_FILE = Pattern.compile("[A-Za-z0-9_-][A-Za-z0-9._-]*");
    private static final Pattern RANGE = Pattern.compile("bytes=(\\d+)-(\\d*)");

    private final ServerSocket server;
    private final ExecutorService executor;
    private final Path dataDir;
    private final AtomicInteger tokenErrors = new AtomicInteger();
    private volatile String lastAuthorization = "";

    private VendorServer(ServerSocket server, ExecutorService executor, Path dataDir) {
        this.server = server;
        this.executor = executor;
        this.dataDir = dataDir;
    }

    /** Starts on 127.0.0.1:port (0 = any free port), answering from dataDir. */
    public static VendorServer start(int port, Path dataDir) {
        Path dir = dataDir.toAbsolutePath().normalize();
        if (!Files.isDirectory(dir)) throw new IllegalArgumentException("no data directory: " + dir);
        try {
            ServerSocket socket = new ServerSocket();
            socket.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
            ExecutorService pool = Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "vendor-server");
                t.setDaemon(true);
                return t;
            });
            VendorServer vs = new VendorServer(socket, pool, dir);
            pool.execute(() -> {
                while (!socket.isClosed()) {
                    try {
                        Socket c = socket.accept();
                        pool.execute(() -> vs.serve(c));
                    } catch (IOException | RuntimeException e) {
                        // closed by stop(), or the pool is shut down
                    }
                }
            });
            return vs;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return server.getLocalPort();
    }

    public void stop() {
        try {
            server.close();
        } catch (IOException ignored) {
            // already closed
        }
        executor.shutdownNow();
    }

    /** The next n business calls answer code 1011006 (token expired). */
    public void tokenErrors(int n) {
        tokenErrors.set(Math.max(0, n));
    }

    /** The Authorization header of the last request that had one ("" if none yet). */
    public String lastAuthorization() {
        return lastAuthorization;
    }

    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
        Path data = Paths.get(args.length > 1 ? args[1] : "stubs/server/data");
        VendorServer vs = start(port, data);
        System.err.println("[vendor] stand-in vendor API on 127.0.0.1:" + vs.port() + ", data " + vs.dataDir
                + " (use -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=" + vs.port() + ")");
        CountDownLatch forever = new CountDownLatch(1);
        Runtime.getRuntime().addShutdownHook(new Thread(vs::stop));
        forever.await();
    }

    // ---------------------------------------------------------------------------------------------

    private static final class Reply {
        final int status;
        final String contentType;
        final byte[] body;
        final Map<String, String> headers = new LinkedHashMap<>();

        Reply(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        static Reply json(int status, String text) {
            return new Reply(status, "application/json; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
        }
    }

    /** One request on connection c: request line, headers, body (skipped); then the reply, and close. */
    private void serve(Socket c) {
        try (Socket socket = c) {
            socket.setSoTimeout(30000);
            InputStream in = new BufferedInputStream(socket.getInputStream());
            String[] line = readLine(in).split(" ");
            if (line.length < 3) return;
            Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
            for (String h = readLine(in); !h.isEmpty(); h = readLine(in)) {
                int colon = h.indexOf(':');
                if (colon > 0) headers.putIfAbsent(h.substring(0, colon).trim(), h.substring(colon + 1).trim());
            }
            String length = headers.get("Content-Length");
            if (length != null) in.readNBytes(Integer.parseInt(length.trim()));
            handle(line[0], URI.create(line[1]), line[2], headers, socket.getOutputStream());
        } catch (IOException | RuntimeException e) {
            // the client went away, or a request this stand-in cannot read
        }
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        for (int ch = in.read(); ch != -1 && ch != '\n'; ch = in.read()) {
            if (ch != '\r') b.write(ch);
        }
        return b.toString(StandardCharsets.ISO_8859_1);
    }

    private void handle(String method, URI uri, String protocol, Map<String, String> headers, OutputStream out) throws IOException {
        String auth = headers.get("Authorization");
        if (auth != null) lastAuthorization = auth;
        Reply r;
        try {
            r = route(method, uri, headers);
        } catch (Exception e) {
            r = Reply.json(500, envelope(500, "null", "stand-in error: " + e));
        }
        System.err.println("[vendor] " + method + " " + uri + " " + protocol
                + (auth != null ? "  [Authorization: " + auth + "]" : "")
                + " -> " + r.status + " (" + r.body.length + " B)");
        StringBuilder head = new StringBuilder("HTTP/1.1 ").append(r.status).append(' ').append(reason(r.status)).append("\r\n");
        head.append("Content-Type: ").append(r.contentType).append("\r\n");
        head.append("Content-Length: ").append(r.body.length).append("\r\n");
        r.headers.forEach((k, v) -> head.append(k).append(": ").append(v).append("\r\n"));
        head.append("Connection: close\r\n\r\n");
        out.write(head.toString().getBytes(StandardCharsets.ISO_8859_1));
        if (!"HEAD".equalsIgnoreCase(method)) out.write(r.body);
        out.flush();
    }

    private static String reason(int status) {
        switch (status) {
            case 200: return "OK";
            case 206: return "Partial Content";
            case 404: return "Not Found";
            default: return "Internal Server Error";
        }
    }

    private static String envelope(int code, String dataJson, String message, boolean success) {
        return "{\"code\":" + code + ",\"data\":" + dataJson + ",\"message\":\"" + jsonEscape(message)
                + "\",\"success\":" + success + "}";
    }

    private static String envelope(int code, String dataJson, String message) {
        return envelope(code, dataJson, message, false);
    }

    private Reply route(String method, URI uri, Map<String, String> headers) throws IOException {
        String path = uri.getPath() == null ? "/" : uri.getPath().replaceAll("/{2,}", "/");
        Map<String, String> q = query(uri.getRawQuery());
        switch (path) {
            case "/auth/getToken":
                return jsonFile("token.json", q);
            case "/firmwareApi/checkFirmware": {
                Reply err = tokenError();
                if (err != null) return err;
                String model = safe(q.get("deviceModel"));
                if (model != null && Files.isRegularFile(dataDir.resolve("firmware/" + model + ".json")))
                    return jsonFile("firmware/" + model + ".json", q);
                return Reply.json(404, envelope(404, "null", "no firmware for deviceModel " + q.getOrDefault("deviceModel", "")));
            }
            case "/questionApi/getQuestionList": {
                Reply err = tokenError();
                if (err != null) return err;
                return jsonFile(pick("questions/", q.get("language"), "en", ".json"), q);
            }
            case "/deviceApi/getDeviceInfo": {
                Reply err = tokenError();
                if (err != null) return err;
                return jsonFile(pick("devices/", q.get("area"), "default", ".json"), q);
            }
            case "/documentApi/getDocument": {
                String type = safe(q.get("type"));
                String lang = safe(q.get("lang"));
                String file = null;
                if (type != null) {
                    if (lang != null && Files.isRegularFile(dataDir.resolve("documents/" + type + "_" + lang + ".html")))
                        file = "documents/" + type + "_" + lang + ".html";
                    else if (Files.isRegularFile(dataDir.resolve("documents/" + type + "_en.html")))
                        file = "documents/" + type + "_en.html";
                }
                if (file == null)
                    return new Reply(404, "text/html; charset=utf-8",
                            "<!DOCTYPE html><html><head><title>Not found</title></head><body>No such document.</body></html>"
                                    .getBytes(StandardCharsets.UTF_8));
                return new Reply(200, "text/html; charset=utf-8", Files.readAllBytes(dataDir.resolve(file)));
            }
            default:
                if (path.startsWith("/files/")) return file(path.substring("/files/".length()), headers);
                return Reply.json(404, envelope(404, "null", "no such path " + path));
        }
    }

    /** Answers code 1011006 if token-error mode has calls pending, else null. */
    private Reply tokenError() {
        if (tokenErrors.getAndUpdate(n -> n > 0 ? n - 1 : 0) > 0)
            return Reply.json(200, envelope(TOKEN_EXPIRED_CODE, "null", "token expired"));
        return null;
    }

    /** dir + value + ext if that file exists, else dir + fallback + ext. */
    private String pick(String dir, String value, String fallback, String ext) {
        String v = safe(value);
        if (v != null && Files.isRegularFile(dataDir.resolve(dir + v + ext))) return dir + v + ext;
        return dir + fallback + ext;
    }

    private static String safe(String v) {
        return v != null && SAFE_NAME.matcher(v).matches() ? v : null;
    }

    private Reply jsonFile(String rel, Map<String, String> q) throws IOException {
        Path p = dataDir.resolve(rel);
        if (!Files.isRegularFile(p)) return Reply.json(404, envelope(404, "null", "stand-in data file missing: " + rel));
        return Reply.json(200, fill(Files.readString(p, StandardCharsets.UTF_8), q));
    }

    /** The minimal templating: see the top comment. Unknown {{...}} are left as written. */
    private String fill(String text, Map<String, String> q) throws IOException {
        Matcher m = PLACEHOLDER.matcher(text);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
            String key = m.group(1);
            String value;
            if (key.startsWith("q.")) {
                value = jsonEscape(q.getOrDefault(key.substring(2), ""));
            } else if (key.equals("isNeedUpdate")) {
                Matcher v = VERSION_FIELD.matcher(text);
                value = String.valueOf(v.find() && newer(v.group(1), q.getOrDefault("version", "")));
            } else {
                value = md5(key.substring("md5:".length()));
            }
            m.appendReplacement(sb, Matcher.quoteReplacement(value));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    /** true when a (x.y.z) is newer than b; an empty or unreadable b counts as older. */
    static boolean newer(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int xi = num(x, i), yi = num(y, i);
            if (yi < 0) return true;
            if (xi != yi) return xi > yi;
        }
        return false;
    }

    private static int num(String[] parts, int i) {
        if (i >= parts.length) return 0;
        try {
            return Integer.parseInt(parts[i].trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private String md5(String rel) throws IOException {
        Path p = dataDir.resolve(rel).normalize();
        if (!p.startsWith(dataDir) || !Files.isRegularFile(p)) return "";
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(Files.readAllBytes(p))) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** data/files/<name>, with a "Range: bytes=a-" or "bytes=a-b" (what Aria sends) honoured (206). */
    private Reply file(String name, Map<String, String> headers) throws IOException {
        Path p = dataDir.resolve("files").resolve(name).normalize();
        if (!SAFE_FILE.matcher(name).matches() || !Files.isRegularFile(p))
            return Reply.json(404, envelope(404, "null", "no such file " + name));
        byte[] all;
        try (InputStream in = Files.newInputStream(p)) {
            all = in.readAllBytes();
        }
        String type = name.endsWith(".zip") ? "application/zip"
                : name.endsWith(".png") ? "image/png" : "application/octet-stream";
        String range = headers.get("Range");
        Matcher m = range == null ? null : RANGE.matcher(range.trim());
        if (m != null && m.matches()) {
            long start = Long.parseLong(m.group(1));
            long end = m.group(2).isEmpty() ? all.length - 1 : Math.min(Long.parseLong(m.group(2)), all.length - 1);
            if (start <= end) {
                byte[] part = new byte[(int) (end - start + 1)];
                System.arraycopy(all, (int) start, part, 0, part.length);
                Reply r = new Reply(206, type, part);
                r.headers.put("Content-Range", "bytes " + start + "-" + end + "/" + all.length);
                r.headers.put("Accept-Ranges", "bytes");
                return r;
            }
        }
        Reply r = new Reply(200, type, all);
        r.headers.put("Accept-Ranges", "bytes");
        r.headers.put("Content-Disposition", "attachment; filename=\"" + name + "\"");
        return r;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return q;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            q.putIfAbsent(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return q;
    }

    private static String jsonEscape(String s) {
        StringBuilder sb = new StringBuilder(s.length() + 8);
        for (char c : s.toCharArray()) {
            switch (c) {
                case '"': sb.append("\\\""); break;
                case '\\': sb.append("\\\\"); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                case '\t': sb.append("\\t"); break;
                default:
                    if (c < 0x20) sb.append(String.format("\\u%04x", (int) c));
                    else sb.append(c);
            }
        }
        return sb.toString();
    }
}
