// Stand-in for the app's backend (the vBIServices API of datasource/services/ApiService.java), served on loopback.
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Answers every path live app code calls, computing each reply from the seed data (stubs/server/data/seed.json) and
 * the request, and keeping what the app posts in memory. Replies use the app's envelope
 * {errorCode, errorMessage, content, dataVersion, totalElements}.
 */
public final class BackendStandIn {
    static final String ROOT = "/vBIServices/";
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping()
            .setObjectToNumberStrategy(com.google.gson.ToNumberPolicy.LONG_OR_DOUBLE).create();

    interface Handler {
        Object handle(Req r) throws Exception;
    }

    private final HttpServer http;
    final Store store;
    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, Handler> prefixRoutes = new LinkedHashMap<>();

    private BackendStandIn(HttpServer http, Store store) {
        this.http = http;
        this.store = store;
        Auth.register(this);
        Dash.register(this);
        Alarms.register(this);
        Misc.register(this);
        Maps.register(this);
        http.createContext("/", this::serve);
        // one worker: requests are handled one at a time, so the in-memory data needs no locking
        http.setExecutor(Executors.newSingleThreadExecutor());
    }

    public static BackendStandIn start(int port) {
        try {
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            BackendStandIn s = new BackendStandIn(server, Store.load());
            server.start();
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + ROOT;
    }

    public void stop() {
        http.stop(0);
        ((java.util.concurrent.ExecutorService) http.getExecutor()).shutdownNow();
    }

    public static void main(String[] args) throws InterruptedException {
        BackendStandIn s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(s.baseUrl());
        Thread.currentThread().join();
    }

    /** Registers a handler for "METHOD path" where path is relative to /vBIServices/ (e.g. "GET vbi/authen/getTime"). */
    void on(String key, Handler h) {
        routes.put(key, h);
    }

    /** Registers a handler for every path under a prefix (any method). */
    void onPrefix(String prefix, Handler h) {
        prefixRoutes.put(prefix, h);
    }

    // ---------------------------------------------------------------- request plumbing

    static final class Req {
        String method;
        String path;
        final Map<String, String> q = new LinkedHashMap<>();
        byte[] body = new byte[0];
        Headers headers;
        Store.Session session;

        String q(String k) {
            String v = q.get(k);
            return v == null || v.isEmpty() || "null".equals(v) ? null : v;
        }

        Long ql(String k) {
            String v = q(k);
            if (v == null) return null;
            try {
                return Long.parseLong(v.trim());
            } catch (NumberFormatException e) {
                throw new Fail(400, "INVALID_PARAM", "Bad number for " + k + ": " + v);
            }
        }

        int qi(String k, int def) {
            Long v = ql(k);
            return v == null ? def : v.intValue();
        }

        String header(String k) {
            String v = headers.getFirst(k);
            return v == null || v.isEmpty() ? null : v;
        }

        String text() {
            return new String(body, StandardCharsets.UTF_8);
        }

        Map<String, Object> json() {
            String t = text().trim();
            if (t.isEmpty()) return new LinkedHashMap<>();
            Map<String, Object> m = GSON.fromJson(t, new TypeToken<LinkedHashMap<String, Object>>() { }.getType());
            return m == null ? new LinkedHashMap<>() : m;
        }

        Store.Session need() {
            if (session == null) throw new Fail(401, "TOKEN_EXPIRED", "Your session has expired, please log in again");
            return session;
        }
    }

    /** An error reply: HTTP status plus the envelope's errorCode/errorMessage (and optional content). */
    static final class Fail extends RuntimeException {
        final int status;
        final String code;
        final Object content;

        Fail(int status, String code, String message) {
            this(status, code, message, null);
        }

        Fail(int status, String code, String message, Object content) {
            super(message);
            this.status = status;
            this.code = code;
            this.content = content;
        }
    }

    /** A 2xx envelope whose errorCode is not SUCCESS (e.g. OTP_AUTH). */
    static final class Coded {
        final String code;
        final String message;
        final Object content;

        Coded(String code, String message, Object content) {
            this.code = code;
            this.message = message;
            this.content = content;
        }
    }

    /** A page of a longer list: content plus the total count for totalElements. */
    static final class Page {
        final Object content;
        final int total;

        Page(Object content, int total) {
            this.content = content;
            this.total = total;
        }
    }

    /** A non-envelope reply (pages, images, files). */
    static final class Raw {
        int status = 200;
        final String type;
        final byte[] bytes;
        final Map<String, String> headers = new LinkedHashMap<>();

        Raw(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        long t0 = System.currentTimeMillis();
        Req r = new Req();
        String errorCode = "SUCCESS";
        try {
            r.method = ex.getRequestMethod().toUpperCase();
            r.headers = ex.getRequestHeaders();
            String full = ex.getRequestURI().getRawPath();
            r.path = full.startsWith(ROOT) ? full.substring(ROOT.length()) : full.replaceFirst("^/", "");
            parseQuery(ex.getRequestURI().getRawQuery(), r.q);
            r.body = readAll(ex.getRequestBody());
            String ct = r.header("Content-Type");
            if (ct != null && ct.startsWith("application/x-www-form-urlencoded")) parseQuery(r.text(), r.q);
            r.session = store.session(token(r));
            Handler h = routes.get(("HEAD".equals(r.method) ? "GET" : r.method) + " " + r.path);
            if (h == null) {
                for (Map.Entry<String, Handler> e : prefixRoutes.entrySet()) {
                    if (r.path.startsWith(e.getKey())) {
                        h = e.getValue();
                        break;
                    }
                }
            }
            if (h == null) {
                boolean otherMethod = routes.containsKey("GET " + r.path) || routes.containsKey("POST " + r.path);
                throw new Fail(otherMethod ? 405 : 404, otherMethod ? "METHOD_NOT_ALLOWED" : "NOT_FOUND", "No such API: " + r.method + " " + r.path);
            }
            Object out = h.handle(r);
            if (out instanceof Raw) {
                Raw raw = (Raw) out;
                for (Map.Entry<String, String> e : raw.headers.entrySet()) ex.getResponseHeaders().set(e.getKey(), e.getValue());
                send(ex, raw.status, raw.type, "HEAD".equals(r.method) ? null : raw.bytes, raw.bytes.length);
                return;
            }
            Map<String, Object> env = new LinkedHashMap<>();
            Object content = out;
            int total = 0;
            String code = "SUCCESS", msg = "Success";
            if (out instanceof Page) {
                content = ((Page) out).content;
                total = ((Page) out).total;
            } else if (out instanceof Coded) {
                content = ((Coded) out).content;
                code = errorCode = ((Coded) out).code;
                msg = ((Coded) out).message;
            } else if (out instanceof List) {
                total = ((List<?>) out).size();
            }
            env.put("errorCode", code);
            env.put("errorMessage", msg);
            env.put("content", content);
            String json = GSON.toJson(content);
            env.put("dataVersion", Integer.toHexString(json.hashCode()));
            env.put("totalElements", total);
            sendJson(ex, 200, env);
        } catch (Fail f) {
            errorCode = f.code;
            Map<String, Object> env = new LinkedHashMap<>();
            env.put("errorCode", f.code);
            env.put("errorMessage", f.getMessage());
            env.put("content", f.content);
            env.put("dataVersion", null);
            env.put("totalElements", 0);
            sendJson(ex, f.status, env);
        } catch (Exception e) {
            e.printStackTrace();
            errorCode = "SERVER_ERROR";
            Map<String, Object> env = new LinkedHashMap<>();
            env.put("errorCode", "SERVER_ERROR");
            env.put("errorMessage", String.valueOf(e));
            env.put("content", null);
            env.put("totalElements", 0);
            sendJson(ex, 500, env);
        } finally {
            if (r.path != null && r.path.startsWith("vbi/") && !r.path.startsWith("vbi/apitracking")) {
                store.track(r.session, r.path, System.currentTimeMillis() - t0, errorCode, r.header("action-id"));
            }
        }
    }

    private static String token(Req r) {
        String t = r.header("User-Token");
        if (t == null) t = r.header("token");
        if (t == null) {
            String a = r.header("Authorization");
            if (a != null) t = a.replaceFirst("(?i)^bearer\\s+", "");
        }
        return t;
    }

    private static void parseQuery(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String part : raw.split("&")) {
            if (part.isEmpty()) continue;
            int i = part.indexOf('=');
            String k = i < 0 ? part : part.substring(0, i);
            String v = i < 0 ? "" : part.substring(i + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void sendJson(HttpExchange ex, int status, Object body) throws IOException {
        byte[] b = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        send(ex, status, "application/json; charset=utf-8", b, b.length);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] b, int length) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, b == null ? -1 : length);
        if (b != null) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(b);
            }
        }
        ex.close();
    }

    // ---------------------------------------------------------------- small shared helpers

    /** Builds an ordered JSON object from key/value pairs. */
    static Map<String, Object> o(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** offset/limit paging over a list; offset is an item offset. */
    static <T> List<T> page(List<T> all, int offset, int limit) {
        if (limit <= 0) limit = all.size();
        if (offset < 0) offset = 0;
        if (offset >= all.size()) return new ArrayList<>();
        return new ArrayList<>(all.subList(offset, Math.min(all.size(), offset + limit)));
    }

    /** True when text is null or every blank-separated word of it occurs in one of the fields (case/accents ignored). */
    static boolean matches(String text, Object... fields) {
        if (text == null || text.trim().isEmpty()) return true;
        StringBuilder sb = new StringBuilder();
        for (Object f : fields) if (f != null) sb.append(' ').append(f);
        String hay = fold(sb.toString());
        for (String w : fold(text).trim().split("\\s+")) if (!hay.contains(w)) return false;
        return true;
    }

    static String fold(String s) {
        return java.text.Normalizer.normalize(s, java.text.Normalizer.Form.NFD).replaceAll("\\p{M}", "").replace('đ', 'd').replace('Đ', 'D').toLowerCase();
    }

    /** Splits a comma list into trimmed non-empty items. */
    static List<String> csv(String s) {
        List<String> out = new ArrayList<>();
        if (s == null) return out;
        for (String p : s.split(",")) if (!p.trim().isEmpty()) out.add(p.trim());
        return out;
    }

    static <T> List<T> reversed(List<T> l) {
        List<T> c = new ArrayList<>(l);
        Collections.reverse(c);
        return c;
    }
}
