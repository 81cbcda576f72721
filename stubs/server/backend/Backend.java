/*
 * Stand-in for the app's HTTP backend (see api.md); it is not the real service. The JDK's own HTTPS
 * server listens on 127.0.0.1:9080 (stubs/hosts sends every host name of the app here) with the
 * certificate in stubs/server/backend.p12, which the tests' JVM trusts, and serves all endpoints
 * from state kept in memory, through Endpoints.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Starts the stand-in and gives tests its state. Robolectric loads this class once per sandbox,
 * so the running server and its state are kept in the system properties, where every sandbox
 * finds them; the state holds JDK types only (maps, lists, strings, numbers, byte arrays).
 */
public final class Backend {
    static final String STATE = "backend.state";
    /** System property: milliseconds added to the real clock for every time the stand-in records. */
    public static final String CLOCK_OFFSET = "backend.clockOffset";
    private static final Pattern NAME = Pattern.compile("\\bname=\"([^\"]*)\"");

    private Backend() {
    }

    /**
     * Starts the server once per JVM; later calls, from any sandbox, return at once. It is started
     * from a daemon thread, so that its dispatcher thread is a daemon too and never keeps the JVM alive.
     */
    @SuppressWarnings("unchecked")
    public static void start() throws IOException {
        synchronized (System.getProperties()) {
            if (System.getProperties().get(STATE) != null) {
                return;
            }
            Map<String, Object> data;
            try (Reader reader = Files.newBufferedReader(Paths.get("stubs/server/data.json"))) {
                data = new Gson().fromJson(reader, Map.class);
            }
            Map<String, Object> state = new HashMap<>();
            Endpoints endpoints = new Endpoints(state, data);
            Gson gson = new GsonBuilder().disableHtmlEscaping().create();
            HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 9080), 0);
            server.setHttpsConfigurator(new HttpsConfigurator(tls()));
            server.createContext("/", exchange -> serve(exchange, endpoints, gson));
            Thread starter = new Thread(server::start);
            starter.setDaemon(true);
            starter.start();
            try {
                starter.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            System.getProperties().put(STATE, state);
        }
    }

    /** TLS with the stand-in's own certificate. */
    private static SSLContext tls() throws IOException {
        char[] password = "backend".toCharArray();
        try (InputStream in = Files.newInputStream(Paths.get("stubs/server/backend.p12"))) {
            KeyStore store = KeyStore.getInstance("PKCS12");
            store.load(in, password);
            KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keys.init(store, password);
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(keys.getKeyManagers(), null, null);
            return context;
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    /** Everything the stand-in stored; synchronize on it while reading. */
    @SuppressWarnings("unchecked")
    public static Map<String, Object> state() {
        return (Map<String, Object>) System.getProperties().get(STATE);
    }

    /** The auth code that applyAuthCode last issued for this phone (no SMS goes out), or null. */
    @SuppressWarnings("unchecked")
    public static String authCode(String phone) {
        synchronized (state()) {
            return ((Map<String, String>) state().get("codes")).get(phone);
        }
    }

    /** A copy of the user stored for this phone: profile fields, deviceSN, report, points, care, makeup. */
    @SuppressWarnings("unchecked")
    public static Map<String, Object> user(String phone) {
        synchronized (state()) {
            Map<String, Object> user = ((Map<String, Map<String, Object>>) state().get("users")).get(phone);
            return user == null ? null : new HashMap<>(user);
        }
    }

    public static void setClockOffset(long millis) {
        System.setProperty(CLOCK_OFFSET, String.valueOf(millis));
    }

    private static void serve(HttpExchange exchange, Endpoints endpoints, Gson gson) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceAll("/+", "/");
        int mobile = path.indexOf("/mobile/");
        String route = mobile < 0 ? path : path.substring(mobile + "/mobile/".length());
        Object reply;
        String json = null;
        try {
            Map<String, Object> params = params(exchange);
            synchronized (endpoints.state) {
                reply = endpoints.handle(route, params);
                json = reply instanceof byte[] ? null : gson.toJson(reply == null
                        ? Endpoints.refusal("RC10404", "文件不存在") : reply);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = Endpoints.refusal("RC00002", "系统错误");
            json = gson.toJson(reply);
        }
        byte[] body = json == null ? (byte[]) reply : json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type",
                json == null ? "application/octet-stream" : "application/json;charset=UTF-8");
        int status = reply == null ? 404 : json != null && route.endsWith("download") ? 403 : 200;
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Parameters from the query, a urlencoded body or multipart parts (a file part as byte[]). */
    private static Map<String, Object> params(HttpExchange exchange) throws IOException {
        Map<String, Object> params = new HashMap<>();
        form(exchange.getRequestURI().getRawQuery(), params);
        byte[] body = exchange.getRequestBody().readAllBytes();
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("multipart/form-data")) {
            multipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), params);
        } else {
            form(new String(body, StandardCharsets.UTF_8), params);
        }
        return params;
    }

    private static void form(String text, Map<String, Object> params) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
    }

    private static void multipart(byte[] body, String boundary, Map<String, Object> params) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, delimiter, 0);
        while (at >= 0) {
            int start = at + delimiter.length + 2;
            int next = indexOf(body, delimiter, start);
            int headEnd = indexOf(body, blank, start);
            if (next < 0 || headEnd < 0 || headEnd > next) {
                return;
            }
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headEnd + blank.length, next - 2);
            Matcher name = NAME.matcher(head);
            if (name.find()) {
                params.put(name.group(1), head.contains("filename=")
                        ? content : new String(content, StandardCharsets.UTF_8));
            }
            at = next;
        }
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
