// Stand-in for the app's own server, which can't be had: a small HTTP server on 127.0.0.1 that does
// the real work of the requests the app sends (users, SMS codes, orders, machines, wallet, ...),
// keeping everything in memory (Store), with reference data from stubs/data.json.
// Wire format: POST /api/<name> with form params (or one RSA-encrypted "data" param) and a "token"
// header; reply {"code":0,"msg":"","data":{...}}; code 400 = refused, 401 = not logged in.
package stub.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class StubServer implements HttpHandler {

    /** One request the app sent. */
    public static class Call {
        public final Store store;
        public final Map<String, String> params;
        public final String token;
        public final byte[] body;

        Call(Store store, Map<String, String> params, String token, byte[] body) {
            this.store = store;
            this.params = params;
            this.token = token;
            this.body = body;
        }

        public String param(String name) {
            String value = params.get(name);
            return value == null ? "" : value;
        }

        /** The param, or a 400 reply with the message when it is empty. */
        public String require(String name, String message) {
            String value = param(name);
            if (value.isEmpty()) throw new ApiError(400, message);
            return value;
        }

        public int intParam(String name, int fallback) {
            try {
                return Integer.parseInt(param(name));
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        /** The logged-in user, or a 401 reply. */
        public JSONObject user() {
            JSONObject user = store.userByToken(token);
            if (user == null) throw new ApiError(401, "请先登录");
            return user;
        }
    }

    /** A refused request: its code and message go back in the envelope. */
    public static class ApiError extends RuntimeException {
        public final int code;

        public ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    public interface Handler {
        /** Returns the reply's data object (null for an empty one, NO_DATA for none). */
        JSONObject handle(Call call);
    }

    /** A handler's reply that has no data object. */
    public static final JSONObject NO_DATA = new JSONObject();

    public final Store store;
    final Map<String, Handler> handlers = new HashMap<>();
    private final HttpServer http;

    public StubServer(Store store, int port) throws IOException {
        this.store = store;
        HomeApi.register(this);
        OrderApi.register(this);
        OrderFlowApi.register(this);
        TakeOrderApi.register(this);
        AccountApi.register(this);
        MachineApi.register(this);
        WalletApi.register(this);
        FindApi.register(this);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this);
        http.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
    }

    public void on(String name, Handler handler) {
        handlers.put(name, handler);
    }

    public StubServer start() {
        http.start();
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        byte[] body = readAll(exchange.getRequestBody());
        if (!path.startsWith("api/")) {
            Store.Page page = store.page(path);
            send(exchange, page == null ? 404 : 200, page == null ? "text/plain" : page.type,
                    page == null ? "not found".getBytes(StandardCharsets.UTF_8) : page.bytes);
            return;
        }
        Map<String, String> params = new HashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), params);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type == null || type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8), params);
        }
        if (params.containsKey("data")) {
            JSONObject plain = JSON.parseObject(store.decrypt(params.remove("data")));
            for (String key : plain.keySet()) params.put(key, plain.getString(key));
        }
        JSONObject reply = new JSONObject(true);
        Handler handler = handlers.get(path.substring(4));
        try {
            if (handler == null) throw new ApiError(404, "未知接口 " + path);
            JSONObject data;
            synchronized (store) {
                data = handler.handle(new Call(store, params, exchange.getRequestHeaders().getFirst("token"), body));
            }
            reply.put("code", 0);
            reply.put("msg", "");
            if (data != NO_DATA) reply.put("data", data == null ? new JSONObject() : data);
        } catch (ApiError e) {
            reply.put("code", e.code);
            reply.put("msg", e.getMessage());
            reply.put("data", new JSONObject());
        }
        send(exchange, 200, "application/json; charset=utf-8", reply.toJSONString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private static void parseForm(String form, Map<String, String> into) throws IOException {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) continue;
            into.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    /** Starts the stand-in alone: java ... stub.server.StubServer [port] (default 8866). */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8866;
        new StubServer(Store.load(), port).start();
        System.out.println("server stand-in on http://127.0.0.1:" + port + "/");
    }
}
