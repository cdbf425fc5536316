// Stand-in for the shop's servers: the plain web pages that the app's WebViews open (shop, service, stories,
// store finder, lookbook), small HTML built from the data files, and the legacy operations around them:
// getScannerWhitelist (the hosts a scanned QR code may open, shop-scanner-hosts.csv), getEANDetails (the
// product of a scanned EAN, from the articles of shop-products.csv), the picture upload of the in-app
// browser (kept in memory, answered with its path) and the shop pages' OAuth entry (a live access token
// logs its holder in with a session cookie). Pages: shop-pages.csv, shop-stories.csv, shop-storefinder.csv,
// the catalogue. The shop pages keep a web basket per visitor (cookie "web_basket"), paid through the app's
// payment and its return page (/app/pay/doReturn.htm).
package backend;

import backend.ShopBackend.Req;
import backend.ShopBackend.Res;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class WebPages {

    private final Shop mShop;
    private final Shop.Table mScannerHosts;
    private final Shop.Table mPages;
    private final Shop.Table mStores;
    private OAuthApi mOAuth;
    /** The uploaded files, by number. */
    private final List<byte[]> mUploads = new ArrayList<>();
    /** The visitors' web baskets, EAN to pieces, by basket id (also the trade number of its order). */
    private final Map<String, Map<String, Integer>> mWebBaskets = new LinkedHashMap<>();
    private int mWebBasketIds = 1000;

    WebPages(Shop shop) {
        mShop = shop;
        mScannerHosts = Shop.table("/shop-scanner-hosts.csv", shop.host);
        mPages = Shop.table("/shop-pages.csv", shop.host);
        mStores = Shop.table("/shop-storefinder.csv", shop.host);
    }

    void register(ShopBackend server) {
        mOAuth = server.oauth;
        server.route("GET", "/oauthv2/entrypoint", this::entrypoint);
        server.route("GET", "/app/pay/doReturn.htm", this::payReturn);
        server.legacy.add("getScannerWhitelist", this::scannerWhitelist);
        server.legacy.add("getEANDetails", this::eanDetails);
        server.legacy.add("faq", req -> servicePage("faq", req));
        server.legacy.add("tos", req -> servicePage("tos", req));
        server.route("GET", "/service/{page}", req -> servicePage(req.vars().get("page"), req));
        server.route("GET", "/account/{page}", this::accountPage);
        server.route("POST", "/service-video/upload.php", this::upload);
        server.route("GET", "/uploads/{n}/{name}", this::uploaded);
        server.route("GET", "/lookbook/{id}", req -> servicePage("lookbook-" + req.vars().get("id"), req));
        server.route("GET", "/storefinder", this::storefinder);
        server.route("GET", "/shop", this::shop);
        server.route("GET", "/shop/{category}", this::shop);
        for (Map<String, String> row : mShop.categories.rows()) { // the category URLs of the catalogue
            server.route("GET", row.get("url"), req -> categoryPage(row, shopBody(req)));
        }
        server.route("GET", "/stories", this::story);
        server.route("GET", "/stories/{a}", this::story);
        server.route("GET", "/stories/{a}/{b}", this::story);
    }

    /** An account page, with the language and app access that the request's cookies name. */
    private Res accountPage(Req req) throws Exception {
        Res page = servicePage("account-" + req.vars().get("page"), req);
        String cookie = req.headers().getFirst("Cookie");
        String html = new String(page.body(), java.nio.charset.StandardCharsets.UTF_8).replace("</body>",
                "<p>Cookies: " + escape(cookie == null ? "none" : cookie) + "</p>\n</body>");
        return Res.text(page.status(), page.type(), html);
    }

    /** Keeps the multipart field "upload-image" and answers the path under which it is served. */
    private Res upload(Req req) {
        String data = req.form().get("upload-image");
        if (data == null || data.isEmpty()) {
            return Res.text(400, "text/plain; charset=utf-8", "no file in upload-image");
        }
        String name = req.form().getOrDefault("upload-image.filename", "upload").replaceAll("[^A-Za-z0-9._-]", "_");
        synchronized (mUploads) {
            mUploads.add(data.getBytes(java.nio.charset.StandardCharsets.ISO_8859_1));
            return Res.text(200, "text/plain; charset=utf-8", "/uploads/" + mUploads.size() + "/" + name);
        }
    }

    private Res uploaded(Req req) {
        int n = Integer.parseInt(req.vars().get("n"));
        synchronized (mUploads) {
            return n < 1 || n > mUploads.size() ? html(404, "Not found", list())
                    : new Res(200, "application/octet-stream", mUploads.get(n - 1));
        }
    }

    /**
     * The OAuth entry of the shop's web pages: a live access token logs its holder in (cookie
     * "session") and sends the browser on to redirect_uri; else the login page's error.
     */
    private Res entrypoint(Req req) {
        String owner = mOAuth.owner(req.param("access_token"));
        if (owner == null) {
            return html(401, "Login", List.of("<p>Your session has expired. Please log in again.</p>"));
        }
        String target = req.param("redirect_uri").isEmpty() ? "http://" + mShop.host + "/shop" : req.param("redirect_uri");
        return ShopBackend.withHeaders(html(302, "Login", List.of("<p>Logged in.</p>")),
                Map.of("Location", target, "Set-Cookie", "session=" + owner + "; Path=/"));
    }

    /**
     * The shop's web pages: /shop lists the categories, /shop/{category} (a category's url name,
     * e.g. dresses) its products; each product links to its page /shop/{style}_{colour}, as the
     * shop names them; /shop/basket is the visitor's web basket. A logged-in session (cookie
     * "session") is shown on the category pages.
     */
    private Res shop(Req req) {
        String category = req.vars().getOrDefault("category", "");
        List<String> body = shopBody(req);
        if (category.isEmpty()) {
            for (Map<String, String> row : mShop.categories.rows()) {
                if (!row.get("parent").isEmpty()) {
                    String name = row.get("url").substring(row.get("url").lastIndexOf('/') + 1);
                    body.add("<p><a href=\"http://" + mShop.host + "/shop/" + name + "\">" + escape(row.get("name")) + "</a></p>");
                }
            }
            return html(200, "Shop", body);
        }
        for (Map<String, String> row : mShop.categories.rows()) {
            if (row.get("url").endsWith("/" + category)) {
                return categoryPage(row, body);
            }
        }
        if (category.equals("basket")) {
            return webBasket(req);
        }
        for (Map<String, String> product : mShop.products.rows()) {
            for (String[] colour : Shop.parts(product.get("colours"), "=")) {
                if (category.equals(product.get("style_number") + "_" + colour[0])) {
                    return productPage(product, colour);
                }
            }
        }
        return html(404, "Page not found", List.of("<p>There is no shop page " + escape(category) + ".</p>"));
    }

    /** A product's page in one colour: its price and, per size in stock, a link that puts it in the web basket. */
    /** The start of a shop page: whether the visitor's session cookie logs them in. */
    private static List<String> shopBody(Req req) {
        List<String> body = list();
        String cookie = req.headers().getFirst("Cookie");
        body.add("<p>" + (cookie != null && cookie.contains("session=") ? "Logged in: "
                + escape(cookie.replaceFirst(".*session=([^;]*).*", "$1")) : "Not logged in") + "</p>");
        return body;
    }

    /** A category's page: its products, each in its first colour, at the product's price. */
    private Res categoryPage(Map<String, String> row, List<String> body) {
        for (Map<String, String> product : mShop.products.rows()) {
            if (List.of(product.get("categories").split(",")).contains(row.get("navigation_id"))) {
                String colour = Shop.parts(product.get("colours"), "=").get(0)[0];
                body.add("<p><a href=\"http://" + mShop.host + "/shop/" + product.get("style_number") + "_" + colour
                        + "\">" + escape(product.get("name") + " " + price(product) + " EUR") + "</a></p>");
            }
        }
        return Res.text(200, "text/html; charset=utf-8",
                page(row.get("name"), body, " data-naviid=\"" + row.get("navigation_id") + "\""));
    }

    private Res productPage(Map<String, String> product, String[] colour) {
        List<String> body = list();
        body.add("<p>" + escape(colour[1] + ", " + price(product) + " EUR") + "</p>");
        for (String[] article : Shop.parts(product.get("articles"), ":")) {
            if (article[0].equals(colour[0]) && Integer.parseInt(article[3]) > 0) {
                body.add("<p><a href=\"/shop/basket?add=" + article[2] + "\">Add size " + escape(article[1]) + "</a></p>");
            }
        }
        return html(200, product.get("name"), body);
    }

    private static String price(Map<String, String> product) {
        return product.get("reduced_price").isEmpty() ? product.get("price") : product.get("reduced_price");
    }

    /**
     * The visitor's web basket (a new one, and its cookie, when the request names none it knows);
     * "add" puts a piece of an EAN in it. A basket with lines links to the payment of its order
     * (trade number = basket id); data-cart-count gives the pieces.
     */
    private synchronized Res webBasket(Req req) {
        String id = cookie(req, "web_basket");
        boolean known = mWebBaskets.containsKey(id);
        if (!known) {
            id = "W" + ++mWebBasketIds;
            mWebBaskets.put(id, new LinkedHashMap<>());
        }
        Map<String, Integer> lines = mWebBaskets.get(id);
        List<String> body = list();
        String ean = req.param("add");
        if (!ean.isEmpty() && article(ean) == null) {
            body.add("<p>There is no article " + escape(ean) + ".</p>");
        } else if (!ean.isEmpty()) {
            lines.merge(ean, 1, Integer::sum);
        }
        int pieces = 0;
        for (Map.Entry<String, Integer> line : lines.entrySet()) {
            Map.Entry<Map<String, String>, String[]> article = article(line.getKey());
            body.add("<p>" + line.getValue() + " x " + escape(article.getKey().get("name") + ", size " + article.getValue()[1]
                    + ": " + price(article.getKey()) + " EUR") + "</p>");
            pieces += line.getValue();
        }
        body.add(lines.isEmpty() ? "<p>Your basket is empty.</p>" : "<p>Total: " + total(lines) + " EUR</p>");
        if (!lines.isEmpty()) {
            body.add("<p><a href=\"http://pay.alipay.example/pay?tradeNO=" + id + "&amp;productName=Order+" + id
                    + "&amp;productDescription=" + pieces + "+pieces&amp;amount=" + total(lines) + "\">Pay with Alipay</a></p>");
        }
        Res res = Res.text(200, "text/html; charset=utf-8", page("Basket", body, " data-cart-count=\"" + pieces + "\""));
        return known ? res : ShopBackend.withHeaders(res, Map.of("Set-Cookie", "web_basket=" + id + "; Path=/"));
    }

    private String total(Map<String, Integer> lines) {
        double total = 0;
        for (Map.Entry<String, Integer> line : lines.entrySet()) {
            total += Double.parseDouble(price(article(line.getKey()).getKey())) * line.getValue();
        }
        return String.format(java.util.Locale.ROOT, "%.2f", total);
    }

    /**
     * Where the app sends the shop after a payment (AliPayClient): resultStatus 9000 pays the
     * order of the visitor's web basket, which then is gone; another status leaves it open.
     */
    private synchronized Res payReturn(Req req) {
        String id = cookie(req, "web_basket");
        Map<String, Integer> lines = mWebBaskets.get(id);
        if (lines == null || lines.isEmpty()) {
            return html(404, "Payment", List.of("<p>There is no open order.</p>"));
        }
        String status = req.param("resultStatus");
        if (status.equals("9000")) {
            String total = total(lines);
            mWebBaskets.remove(id);
            return Res.text(200, "text/html; charset=utf-8", page("Payment", List.of("<p>Thank you, order " + id
                    + " is paid: " + total + " EUR.</p>"), " data-cart-count=\"0\""));
        }
        return html(200, "Payment", List.of("<p>" + (status.equals("6001") ? "You cancelled the payment."
                : "The payment failed (" + escape(status) + ").") + "</p>", "<p>Order " + id
                + " is not paid, your basket is kept.</p>", "<p><a href=\"/shop/basket\">Back to the basket</a></p>"));
    }

    private static String cookie(Req req, String name) {
        String cookies = req.headers().getFirst("Cookie");
        for (String c : cookies == null ? new String[0] : cookies.split(";\\s*")) {
            if (c.startsWith(name + "=")) {
                return c.substring(name.length() + 1);
            }
        }
        return null;
    }

    /** The product row and the article (colour, size, EAN, stock) of an EAN of the catalogue, or null. */
    private Map.Entry<Map<String, String>, String[]> article(String ean) {
        for (Map<String, String> product : mShop.products.rows()) {
            for (String[] article : Shop.parts(product.get("articles"), ":")) {
                if (article.length > 2 && article[2].equals(ean)) {
                    return Map.entry(product, article);
                }
            }
        }
        return null;
    }

    /**
     * The stores of the request's country, nearest first with the position (lat, lng); without it
     * the page's script asks the browser for the position.
     */
    private Res storefinder(Req req) {
        String country = country(req);
        List<Map<String, String>> stores = new ArrayList<>();
        for (Map<String, String> row : mStores.rows()) {
            if (row.get("country").equals(country)) {
                stores.add(row);
            }
        }
        boolean located = !req.param("lat").isEmpty() && !req.param("lng").isEmpty();
        List<String> body = list();
        if (located) {
            double lat = Double.parseDouble(req.param("lat"));
            double lng = Double.parseDouble(req.param("lng"));
            stores.sort(java.util.Comparator.comparingDouble(s -> km(lat, lng, s)));
            body.add("<p>Stores near " + req.param("lat") + ", " + req.param("lng") + "</p>");
        } else {
            body.add("<p>Stores in " + (country.isEmpty() ? "no country" : escape(country)) + "</p>");
            body.add("<script>navigator.geolocation.getCurrentPosition(function (p) { location.search += "
                    + "'&lat=' + p.coords.latitude + '&lng=' + p.coords.longitude; });</script>");
        }
        for (Map<String, String> store : stores) {
            body.add("<p>" + escape(store.get("name") + ", " + store.get("street") + ", " + store.get("city")
                    + (located ? String.format(java.util.Locale.ROOT, " (%.1f km)", km(Double.parseDouble(req.param("lat")),
                    Double.parseDouble(req.param("lng")), store)) : "") + ", " + store.get("opening")) + "</p>");
        }
        if (stores.isEmpty()) {
            body.add("<p>No stores found.</p>");
        }
        return html(200, "Store finder", body);
    }

    private static double km(double lat, double lng, Map<String, String> store) {
        double dLat = Math.toRadians(Double.parseDouble(store.get("lat")) - lat);
        double dLng = Math.toRadians(Double.parseDouble(store.get("lng")) - lng);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat))
                * Math.cos(Math.toRadians(Double.parseDouble(store.get("lat")))) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** The request's country: the query's "country", else the "mc" parameter's, else the cookie "country", else "". */
    static String country(Req req) {
        String country = req.param("country");
        if (country.isEmpty() && req.param("mc").contains("_")) {
            country = req.param("mc").substring(0, req.param("mc").indexOf('_'));
        }
        String cookie = req.headers().getFirst("Cookie");
        if (country.isEmpty() && cookie != null) {
            for (String c : cookie.split(";\\s*")) {
                if (c.startsWith("country=")) {
                    country = c.substring(8);
                }
            }
        }
        return country.toUpperCase();
    }

    /** A page of shop-pages.csv, the country's row before the one for every country; else 404. */
    private Res servicePage(String name, Req req) {
        String country = country(req);
        Map<String, String> found = null;
        for (Map<String, String> row : mPages.rows()) {
            String countries = row.get("countries");
            if (row.get("page").equals(name) && (countries.isEmpty() && found == null
                    || List.of(countries.split(",")).contains(country))) {
                found = row;
            }
        }
        if (found == null) {
            return html(404, "Page not found", List.of("<p>There is no page " + escape(name) + ".</p>"));
        }
        List<String> body = list();
        for (String part : found.get("body").replace("{country}", country.isEmpty() ? "your country" : country).split("\\|")) {
            int link = part.indexOf("=>");
            body.add(link < 0 ? "<p>" + escape(part) + "</p>"
                    : "<p><a href=\"" + escape(part.substring(link + 2)) + "\">" + escape(part.substring(0, link)) + "</a></p>");
        }
        return html(200, found.get("title"), body);
    }

    /** The stories page whose link is the request's path, with its children as links (shop-stories.csv). */
    private Res story(Req req) {
        String path = req.path();
        String country = country(req);
        for (Map<String, String> row : mShop.stories.rows()) {
            if (row.get("link").endsWith(mShop.host + path)) {
                List<String> body = list();
                body.add("<p>Stories: " + escape(row.get("name")) + "</p>");
                for (Map<String, String> child : mShop.storyChildren(row.get("id"), country)) {
                    body.add("<p><a href=\"" + escape(child.get("link")) + "\">" + escape(child.get("name")) + "</a></p>");
                }
                Res links = servicePage("stories", req);
                String html = new String(links.body(), java.nio.charset.StandardCharsets.UTF_8);
                if (links.status() == 200) {
                    body.add(html.substring(html.indexOf("</h1>") + 5, html.indexOf("</body>")).trim());
                }
                return html(200, row.get("name"), body);
            }
        }
        return html(404, "Page not found", List.of("<p>There is no story at " + escape(path) + ".</p>"));
    }

    static Res html(int status, String title, List<String> body) {
        return Res.text(status, "text/html; charset=utf-8", page(title, body));
    }

    /** The whitelisted host patterns for the request's country, one a line. */
    private Res scannerWhitelist(Req req) {
        StringBuilder out = new StringBuilder();
        for (Map<String, String> row : mScannerHosts.rows()) {
            String countries = row.get("countries");
            if (countries.isEmpty() || List.of(countries.split(",")).contains(req.param("country"))) {
                out.append(row.get("host")).append('\n');
            }
        }
        return Res.text(200, "text/plain; charset=utf-8", out.toString());
    }

    /** The style and colour of the article with the request's EAN; else the error the app converts. */
    private Res eanDetails(Req req) {
        String ean = req.param("ean");
        Map.Entry<Map<String, String>, String[]> article = article(ean);
        Map<String, Object> out = new LinkedHashMap<>();
        if (article != null) {
            out.put("feed_status", "valid");
            out.put("product_code", article.getKey().get("style_number"));
            out.put("style_code", article.getValue()[0]);
            return Res.json(200, out);
        }
        out.put("feed_status", "error");
        out.put("id", ean.isEmpty() ? "AAS002" : "GetEANDetails001");
        out.put("message", ean.isEmpty() ? "Missing parameter ean" : "No article with EAN " + ean);
        return Res.json(200, out);
    }

    static String page(String title, List<String> body) {
        return page(title, body, "");
    }

    /** bodyAttributes: e.g. " data-naviid=\"1100\"", read by the scripts the app hands the page. */
    static String page(String title, List<String> body, String bodyAttributes) {
        StringBuilder html = new StringBuilder("<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>")
                .append(escape(title)).append("</title></head>\n<body").append(bodyAttributes).append(">\n<h1>").append(escape(title)).append("</h1>\n");
        for (String line : body) {
            html.append(line).append('\n');
        }
        return html.append("</body></html>\n").toString();
    }

    static String escape(String s) {
        return s.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;").replace(">", "&gt;");
    }

    static List<String> list() {
        return new ArrayList<>();
    }
}
