// Stand-in for the shop's servers: one local HTTP server (127.0.0.1, free port) that hosts all backends
// under prefixes mirroring their real base URLs: /adapter/ (REST adapter API), /oauthv2/ (OAuth),
// the host root (checkout prepare, api.shop.example), /aasV4/index.php/ (legacy form-POST service), and the
// host root for absolute paths. Answers come from the in-memory Shop loaded from the data files.
package backend;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Executors;

public final class ShopBackend {

    /** One request as it arrived; toString gives "METHOD path?query {form fields}". */
    public record Call(String method, String path, String query, Map<String, String> form, Map<String, String> headers) {
        @Override public String toString() {
            return method + " " + path + (query == null ? "" : "?" + query) + (form.isEmpty() ? "" : " " + new TreeMap<>(form));
        }
    }

    /** A request as handlers see it: path variables of the matched route, query and form fields. */
    record Req(String method, String path, Map<String, String> vars, Map<String, String> query,
               Map<String, String> form, Headers headers, String body) {
        /** A form field, else a query parameter, else "". */
        String param(String name) {
            return form.getOrDefault(name, query.getOrDefault(name, ""));
        }
    }

    record Res(int status, String type, byte[] body) {
        static Res json(int status, Object value) {
            return new Res(status, "application/json; charset=utf-8", Json.write(value).getBytes(StandardCharsets.UTF_8));
        }
        static Res text(int status, String type, String body) {
            return new Res(status, type, body.getBytes(StandardCharsets.UTF_8));
        }
    }

    interface Handler {
        Res handle(Req req) throws Exception;
    }

    private record Route(String method, String[] parts, Handler handler) { }

    private final HttpServer mServer;
    private final List<Route> mRoutes = new ArrayList<>();
    private final List<Call> mCalls = Collections.synchronizedList(new ArrayList<>());
    private final Shop mShop;
    /** The token store, for later handlers that check an access token's owner. */
    final OAuthApi oauth;
    /** The legacy service, for later handlers that add operations to it. */
    final LegacyApi legacy;

