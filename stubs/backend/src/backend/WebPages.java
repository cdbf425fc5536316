// Stand-in for the shop's servers: the plain web pages that the app's WebViews open (shop, service, stories,
// store finder, lookbook), small HTML built from the data files, and the legacy operations around them:
// getScannerWhitelist (the hosts a scanned QR code may open, shop-scanner-hosts.csv), getEANDetails (the
// product of a scanned EAN, from the articles of shop-products.csv) and the picture upload of the in-app
// browser (kept in memory, answered with its path).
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
    /** The uploaded files, by number. */
    private final List<byte[]> mUploads = new ArrayList<>();

    WebPages(Shop shop) {
        mShop = shop;
        mScannerHosts = Shop.table("/shop-scanner-hosts.csv", shop.host);
        mPages = Shop.table("/shop-pages.csv", shop.host);
    }

    void register(ShopBackend server) {
        server.legacy.add("getScannerWhitelist", this::scannerWhitelist);
        server.legacy.add("getEANDetails", this::eanDetails);
        server.legacy.add("faq", req -> servicePage("faq", req));
        server.legacy.add("tos", req -> servicePage("tos", req));
        server.route("GET", "/service/{page}", req -> servicePage(req.vars().get("page"), req));
        server.route("GET", "/account/{page}", this::accountPage);
        server.route("POST", "/service-video/upload.php", this::upload);
        server.route("GET", "/uploads/{n}/{name}", this::uploaded);
        server.route("GET", "/lookbook/{id}", req -> servicePage("lookbook-" + req.vars().get("id"), req));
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

    /** The request's country: the query's "country", else the cookie "country", else "". */
    static String country(Req req) {
        String country = req.param("country");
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
                body.add("<p><a href=\"esprit://shop?category=1100\">Shop the look</a></p>");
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
        for (Map<String, String> product : mShop.products.rows()) {
            for (String[] article : Shop.parts(product.get("articles"), ":")) {
                if (article.length > 2 && article[2].equals(ean)) {
                    Map<String, Object> out = new LinkedHashMap<>();
                    out.put("feed_status", "valid");
                    out.put("product_code", product.get("style_number"));
                    out.put("style_code", article[0]);
                    return Res.json(200, out);
                }
            }
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("feed_status", "error");
        out.put("id", ean.isEmpty() ? "AAS002" : "GetEANDetails001");
        out.put("message", ean.isEmpty() ? "Missing parameter ean" : "No article with EAN " + ean);
        return Res.json(200, out);
    }

    static String page(String title, List<String> body) {
        StringBuilder html = new StringBuilder("<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>")
                .append(escape(title)).append("</title></head>\n<body>\n<h1>").append(escape(title)).append("</h1>\n");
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
