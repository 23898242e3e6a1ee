// Stand-in for the app's product server (an IP address and switch port management server): a small
// HTTP/HTTPS server on 127.0.0.1 that answers the REST endpoints the app calls, computing its answers
// from the data files next to this class (stubs/com/calvodex/standin/<name>.json). HTTPS uses the
// self-signed key store standin.p12 (made with keytool, password "standin") in the same folder.
package com.calvodex.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONObject;

import java.io.FileInputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * One context at "/" sends each request, by its exact path, to the Endpoint that the Api classes
 * register in the constructor before the server starts. Request merges the query and body
 * parameters and keeps the first value given for a name. An answer is written as JSON, or as plain
 * text when it is a String. A Failure sets its own status and body, and any other exception gives
 * status 500 with the exception's text. The apiKeys map is shared with LoginApi, which fills it at
 * login.
 */
public class StandInServer {
    static final String FOLDER = "stubs/com/calvodex/standin/";

    private final HttpServer http;
    private final Map<String, Endpoint> routes = new ConcurrentHashMap<>();
    /** API keys that login handed out, with the user each belongs to. */
    final Map<String, String> apiKeys = new ConcurrentHashMap<>();

    public interface Endpoint {
        Object answer(Request request) throws Exception;
    }

    public static class Failure extends Exception {
        final int status;
        final Object body;

        public Failure(int status, Object body) {
            super(String.valueOf(body));
            this.status = status;
            this.body = body;
        }
    }

    public class Request {
        private final HttpExchange exchange;
        private final Map<String, String> params = new HashMap<>();

        Request(HttpExchange exchange) throws Exception {
            this.exchange = exchange;
            parse(exchange.getRequestURI().getRawQuery());
            parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        }

        private void parse(String query) {
            if (query == null || query.isEmpty()) return;
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                params.putIfAbsent(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }

        public String method() { return exchange.getRequestMethod(); }

        public String path() { return exchange.getRequestURI().getPath(); }

        public String param(String name) { return params.get(name); }

        public String header(String name) { return exchange.getRequestHeaders().getFirst(name); }

        /** The user whose key the request carries; else the error the app reads for an invalid key. */
        public String requireApiKey() throws Failure {
            String key = param("apiKey") != null ? param("apiKey") : header("apiKey");
            String user = key == null ? null : apiKeys.get(key);
            if (user == null) {
                throw new Failure(200, "{\"error\":{\"code\":5000,\"message\":\"Specified apiKey is not valid. Authentication failed.\"}}");
            }
            return user;
        }
    }

    private StandInServer(HttpServer http) {
        this.http = http;
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool());
        LoginApi.register(this);
        InventoryApi.register(this);
        AlarmApi.register(this);
        ToolsApi.register(this);
        DashboardApi.register(this);
        WifiMonitorApi.register(this);
        http.start();
    }

    public static StandInServer start(int port) throws Exception {
        return new StandInServer(HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0));
    }

    public static StandInServer startHttps(int port) throws Exception {
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(FOLDER + "standin.p12")) {
            store.load(in, "standin".toCharArray());
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(store, "standin".toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keys.getKeyManagers(), null, null);
        HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        return new StandInServer(https);
    }

    public int port() { return http.getAddress().getPort(); }

    public void stop() { http.stop(0); }

    public void route(String path, Endpoint endpoint) { routes.put(path, endpoint); }

    public static JSONObject data(String name) {
        try {
            return new JSONObject(new String(Files.readAllBytes(Paths.get(FOLDER + name + ".json")), StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException("stand-in data " + name, e);
        }
    }

    private void handle(HttpExchange exchange) {
        int status = 200;
        Object body;
        try {
            Endpoint endpoint = routes.get(exchange.getRequestURI().getPath());
            if (endpoint == null) throw new Failure(404, "No such endpoint: " + exchange.getRequestURI().getPath());
            body = endpoint.answer(new Request(exchange));
        } catch (Failure failure) {
            status = failure.status;
            body = failure.body;
        } catch (Exception e) {
            status = 500;
            body = String.valueOf(e);
        }
        try {
            byte[] bytes = String.valueOf(body).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", body instanceof String ? "text/plain; charset=utf-8" : "application/json; charset=utf-8");
            exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
            exchange.getResponseBody().write(bytes);
        } catch (Exception ignored) {
            // the client went away
        } finally {
            exchange.close();
        }
    }
}
