// Stand-in for the app's backend servers, for local runs and tests only: one HTTP server on
// 127.0.0.1 that answers the paths the app's Retrofit services call. State is kept in memory and
// every answer is worked out from the request and data.json.
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StubServer {

    /** Answers a matched request; returns the JSON body, or null for an empty one. */
    interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** An answer other than 200, carrying the {code, message} body the app's error parser reads. */
    static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;
        final JsonObject body;

        ApiError(int status, int code, String message) {
            super(message);
            this.status = status;
            this.body = obj("code", code, "message", message);
        }

        ApiError(int status, JsonObject body) {
            super(body.toString());
            this.status = status;
            this.body = body;
        }
    }

    static ApiError fail(int status, String message) {
        return new ApiError(status, status, message);
    }

    /** One request as the handlers see it. */
    static final class Req {
        final String method;
        final Map<String, String> path = new LinkedHashMap<>();
        final Map<String, String> query;
        final Map<String, String> headers = new LinkedHashMap<>();
        final JsonObject body;
        int status = 200;
        final Map<String, String> replyHeaders = new LinkedHashMap<>();

        Req(String method, Map<String, String> query, JsonObject body) {
            this.method = method;
            this.query = query;
            this.body = body;
        }

        String q(String name) {
            return query.get(name);
        }

        String header(String name) {
            return headers.get(name.toLowerCase(Locale.ROOT));
        }

        String bearer() {
            String auth = header("authorization");
            return auth != null && auth.regionMatches(true, 0, "Bearer ", 0, 7) ? auth.substring(7).trim() : null;
        }
    }

    private record Route(String method, String[] parts, Handler handler) {
    }

    final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    final JsonObject data;
    final Instant started = Instant.now();
    private final List<Route> routes = new ArrayList<>();
    private final HttpServer server;
    private final ExecutorService executor = Executors.newFixedThreadPool(4);

    private StubServer(int port) throws IOException {
        data = loadData();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        Shop shop = new Shop(this, new Catalog(this));
        new Card(this, shop);
        new CardApply(this, shop);
        new PaymentMethods(this, shop);
        new Vault(this);
        new AddressCheck(this);
        new Places(this);
        new Checkout(this, shop);
        new Offers(this);
        new Engagement(this);
        new Session(this);
        new OtpReset(this, shop);
        new ProductDetail(this, shop.catalog);
        new Pixlee(this, shop.catalog);
        new MiscRoutes(this, shop);
        new WalletRewards(this, shop);
        new Welcome(this);
        new Flags(this);
        server.createContext("/", this::dispatch);
        server.setExecutor(executor);
        server.start();
    }

    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("Could not start the stand-in backend on port " + port, e);
        }
    }

    /** Base URL of the server, ending in a slash. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Stand-in backend listening on " + s.url());
    }

    private static JsonObject loadData() throws IOException {
        InputStream in = StubServer.class.getResourceAsStream("/data.json");
        if (in == null) {
            in = Files.newInputStream(Path.of("stubs/backend/data.json"));
        }
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    /** Registers a handler; "{name}" segments of the pattern become path parameters. */
    void route(String method, String pattern, Handler handler) {
        routes.add(new Route(method, segments(pattern), handler));
    }

    private static String[] segments(String path) {
        String trimmed = path.replaceAll("^/+|/+$", "");
        return trimmed.isEmpty() ? new String[0] : trimmed.split("/+");
    }

    private void dispatch(HttpExchange ex) throws IOException {
        int status;
        JsonElement reply;
        byte[] raw = null;
        Req r = null;
        try {
            String[] parts = segments(ex.getRequestURI().getRawPath());
            r = new Req(ex.getRequestMethod(), parseForm(ex.getRequestURI().getRawQuery()), readBody(ex));
            for (Map.Entry<String, List<String>> h : ex.getRequestHeaders().entrySet()) {
                r.headers.put(h.getKey().toLowerCase(Locale.ROOT), String.join(",", h.getValue()));
            }
            Handler handler = null;
            boolean pathKnown = false;
            for (Route route : routes) {
                if (!matches(route.parts, parts, null)) continue;
                pathKnown = true;
                if (route.method.equals(r.method)) {
                    matches(route.parts, parts, r.path);
                    handler = route.handler;
                    break;
                }
            }
            if (handler == null) {
                throw pathKnown ? fail(405, "Method " + r.method + " not allowed here")
                        : fail(404, "No such resource: " + ex.getRequestURI().getPath());
            }
            Object result;
            synchronized (this) {
                result = handler.handle(r);
            }
            status = r.status;
            if (result instanceof byte[] bytes) raw = bytes; // binary answers (images) go out as they are
            reply = result == null || raw != null ? null : result instanceof JsonElement e ? e : gson.toJsonTree(result);
        } catch (ApiError e) {
            status = e.status;
            reply = e.body;
        } catch (Exception e) {
            status = 500;
            reply = obj("code", 500, "message", String.valueOf(e));
        }
        if (r != null) r.replyHeaders.forEach((k, v) -> ex.getResponseHeaders().set(k, v));
        if (raw != null) {
            ex.sendResponseHeaders(status, raw.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(raw);
            }
        } else if (reply == null) {
            ex.sendResponseHeaders(status, -1);
        } else {
            byte[] bytes = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        }
        ex.close();
    }

    private static boolean matches(String[] pattern, String[] parts, Map<String, String> params) {
        if (pattern.length != parts.length) return false;
        for (int i = 0; i < pattern.length; i++) {
            String p = pattern[i];
            String value = URLDecoder.decode(parts[i].replace("+", "%2B"), StandardCharsets.UTF_8);
            if (p.startsWith("{") && p.endsWith("}")) {
                if (params != null) params.put(p.substring(1, p.length() - 1), value);
            } else if (!p.equals(value)) {
                return false;
            }
        }
        return true;
    }

    private static Map<String, String> parseForm(String raw) {
        Map<String, String> out = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return out;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            out.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return out;
    }

    private static JsonObject readBody(HttpExchange ex) throws IOException {
        String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
        if (text.isEmpty()) return new JsonObject();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            JsonObject form = new JsonObject();
            parseForm(text).forEach(form::addProperty);
            return form;
        }
        try {
            JsonElement parsed = JsonParser.parseString(text);
            return parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            throw fail(400, "Request body is not valid JSON");
        }
    }

    // ---- JSON helpers shared by the handlers ----

    /** Builds an object from alternating keys and values. */
    static JsonObject obj(Object... keysAndValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            o.add((String) keysAndValues[i], json(keysAndValues[i + 1]));
        }
        return o;
    }

    static JsonElement json(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement e) return e;
        if (v instanceof String s) return new JsonPrimitive(s);
        if (v instanceof Number n) return new JsonPrimitive(n);
        if (v instanceof Boolean b) return new JsonPrimitive(b);
        if (v instanceof Collection<?> c) {
            JsonArray a = new JsonArray();
            c.forEach(x -> a.add(json(x)));
            return a;
        }
        if (v instanceof Map<?, ?> m) {
            JsonObject o = new JsonObject();
            m.forEach((k, x) -> o.add(String.valueOf(k), json(x)));
            return o;
        }
        return new JsonPrimitive(String.valueOf(v));
    }

    /** The first of the keys that holds a non-null value, as text. */
    static String str(JsonObject o, String... keys) {
        for (String k : keys) {
            JsonElement e = o == null ? null : o.get(k);
            if (e != null && !e.isJsonNull()) return e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }
        return null;
    }

    static double num(JsonObject o, double fallback, String... keys) {
        String s = str(o, keys);
        if (s == null) return fallback;
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    static boolean bool(JsonObject o, String key) {
        return "true".equalsIgnoreCase(str(o, key));
    }

    static JsonObject child(JsonObject o, String... keys) {
        for (String k : keys) {
            JsonElement e = o == null ? null : o.get(k);
            if (e != null && e.isJsonObject()) return e.getAsJsonObject();
        }
        return new JsonObject();
    }

    static List<JsonObject> list(JsonObject o, String... keys) {
        List<JsonObject> out = new ArrayList<>();
        for (String k : keys) {
            JsonElement e = o == null ? null : o.get(k);
            if (e != null && e.isJsonArray()) {
                e.getAsJsonArray().forEach(x -> { if (x.isJsonObject()) out.add(x.getAsJsonObject()); });
                return out;
            }
        }
        return out;
    }

    static List<String> strings(JsonObject o, String key) {
        List<String> out = new ArrayList<>();
        JsonElement e = o == null ? null : o.get(key);
        if (e != null && e.isJsonArray()) e.getAsJsonArray().forEach(x -> out.add(x.getAsString()));
        return out;
    }

    static double money(double v) {
        return Math.round(v * 100.0) / 100.0;
    }

    JsonObject settings() {
        return data.getAsJsonObject("settings");
    }

    double setting(String key) {
        return settings().get(key).getAsDouble();
    }

    /** A time relative to server start, so seeded dates stay recent. */
    Instant ago(long amount, ChronoUnit unit) {
        return started.minus(amount, unit);
    }

    static String day(Instant t) {
        return LocalDate.ofInstant(t, ZoneOffset.UTC).toString();
    }

    static LocalDate parseDay(String s) {
        return s == null || s.isEmpty() ? null : LocalDate.parse(s.length() > 10 ? s.substring(0, 10) : s);
    }
}
