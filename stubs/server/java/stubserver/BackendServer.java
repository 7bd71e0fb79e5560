/*
 * The backend replacement: a stand-in for the service the app talks to. A small HTTP server on
 * the JDK's com.sun.net.httpserver with in-memory state (State) and a seed file
 * (stubserver/seed.json on the classpath). Every host of the app (open, express, third, wx, www)
 * points here, so requests are routed by URL path alone. Replies use the app's envelope
 * {"ret":true,"data":...,"error":"","status":0}.
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BackendServer {

    /** One route: answers the data of the envelope, or throws Fail. */
    interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** A failed request: becomes {"ret":false,"data":null,"error":message,"status":status}. */
    static final class Fail extends Exception {
        final int status;

        Fail(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /** A reply that is not an envelope (images, files). */
    static final class Raw {
        final String type;
        final byte[] bytes;

        Raw(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }
    }

    private final HttpServer server;
    private final ExecutorService executor;
    private final String base;
    final State state;
    private final Map<String, Handler> routes = new HashMap<>();

    private BackendServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        state = new State(base);
        Home.register(this);
        Account.register(this);
        Mine.register(this);
        Orders.register(this);
        Pay.register(this);
        Extra.register(this);
        Ccb.register(this);
        executor = Executors.newFixedThreadPool(8);
        server.setExecutor(executor);
        server.createContext("/", this::dispatch);
        server.start();
    }

    /** Starts on 127.0.0.1 on a free port. */
    public static BackendServer start() throws IOException {
        return new BackendServer(0);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return base;
    }

    /** The last code "sent" to this phone by SMS or voice, as its owner would read it; null if none. */
    public String lastSmsCode(String phone) {
        synchronized (state) {
            JSONObject c = state.smsCodes.get(phone);
            return c == null ? null : c.getString("code");
        }
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** Adds a route; the path is matched after collapsing repeated slashes. */
    void route(String path, Handler h) {
        routes.put(path, h);
    }

    private void dispatch(HttpExchange ex) throws IOException {
        byte[] out;
        String type = "application/json; charset=utf-8";
        int code = 200;
        try {
            String path = ex.getRequestURI().getPath().replaceAll("/{2,}", "/");
            Req r = new Req(this, ex, path);
            Handler h = routes.get(path);
            if (h == null && path.startsWith("/files/")) h = routes.get("/files/");
            if (h == null && path.startsWith("/img/")) h = routes.get("/img/");
            if (h == null && path.startsWith("/apk/")) h = routes.get("/apk/");
            if (h == null && path.startsWith("/cos/")) h = routes.get("/cos/");
            if (h == null && path.startsWith("/ccb/CCBIS/")) h = routes.get("/ccb/CCBIS/");
            if (h == null) {
                code = 404;
                out = envelope(false, null, "not found: " + path, 404);
            } else {
                Object data;
                synchronized (state) {
                    data = h.handle(r);
                }
                if (data instanceof Raw) {
                    type = ((Raw) data).type;
                    out = ((Raw) data).bytes;
                } else {
                    out = envelope(true, data, "", 0);
                }
            }
        } catch (Fail f) {
            System.out.println("[backend] " + ex.getRequestURI().getPath() + " refused: " + f.status + " " + f.getMessage());
            out = envelope(false, null, f.getMessage(), f.status);
        } catch (Exception e) {
            e.printStackTrace();
            out = envelope(false, null, "server error: " + e, 500);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    static byte[] envelope(boolean ret, Object data, String error, int status) {
        JSONObject env = new JSONObject(true);
        env.put("ret", ret);
        env.put("data", data);
        env.put("error", error);
        env.put("status", status);
        return JSON.toJSONString(env, SerializerFeature.WriteMapNullValue, SerializerFeature.DisableCircularReferenceDetect)
                .getBytes(StandardCharsets.UTF_8);
    }

    /** One request: its params (query and form), body, and the logged-in user when there is one. */
    static final class Req {
        final BackendServer server;
        final State st;
        final String path;
        final String method;
        final Map<String, String> params = new LinkedHashMap<>();
        final byte[] body;
        final String contentType;

        Req(BackendServer server, HttpExchange ex, String path) throws IOException {
            this.server = server;
            this.st = server.state;
            this.path = path;
            this.method = ex.getRequestMethod();
            String ct = ex.getRequestHeaders().getFirst("Content-Type");
            this.contentType = ct == null ? "" : ct;
            parse(ex.getRequestURI().getRawQuery());
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            try (InputStream in = ex.getRequestBody()) {
                byte[] b = new byte[8192];
                for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
            }
            body = buf.toByteArray();
            if (contentType.startsWith("application/x-www-form-urlencoded")) {
                parse(new String(body, StandardCharsets.UTF_8));
            }
        }

        private void parse(String q) {
            if (q == null || q.isEmpty()) return;
            for (String pair : q.split("&")) {
                if (pair.isEmpty()) continue;
                int i = pair.indexOf('=');
                String k = i < 0 ? pair : pair.substring(0, i);
                String v = i < 0 ? "" : pair.substring(i + 1);
                params.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            }
        }

        String p(String k) {
            return params.get(k);
        }

        String p(String k, String def) {
            String v = params.get(k);
            return v == null || v.isEmpty() ? def : v;
        }

        String need(String k) throws Fail {
            String v = params.get(k);
            if (v == null || v.trim().isEmpty()) throw new Fail(400, "缺少参数 " + k);
            return v.trim();
        }

        int i(String k, int def) {
            try {
                return Integer.parseInt(p(k, "" + def).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        double d(String k, double def) {
            try {
                return Double.parseDouble(p(k, "" + def).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        String city() {
            return p("city_id", "1");
        }

        String base() {
            return server.base;
        }

        /** The user named by user_id whose access token signs the request, or null. */
        JSONObject userOrNull() {
            String uid = p("user_id");
            if (uid == null || uid.isEmpty()) return null;
            JSONObject u = st.users.get(uid);
            if (u == null || u.getBooleanValue("deleted")) return null;
            if (p("sign") == null) return null;
            String token = u.getString("user_token");
            if (!signOk(false, token) && !signOk(true, token)) return null;
            return u;
        }

        /** The logged-in user; a guest is asked to log in, an unknown or badly signed login fails with 401. */
        JSONObject user() throws Fail {
            JSONObject u = userOrNull();
            if (u == null && (p("user_id") == null || p("user_id").isEmpty())) throw new Fail(400, "请先登录");
            if (u == null) throw new Fail(401, "401 登录已失效，请重新登录");
            return u;
        }

        /** MD5 of the sorted "k=v" pairs joined by '&', the key (empty here) and the token. */
        private boolean signOk(boolean skipEmpty, String token) {
            List<String> keys = new ArrayList<>();
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (e.getKey().equals("sign")) continue;
                if (skipEmpty && e.getValue().isEmpty()) continue;
                keys.add(e.getKey() + "=" + e.getValue());
            }
            Collections.sort(keys);
            String s = String.join("&", keys) + "" + (params.containsKey("user_id") ? token : "");
            return md5(s).equalsIgnoreCase(p("sign"));
        }
    }

    static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
