// Stand-in for the app's backend, which can't be had: a small HTTP server on 127.0.0.1 that keeps
// its state in memory, seeded from data/seed.json, and serves every operation the app sends.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class StubServer {
    /** A JSON operation: the request body in, the reply out (errMsgNo etc. set by the op). */
    public interface Op {
        JsonObject handle(Store store, JsonObject req);
    }

    /** A plain HTTP operation on a path: query/form parameters in, the reply body out. */
    public interface PathOp {
        String handle(Store store, Map<String, String> params, String body);
    }

    static final Gson GSON = new Gson();
    private static final Map<String, Op> OPS = new HashMap<String, Op>();
    private static final Map<String, PathOp> PATHS = new HashMap<String, PathOp>();
    private static StubServer running;

    static {
        // each area registers its operations here
        AccountOps.register();
        AccountSettingsOps.register();
        DoctorOps.register();
        AppointmentOps.register();
        RecordsOps.register();
        ReportOps.register();
        CareOps.register();
    }

    public static void op(String operType, Op op) {
        OPS.put(operType, op);
    }

    public static void path(String path, PathOp op) {
        PATHS.put(path, op);
    }

    private final HttpServer http;
    private final Store store = new Store();

    public StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.start();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public Store store() {
        return store;
    }

    public void stop() {
        http.stop(0);
    }

    /**
     * One server for this JVM on a free port; the app's Config reads its address from the system
     * property dweller.server, which is set here before the app's classes load.
     */
    public static synchronized StubServer startShared() throws IOException {
        if (running == null) {
            running = new StubServer(0);
            System.setProperty("dweller.server", running.url());
        }
        return running;
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String body = read(ex.getRequestBody());
        Map<String, String> params = new LinkedHashMap<String, String>();
        parse(ex.getRequestURI().getRawQuery(), params);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parse(body, params);
        }
        int status = 200;
        String reply;
        try {
            synchronized (store) {
                reply = dispatch(path, params, body, type);
            }
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            reply = "{\"error\":\"" + e + "\"}";
        }
        if (reply == null) {
            status = 404;
            reply = "not found: " + path;
        }
        byte[] out = reply.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type",
                reply.startsWith("<!DOCTYPE html") ? "text/html; charset=UTF-8"
                : reply.startsWith("<") ? "text/xml; charset=UTF-8" : "application/json; charset=UTF-8");
        ex.sendResponseHeaders(status, out.length);
        OutputStream os = ex.getResponseBody();
        os.write(out);
        os.close();
    }

    private String dispatch(String path, Map<String, String> params, String body, String type) {
        PathOp pathOp = PATHS.get(path);
        if (pathOp != null) {
            return pathOp.handle(store, params, body);
        }
        // JSON operations of GsonServlet go to /app, /order or /hut; the hut also takes form
        // parameters gson and type
        JsonObject req = null;
        if (type != null && type.startsWith("application/json") && !body.isEmpty()) {
            req = JsonParser.parseString(body).getAsJsonObject();
        } else if (params.containsKey("type")) {
            req = params.containsKey("gson") ? JsonParser.parseString(params.get("gson")).getAsJsonObject()
                    : new JsonObject();
            req.addProperty("operType", params.get("type"));
        }
        if (req == null || !req.has("operType")) {
            return null;
        }
        String operType = req.get("operType").getAsString();
        Op op = OPS.get(operType);
        if (op == null) {
            return GSON.toJson(Store.error("未知的接口" + operType));
        }
        JsonObject res = op.handle(store, req);
        return GSON.toJson(res);
    }

    static void parse(String query, Map<String, String> into) {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    static String read(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        int n;
        while ((n = in.read(b)) > 0) {
            buf.write(b, 0, n);
        }
        return buf.toString(StandardCharsets.UTF_8);
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        StubServer server = new StubServer(port);
        System.out.println("stand-in server on " + server.url());
    }
}