    private ShopBackend() throws IOException {
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        mShop = Shop.load(host());
        new AdapterApi(mShop).register(this);
        oauth = new OAuthApi(mShop);
        oauth.register(this);
        legacy = new LegacyApi(mShop);
        legacy.register(this);
        new CatalogueApi(mShop).register(this);
        new BasketApi(mShop, oauth).register(this);
        new PushApi(mShop).register(this);
        new CampaignApi(mShop).register(mServer);
        new BrowseApi(mShop).register(this);
        new MemberApi(mShop, this).register(this);
        new ProductApi(mShop).register(this, legacy);
        new StoreApi(mShop).register(this);
        new AccountApi(mShop).register(this);
        new WebPages(mShop).register(this);
        mServer.createContext("/", this::dispatch);
        mServer.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "shop-backend");
            t.setDaemon(true);
            return t;
        }));
        mServer.start();
    }

    public static ShopBackend start() {
        try {
            return new ShopBackend();
        } catch (IOException e) {
            throw new IllegalStateException("shop backend did not start", e);
        }
    }

    /** "127.0.0.1:PORT", the value the locale table's host columns get. */
    public String host() {
        return "127.0.0.1:" + mServer.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://" + host();
    }

    public void stop() {
        mServer.stop(0);
    }

    /** Every request so far, oldest first, as "METHOD path?query {form fields}". */
    public List<String> requests() {
        synchronized (mCalls) {
            return mCalls.stream().map(Call::toString).toList();
        }
    }

    public List<Call> calls() {
        synchronized (mCalls) {
            return List.copyOf(mCalls);
        }
    }

    public void clearRequests() {
        mCalls.clear();
    }

    /** Headers that answers carry besides Content-Type (Location, Set-Cookie), by answer. */
    private static final Map<Res, Map<String, String>> HEADERS = Collections.synchronizedMap(new java.util.IdentityHashMap<>());

    /** The answer, sent with these headers too. */
    static Res withHeaders(Res res, Map<String, String> headers) {
        HEADERS.put(res, headers);
        return res;
    }

    /** Adds a route; method "*" takes any method, "{name}" in the pattern takes one path segment. */
    void route(String method, String pattern, Handler handler) {
        mRoutes.add(new Route(method, segments(pattern), handler));
    }

    private static String[] segments(String path) {
        String p = path.replaceAll("^/+|/+$", "");
        return p.isEmpty() ? new String[0] : p.split("/");
    }

    private void dispatch(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getRawPath();
        String rawQuery = ex.getRequestURI().getRawQuery();
        Map<String, String> query = decode(rawQuery);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        byte[] body = ex.getRequestBody().readAllBytes();
        Map<String, String> form = type != null && type.startsWith("application/x-www-form-urlencoded")
                ? decode(new String(body, StandardCharsets.UTF_8))
                : type != null && type.startsWith("multipart/form-data") ? multipart(type, body) : Map.of();
        form = type != null && type.startsWith("application/json") ? Json.readFlat(new String(body, StandardCharsets.UTF_8)) : form;
        Map<String, String> headers = new TreeMap<>();
        ex.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(), String.join(",", v)));
        mCalls.add(new Call(ex.getRequestMethod(), path, rawQuery, form, headers));
        System.out.println("[backend] " + ex.getRequestMethod() + " " + path + (rawQuery == null ? "" : "?" + rawQuery)
                + (form.containsKey("request") ? " request=" + form.get("request") : ""));

        Res res = null;
        String[] parts = segments(path);
        try {
            for (Route route : mRoutes) {
                Map<String, String> vars = match(route, ex.getRequestMethod(), parts);
                if (vars != null) {
                    res = route.handler().handle(new Req(ex.getRequestMethod(), path, vars, query, form, ex.getRequestHeaders(),
                            new String(body, StandardCharsets.UTF_8)));
                    break;
                }
            }
            if (res == null) {
                res = restError(404, "Not Found", "No handler for " + ex.getRequestMethod() + " " + path, path);
            }
        } catch (Exception e) {
            res = restError(500, "Internal Server Error", String.valueOf(e), path);
        }
        ex.getResponseHeaders().set("Content-Type", res.type());
        Map<String, String> extra = HEADERS.remove(res);
        if (extra != null) {
            extra.forEach(ex.getResponseHeaders()::add);
        }
        ex.sendResponseHeaders(res.status(), res.body().length == 0 ? -1 : res.body().length);
        if (res.body().length > 0) {
            ex.getResponseBody().write(res.body());
        }
        ex.close();
    }

    private static Map<String, String> match(Route route, String method, String[] parts) {
        if (!route.method().equals("*") && !route.method().equals(method) || route.parts().length != parts.length) {
            return null;
        }
        Map<String, String> vars = new LinkedHashMap<>();
        for (int i = 0; i < parts.length; i++) {
            String want = route.parts()[i];
            String got = URLDecoder.decode(parts[i], StandardCharsets.UTF_8);
            if (want.startsWith("{") && want.endsWith("}")) {
                vars.put(want.substring(1, want.length() - 1), got);
            } else if (!want.equals(got)) {
                return null;
            }
        }
        return vars;
    }

    static Map<String, String> decode(String raw) {
        Map<String, String> out = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return out;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            out.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return out;
    }

    /**
     * The fields of a multipart/form-data body; a file field's bytes as ISO-8859-1 text, its file
     * name under "NAME.filename".
     */
    static Map<String, String> multipart(String type, byte[] body) {
        Map<String, String> out = new LinkedHashMap<>();
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String boundary = "--" + type.replaceFirst(".*boundary=", "").replace("\"", "");
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(part);
            if (head < 0 || !name.find() || name.start() > head) {
                continue;
            }
            String value = part.substring(head + 4);
            out.put(name.group(1), value.endsWith("\r\n") ? value.substring(0, value.length() - 2) : value);
            java.util.regex.Matcher file = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(part);
            if (file.find() && file.start() < head) {
                out.put(name.group(1) + ".filename", file.group(1));
            }
        }
        return out;
    }

    /** The REST error body the app's EspritErrorChecker reads: messages[0] picks the exception type. */
    static Res restError(int status, String error, String message, String path) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("timestamp", System.currentTimeMillis());
        body.put("status", status);
        body.put("error", error);
        body.put("messages", List.of(message));
        body.put("path", path);
        return Res.json(status, body);
    }

    public static void main(String[] args) throws InterruptedException {
        ShopBackend backend = start();
        System.out.println(backend.baseUrl());
        Thread.currentThread().join();
    }
}
