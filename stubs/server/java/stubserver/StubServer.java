/*
 * Stand-in for the app's server (not the original server). An HTTP server on 127.0.0.1 (free
 * port) that does the app server's work in memory (see Store), so the app can run on this machine.
 * Each area registers its endpoints (AccountApi, HomeApi, ClassApi, ...). Replies are JSON
 * {"status":1,"msg":"...","data":...}; status 1 means success. Endpoints registered with route()
 * need a valid `token` header (as given by /appHomePage/login), else they answer
 * {"status":0,"msg":"登录过期,请重新登录"}.
 *
 * Starting it sets the JVM properties ranshu.server and ranshu.im, which point the app at it.
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public class StubServer {

    public static final String EXPIRED = "登录过期,请重新登录";

    /** Handles one request; returns a JSON-able object (usually an envelope) or a Reply. */
    public interface Handler {
        Object handle(Request request) throws Exception;
    }

    /** A non-JSON answer: a page or a file. */
    public static final class Reply {
        final int code;
        final String contentType;
        final byte[] body;

        public Reply(int code, String contentType, byte[] body) {
            this.code = code;
            this.contentType = contentType;
            this.body = body;
        }
    }

    private static final class Route {
        final boolean needsToken;
        final Handler handler;

        Route(boolean needsToken, Handler handler) {
            this.needsToken = needsToken;
            this.handler = handler;
        }
    }

    private static StubServer instance;

    private final HttpServer http;
    private final String url;
    private final Store store;
    private final Map<String, Route> routes = new LinkedHashMap<>();
    /** The IM server stand-in (live rooms), started by get(). */
    private ImServer im;

    /** The one server of this JVM, started (and its areas registered) on first use. */
    public static synchronized StubServer get() {
        if (instance == null) {
            instance = new StubServer();
            AccountApi.register(instance);
            HomeApi.register(instance);
            ClassApi.register(instance);
            PeopleApi.register(instance);
            ClueApi.register(instance);
            SignUpApi.register(instance);
            LiveApi.register(instance);
            instance.im = new ImServer(instance.store);
            System.setProperty("ranshu.server", instance.url());
            System.setProperty("ranshu.im", instance.imUrl());
        }
        return instance;
    }

    /** Same as get(): a running server. */
    public static StubServer start() {
        return get();
    }

    private StubServer() {
        try {
            http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        url = "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + http.getAddress().getPort();
        store = new Store(url);
        http.createContext("/", this::dispatch);
        // The server's dispatcher thread takes its daemon flag from the thread that starts it, so
        // starting from a daemon thread lets the JVM end without a stop call.
        Thread starter = new Thread(http::start);
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public String url() {
        return url;
    }

    /** The IM server's URL (ImServer, a socket.io server of its own). */
    public String imUrl() {
        return im.url();
    }

    public Store store() {
        return store;
    }

    /** Forgets every change, token, code and upload and loads the seed again. */
    public void reset() {
        store.seed();
    }

    /** The last verification code /appHomePage/sendCode "sent" to this phone, or null. */
    public String lastSentCode(String phone) {
        synchronized (store) {
            return store.codes.get(phone);
        }
    }

    /** An endpoint that needs a valid token header. A path ending in "/*" matches every path below it. */
    public void route(String path, Handler handler) {
        routes.put(path, new Route(true, handler));
    }

    /** An endpoint open without a token. */
    public void open(String path, Handler handler) {
        routes.put(path, new Route(false, handler));
    }

    public static JSONObject envelope(int status, String msg, Object data) {
        JSONObject reply = new JSONObject(true);
        reply.put("status", status);
        reply.put("msg", msg);
        if (data != null) {
            reply.put("data", data);
        }
        return reply;
    }

    public static JSONObject ok(Object data) {
        return envelope(1, "请求成功", data);
    }

    public static JSONObject ok(String msg, Object data) {
        return envelope(1, msg, data);
    }

    public static JSONObject fail(String msg) {
        return envelope(0, msg, null);
    }

    /** A small HTML page. */
    public static Reply html(String title, String body) {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">"
                + "<title>" + esc(title) + "</title></head><body>" + body + "</body></html>";
        return new Reply(200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    public static String esc(Object text) {
        return text == null ? "" : String.valueOf(text).replace("&", "&amp;").replace("<", "&lt;")
                .replace(">", "&gt;").replace("\"", "&quot;");
    }

    private Route find(String path) {
        Route route = routes.get(path);
        if (route != null) {
            return route;
        }
        for (Map.Entry<String, Route> e : routes.entrySet()) {
            String key = e.getKey();
            if (key.endsWith("/*") && path.startsWith(key.substring(0, key.length() - 1))) {
                return e.getValue();
            }
        }
        return null;
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        Object result;
        try {
            synchronized (store) {
                Request request = new Request(exchange, store);
                Route route = find(request.path);
                request.user = store.userByToken(request.header("token"));
                if (route == null) {
                    result = new Reply(404, "text/plain; charset=utf-8", ("no such path: " + request.path).getBytes(StandardCharsets.UTF_8));
                } else if (route.needsToken && request.user == null) {
                    result = "GET".equals(request.method)
                            ? html("登录过期", "<p>" + EXPIRED + "</p><p><a href=\"javascript:window.webkit.signOut('{}')\">重新登录</a></p>")
                            : fail(EXPIRED);
                } else {
                    result = route.handler.handle(request);
                }
            }
        } catch (Exception e) {
            result = new Reply(500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
        Reply reply = result instanceof Reply ? (Reply) result : new Reply(200, "application/json; charset=utf-8",
                JSON.toJSONString(result, SerializerFeature.DisableCircularReferenceDetect).getBytes(StandardCharsets.UTF_8));
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        exchange.sendResponseHeaders(reply.code, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }
}
