/*
 * Stand-in for the app's backend (the API and web hosts of ServerConfig), which can't be had here.
 * A small HTTP server on the JDK's com.sun.net.httpserver: it reads the multipart form the client
 * posts to <base>/api/<path>, decodes its "data" part and encodes every reply the way the client
 * does, with the project's own CipherCodec and the key the client's native stand-in yields (null),
 * and answers {errorCode, errorDesc, body}. One handler class per area registers its endpoints; the
 * users, their tokens and their state live in memory for the run, and content comes from the plain
 * data file beside this one (data.json). GET <base>/res/... serves the files the client downloads,
 * which the areas build from that data, and the web pages the client opens are answered as HTML.
 */
package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.selnedor.android.codec.CipherCodec;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class StandInServer {

    /** An endpoint: answers one call. */
    public interface Endpoint {
        Reply call(Call call) throws Exception;
    }

    /** A file the client GETs: the bytes for the path after /res/, or null when there is none. */
    public interface Resource {
        byte[] get(String path) throws Exception;
    }

    /** A web page: its HTML for the request's query parameters, or null when there is none. */
    public interface Page {
        String get(Map<String, String> query) throws Exception;
    }

    /** The key the client encrypts with: DeviceInfo.getCryptoKey(), which its native library answers null. */
    static final String KEY = String.valueOf((Object) null);

    private static StandInServer shared;

    private final HttpServer http;
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private final Map<String, Resource> resources = new HashMap<>();
    private final CipherCodec codec = new CipherCodec();
    public final Store store;
    private final AtomicInteger inFlight = new AtomicInteger();
    private volatile long lastAnswered;

    /** The server every test and Start walk of this run uses, started on a free local port. */
    public static synchronized StandInServer shared() throws IOException {
        if (shared == null) {
            shared = new StandInServer(new File("stubs/standin/data.json"));
        }
        return shared;
    }

    public StandInServer(File data) throws IOException {
        http = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        store = new Store(JSON.parseObject(new String(Files.readAllBytes(data.toPath()), StandardCharsets.UTF_8)), this);
        new WebHandler(store).register(this);
        new AccountHandler(store).register(this);
        new ChineseHandler(store).register(this);
        new EnglishHandler(store).register(this);
        new MathHandler(store).register(this);
        new PersonHandler(store).register(this);
        new RankHandler(store).register(this);
        new MessageHandler(store).register(this);
        new HomeHandler(store).register(this);
        new StaticsHandler(store).register(this);
        new PlanHandler(store).register(this);
        new ShopHandler(store).register(this);
        http.createContext("/nw/api/", exchange -> counted(exchange, this::api));
        http.createContext("/res/", exchange -> counted(exchange, this::resource));
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "stand-in server");
            thread.setDaemon(true);
            return thread;
        }));
        http.start();
    }

    /** The base the setting serverUrl takes: requests go to <url>/api/<path>. */
    public String url() {
        return "http://localhost:" + http.getAddress().getPort() + "/nw";
    }

    /** Where the files the client downloads are served; the users' globalConfig.baseUrl. */
    public String resourceUrl() {
        return "http://localhost:" + http.getAddress().getPort() + "/res/";
    }

    /** True while a request is being answered, or was answered a moment ago (its answer may still be on its way). */
    public boolean busy() {
        return inFlight.get() > 0 || System.currentTimeMillis() - lastAnswered < 300;
    }

    public void endpoint(String path, Endpoint endpoint) {
        endpoints.put(path, endpoint);
    }

    /** Files under /res/<prefix>... are answered by the resource. */
    public void resource(String prefix, Resource resource) {
        resources.put(prefix, resource);
    }

    /** The page at this path of the host (the web base is <host>/nw), answered as HTML. */
    public void page(String path, Page page) {
        http.createContext(path, exchange -> counted(exchange, e -> web(e, page)));
    }

    private void counted(HttpExchange exchange, HttpHandler handler) throws IOException {
        inFlight.incrementAndGet();
        try {
            handler.handle(exchange);
        } finally {
            lastAnswered = System.currentTimeMillis();
            inFlight.decrementAndGet();
        }
    }

    private void api(HttpExchange exchange) throws IOException {
        Reply reply;
        String path = exchange.getRequestURI().getPath().substring("/nw/api".length());
        try {
            Call call = Call.parse(path, readAll(exchange.getRequestBody()), this::decode, store);
            Endpoint endpoint = endpoints.get(path);
            if (endpoint == null) {
                reply = Reply.error(404, "no such endpoint: " + path);
            } else if (call.user == null && !AccountHandler.OPEN.contains(path)) {
                // the token is unknown: the client logs in again when errorDesc is its token
                reply = Reply.error(1002, call.token);
            } else {
                synchronized (store) {
                    reply = endpoint.call(call);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.error(500, String.valueOf(e));
        }
        if (reply.raw != null) {
            send(exchange, 200, reply.contentType, reply.raw);
            return;
        }
        JSONObject out = new JSONObject(true);
        out.put("errorCode", reply.errorCode);
        out.put("errorDesc", reply.errorDesc);
        out.put("body", reply.body);
        out.put("versionNo", reply.versionNo);
        String json = JSON.toJSONString(out, SerializerFeature.DisableCircularReferenceDetect);
        send(exchange, 200, "application/octet-stream", codec.encryptWithKey(codec.decodeBytes(json.getBytes(StandardCharsets.UTF_8)), KEY));
    }

    private void resource(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/res/".length());
        byte[] bytes = null;
        try {
            for (Map.Entry<String, Resource> entry : resources.entrySet()) {
                if (path.startsWith(entry.getKey()) && bytes == null) {
                    synchronized (store) {
                        bytes = entry.getValue().get(path);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (bytes == null) {
            send(exchange, 404, "text/plain", ("no such file: " + path).getBytes(StandardCharsets.UTF_8));
        } else {
            send(exchange, 200, "application/octet-stream", bytes);
        }
    }

    private void web(HttpExchange exchange, Page page) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] nameValue = pair.split("=", 2);
            query.put(URLDecoder.decode(nameValue[0], StandardCharsets.UTF_8), nameValue.length < 2 ? "" : URLDecoder.decode(nameValue[1], StandardCharsets.UTF_8));
        }
        String html = null;
        try {
            synchronized (store) {
                html = page.get(query);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (html == null) {
            send(exchange, 404, "text/plain", ("no such page: " + exchange.getRequestURI()).getBytes(StandardCharsets.UTF_8));
        } else {
            send(exchange, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The "data" part: Base64(AES(gzip(json))), undone as the client's own codec does. */
    private String decode(String data) {
        return new String(codec.encryptBytes(codec.decryptWithKey(codec.decodeText(data), KEY)), StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
