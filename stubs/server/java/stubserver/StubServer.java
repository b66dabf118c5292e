// Stand-in for the app's backend server (the "huiming" service), which cannot be had: a small HTTPS
// server on 127.0.0.1 that answers the app's calls from state it keeps in memory, seeded from
// seed.json beside it. The app reaches it only through its own server-address setting.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * The server. Each call is a path (the value config.Api gives its constant, with repeated slashes
 * collapsed) mapped to a handler; the handlers are grouped by app area in classes that register
 * themselves here ({@link MainArea}, ...). Calls other than the open ones (those the app makes
 * before login) need the {@code pid} and {@code token} headers that LOGIN handed out, and are
 * answered with code 3 ("log in again") in the caller's reply shape otherwise.
 * Uploaded files are served back under their path. Anything else is 404.
 */
public class StubServer {

    /** Answers one call; {@code user} is the session's account (null on an open call without one). */
    public interface Handler {
        JsonElement handle(Request request, JsonObject user) throws Exception;
    }

    /** Whether a call needs a session, and if so the shape in which its caller reads code 3. */
    public enum Auth {
        /** no session needed */
        OPEN,
        /** {code:3, msg} (LzyResponse / SimpleResponse callers) */
        CODE,
        /** {returnCode:3, returnMsg} */
        RETURN_CODE
    }

    public static final String RELOGIN_MSG = "登录已失效，请重新登录";

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();

    private static class Route {
        final Auth auth;
        final Handler handler;

        Route(Auth auth, Handler handler) {
            this.auth = auth;
            this.handler = handler;
        }
    }

    private final Map<String, Route> routes = new HashMap<>();
    private final Store store;
    private final HttpsServer server;
    private final ExecutorService executor;

    private StubServer(int port) throws IOException, GeneralSecurityException {
        Path dir = dir();
        store = new Store(dir.resolve("seed.json"));
        MainArea.register(this, store);
        LettersArea.register(this, store);
        MediationArea.register(this, store);
        TalkArea.register(this, store);
        InfoArea.register(this, store);
        NeighbourArea.register(this, store);
        PointsArea.register(this, store);
        ReviewArea.register(this, store);
        PatrolArea.register(this, store);

        server = HttpsServer.create(new InetSocketAddress(InetAddress.getByAddress(new byte[]{127, 0, 0, 1}), port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(sslContext(dir.resolve("server.p12"))));
        server.createContext("/", this::handle);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stubserver");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.start();
    }

    /** Starts the server on 127.0.0.1 at {@code port} (0 = any free port). */
    public static StubServer start(int port) throws IOException, GeneralSecurityException {
        return new StubServer(port);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** The folder of seed.json and server.p12: system property stubserver.dir, else stubs/server. */
    static Path dir() {
        return Paths.get(System.getProperty("stubserver.dir", "stubs/server"));
    }

    /** Adds a call; later areas add theirs the same way. */
    void route(String path, Auth auth, Handler handler) {
        routes.put(path, new Route(auth, handler));
    }

    /** The handler of a call registered so far (an area that shares a call with an earlier one wraps it). */
    Handler handler(String path) {
        return routes.get(path).handler;
    }

    /** The path of an Api constant: server address + "huiming/html/<name>.action". */
    static String action(String name) {
        return "/huiming/html/" + name + ".action";
    }

    /** A JSON object from name/value pairs; values are text, numbers, booleans or JSON. */
    static JsonObject json(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            String name = (String) pairs[i];
            Object value = pairs[i + 1];
            if (value instanceof JsonElement) {
                o.add(name, (JsonElement) value);
            } else if (value instanceof Number) {
                o.addProperty(name, (Number) value);
            } else if (value instanceof Boolean) {
                o.addProperty(name, (Boolean) value);
            } else {
                o.addProperty(name, value == null ? null : value.toString());
            }
        }
        return o;
    }

    // ---- hooks for the tests ----

    /** The last SMS code sent to {@code phone}, or null. */
    public String lastSmsCode(String phone) {
        synchronized (store) {
            return store.smsCode(phone);
        }
    }

    /** Ends every session, so the next authorized call is answered with code 3. */
    public void expireSessions() {
        synchronized (store) {
            store.clearSessions();
        }
    }

    // ---- serving ----

    private void handle(HttpExchange exchange) throws IOException {
        int status = 500;
        String path = exchange.getRequestURI().toString();
        try {
            Request request = new Request(exchange);
            path = request.path;
            Route route = routes.get(request.path);
            if (route == null) {
                Store.StoredFile file;
                synchronized (store) {
                    file = store.file(request.path);
                }
                if (file != null) {
                    status = 200;
                    send(exchange, status, file.contentType, file.bytes);
                } else {
                    status = 404;
                    send(exchange, status, "text/plain;charset=utf-8",
                            ("Not found: " + request.path).getBytes(StandardCharsets.UTF_8));
                }
                return;
            }
            JsonElement reply;
            synchronized (store) {
                JsonObject user = store.sessionAccount(request.header("pid"), request.header("token"));
                if (user == null && route.auth != Auth.OPEN) {
                    reply = relogin(route.auth);
                } else {
                    reply = route.handler.handle(request, user);
                }
            }
            status = 200;
            send(exchange, status, "application/json;charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, status, "text/plain;charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            System.out.println(exchange.getRequestMethod() + " " + path + " -> " + status);
            exchange.close();
        }
    }

    private static JsonObject relogin(Auth auth) {
        JsonObject o = new JsonObject();
        if (auth == Auth.CODE) {
            o.addProperty("code", 3);
            o.addProperty("msg", RELOGIN_MSG);
        } else {
            o.addProperty("returnCode", 3);
            o.addProperty("returnMsg", RELOGIN_MSG);
        }
        return o;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static SSLContext sslContext(Path keystore) throws IOException, GeneralSecurityException {
        char[] password = "stubserver".toCharArray();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(keystore)) {
            ks.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, password);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(kmf.getKeyManagers(), null, null);
        return context;
    }

    /** Starts the server at the port given as the first argument (default 8443) and runs until killed. */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8443;
        StubServer s = start(port);
        System.out.println("Backend stand-in listening on https://127.0.0.1:" + s.port() + "/");
        System.out.println("SMS codes are printed here, since no SMS is sent.");
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        new CountDownLatch(1).await();
    }
}
