// Stand-in for the shop's servers: the basket of the REST adapter API (v3/eshop/basket, merge), the checkout
// prepare call of the checkout host (v1/Checkout/prepare) and the checkout web page that the app's WebView opens
// with the session cookies from prepare. Baskets, checkout sessions, applied promotion codes, orders and the
// stock per EAN (from shop-products.csv) live in memory and change; promotion codes come from shop-promotions.csv,
// the members' saved baskets from shop-baskets.csv.
// One basket per basket id; a member (token owner) has one basket, a guest's basket is found by its token.
package backend;

import backend.ShopBackend.Req;
import backend.ShopBackend.Res;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

final class BasketApi {

    private static final String BASKET = AdapterApi.PREFIX + "v3/eshop/basket/{iso}";
    private static final String CHECKOUT_PAGE = "/checkout/{iso}";
    private static final String SESSION_COOKIE = "checkout_session";
    /** Most pieces of one EAN a basket line may hold, below the stock. */
    private static final int MAX_LINE_QUANTITY = 10;
    private static final int MAX_POSITIONS = 20;

    /** One basket line: an EAN of the catalogue and its quantity. */
    private static final class Line {
        final String positionId;
        String ean;
        int quantity;
        String origin;

        Line(String positionId, String ean, int quantity, String origin) {
            this.positionId = positionId;
            this.ean = ean;
            this.quantity = quantity;
            this.origin = origin;
        }
    }

    private static final class Basket {
        final String id;
        final String owner;
        final List<Line> lines = new ArrayList<>();
        final Set<String> codes = new LinkedHashSet<>();

        Basket(String id, String owner) {
            this.id = id;
            this.owner = owner;
        }
    }

    /** An article of the catalogue: its product row, colour and size. */
    private record Article(Map<String, String> product, String colourId, String colourName, String size) { }

    private final Shop mShop;
    private final OAuthApi mOAuth;
    private final Map<String, Article> mArticles = new LinkedHashMap<>();
    private final Map<String, Integer> mStock = new ConcurrentHashMap<>();
    private final Map<String, Basket> mBaskets = new ConcurrentHashMap<>();
    /** Basket id of each owner: a member's username, or "guest:" + access token. */
    private final Map<String, String> mByOwner = new ConcurrentHashMap<>();
    /** Checkout session id → basket id. */
    private final Map<String, String> mSessions = new ConcurrentHashMap<>();
    private final Shop.Table mPromotions;
    private final AtomicInteger mIds = new AtomicInteger(1000);

    BasketApi(Shop shop, OAuthApi oauth) {
        mShop = shop;
        mOAuth = oauth;
        mPromotions = Shop.table("/shop-promotions.csv", shop.host);
        for (Map<String, String> row : shop.products.rows()) {
            Map<String, String> names = new LinkedHashMap<>();
            for (String[] colour : Shop.parts(row.get("colours"), "=")) {
                names.put(colour[0], colour[1]);
            }
            for (String[] article : Shop.parts(row.get("articles"), ":")) {
                mArticles.put(article[2], new Article(row, article[0], names.getOrDefault(article[0], ""), article[1]));
                mStock.put(article[2], Integer.parseInt(article[3]));
            }
        }
        for (Map<String, String> row : Shop.table("/shop-baskets.csv", shop.host).rows()) {
            Basket basket = new Basket("B" + mIds.incrementAndGet(), row.get("owner"));
            for (String[] item : Shop.parts(row.get("items"), ":")) {
                basket.lines.add(new Line("P" + mIds.incrementAndGet(), item[0], Integer.parseInt(item[1]), "saved"));
            }
            basket.codes.addAll(List.of(row.get("codes").split(",")).stream().filter(c -> !c.isBlank()).toList());
            keep(basket);
        }
    }

    void register(ShopBackend server) {
        server.route("GET", BASKET, this::get);
        server.route("POST", BASKET, this::add);
        server.route("PUT", BASKET, this::update);
        server.route("DELETE", BASKET, this::delete);
        server.route("POST", AdapterApi.PREFIX + "v3/eshop/basket/merge/{iso}", this::merge);
        server.route("POST", "/v1/Checkout/prepare/{iso}", this::prepare);
        server.route("GET", CHECKOUT_PAGE, this::page);
        server.route("GET", CHECKOUT_PAGE + "/promo", this::promo);
        server.route("POST", CHECKOUT_PAGE + "/order", this::order);
    }

    // ----- REST basket

    /** The basket of basked_id (the app's query name), else the token owner's; none yet is an empty one. */
    private synchronized Res get(Req req) {
        String owner = owner(req.headers().getFirst("oAuthToken"));
        if (owner == null) {
            return error(req, 401, "Unauthorized Request");
        }
        String id = req.query().getOrDefault("basked_id", "");
        Basket basket = id.isEmpty() ? mBaskets.get(mByOwner.getOrDefault(owner, "")) : mBaskets.get(id);
        if (!id.isEmpty() && (basket == null || !basket.owner.equals(owner))) {
            return error(req, 404, "Basket not found");
        }
        return Res.json(200, basket == null ? entity(new Basket("", owner), req) : entity(basket, req));
    }

    /** BasketRequest: adds quantity pieces of the EAN (to its line if the basket has one), within the stock. */
    private synchronized Res add(Req req) {
        String owner = owner(req.headers().getFirst("oAuthToken"));
        if (owner == null) {
            return error(req, 401, "Unauthorized Request");
        }
        Basket basket = basketFor(req, owner, true);
        if (basket == null) {
            return error(req, 400, "Invalid basketId");
        }
        String ean = req.param("ean");
        int quantity = number(req.param("quantity"));
        if (!mArticles.containsKey(ean)) {
            return error(req, 400, "Invalid ean");
        }
        if (quantity < 1) {
            return error(req, 400, "Invalid quantity");
        }
        Line line = basket.lines.stream().filter(l -> l.ean.equals(ean)).findFirst().orElse(null);
        int total = quantity + (line == null ? 0 : line.quantity);
        if (total > mStock.get(ean)) {
            return error(req, 400, "Stock too low");
        }
        if (total > MAX_LINE_QUANTITY) {
            return error(req, 400, "Invalid quantity");
        }
        if (line == null && basket.lines.size() >= MAX_POSITIONS) {
            return error(req, 400, "Maximum Positions reached");
        }
        if (line == null) {
            basket.lines.add(new Line("P" + mIds.incrementAndGet(), ean, quantity, req.param("webtrekkOrigin")));
        } else {
            line.quantity = total;
        }
        keep(basket);
        return Res.json(200, entity(basket, req));
    }

    /** BasketRequest + positionId: the line takes the sent EAN (another size or colour) and quantity. */
    private synchronized Res update(Req req) {
        String owner = owner(req.headers().getFirst("oAuthToken"));
        if (owner == null) {
            return error(req, 401, "Unauthorized Request");
        }
        Basket basket = basketFor(req, owner, false);
        if (basket == null) {
            return error(req, 404, "Basket not found");
        }
        Line line = line(basket, req.param("positionId"));
        String ean = req.param("ean");
        int quantity = number(req.param("quantity"));
        if (line == null) {
            return error(req, 404, "Position not found");
        }
        if (!mArticles.containsKey(ean)) {
            return error(req, 400, "Invalid ean");
        }
        if (quantity < 1 || quantity > MAX_LINE_QUANTITY) {
            return error(req, 400, "Invalid quantity");
        }
        if (quantity > mStock.get(ean)) {
            return error(req, 400, "Stock too low");
        }
        line.ean = ean;
        line.quantity = quantity;
        return Res.json(200, entity(basket, req));
    }

    /** BasketRemoveRequest {basketId, positionId}. */
    private synchronized Res delete(Req req) {
        String owner = owner(req.headers().getFirst("oAuthToken"));
        if (owner == null) {
            return error(req, 401, "Unauthorized Request");
        }
        Basket basket = basketFor(req, owner, false);
        if (basket == null) {
            return error(req, 404, "Basket not found");
        }
        Line line = line(basket, req.param("positionId"));
        if (line == null) {
            return error(req, 404, "Position not found");
        }
        basket.lines.remove(line);
        return Res.json(200, entity(basket, req));
    }

    /**
     * BasketMergeRequest {oldBasketId, oldBasketToken, newBasketId, newBasketToken}: the old (guest) basket's
     * lines go into the basket of the new token's owner, quantities added within the stock; the old basket ends.
     */
    private synchronized Res merge(Req req) {
        String owner = owner(req.headers().getFirst("oAuthToken"));
        if (owner == null) {
            return error(req, 401, "Unauthorized Request");
        }
        // the app logs the guest token out before it merges: a guest's basket is still found by that token
        String oldToken = req.param("oldBasketToken");
        String oldOwner = mOAuth.owner(oldToken) == null ? "guest:" + oldToken : owner(oldToken);
        String oldId = req.param("oldBasketId");
        Basket old = mBaskets.get(!oldId.isEmpty() ? oldId : mByOwner.getOrDefault(oldOwner, ""));
        Basket basket = mBaskets.get(mByOwner.getOrDefault(owner, ""));
        if (old == null && basket == null) {
            return error(req, 404, "Basket not found");
        }
        if (basket == null) {
            basket = new Basket("B" + mIds.incrementAndGet(), owner);
            keep(basket);
        }
        if (old != null && old != basket) {
            for (Line from : old.lines) {
                Line line = basket.lines.stream().filter(l -> l.ean.equals(from.ean)).findFirst().orElse(null);
                int limit = Math.min(mStock.get(from.ean), MAX_LINE_QUANTITY);
                if (line == null) {
                    basket.lines.add(new Line("P" + mIds.incrementAndGet(), from.ean, Math.min(from.quantity, limit), from.origin));
                } else {
                    line.quantity = Math.min(line.quantity + from.quantity, limit);
                }
            }
            basket.codes.addAll(old.codes);
            mBaskets.remove(old.id);
            mByOwner.remove(old.owner, old.id);
        }
        return Res.json(200, entity(basket, req));
    }

    // ----- checkout

    /** Form basketToken, additionalParams, basketId → {cookies, uri}: a checkout session for the token's basket. */
    private synchronized Res prepare(Req req) {
        String owner = owner(req.param("basketToken"));
        if (owner == null) {
            return error(req, 401, "Unauthorized Request");
        }
        Basket basket = mBaskets.get(req.param("basketId"));
        if (basket == null || !basket.owner.equals(owner) || basket.lines.isEmpty()) {
            return error(req, 404, "Basket not found");
        }
        String session = "S" + mIds.incrementAndGet();
        mSessions.put(session, basket.id);
        String page = "http://" + mShop.host + "/checkout/" + req.vars().get("iso");
        String params = req.param("additionalParams");
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("cookies", List.of(SESSION_COOKIE + "=" + session + "; Path=/checkout"));
        out.put("uri", params.isEmpty() ? page : page + (params.startsWith("?") ? "" : "?") + params);
        return Res.json(200, out);
    }

    /** The checkout page of the session cookie's basket: lines, promotion codes, total, a code field, order. */
    private synchronized Res page(Req req) {
        Basket basket = sessionBasket(req);
        return basket == null ? expired() : html(200, checkoutHtml(basket, req, ""));
    }

    /** The code field (a GET form): a known code that fits a line of the basket is applied; another is refused on the page. */
    private synchronized Res promo(Req req) {
        Basket basket = sessionBasket(req);
        if (basket == null) {
            return expired();
        }
        String code = req.param("code").trim().toUpperCase(Locale.ROOT);
        Map<String, String> promotion = promotion(code);
        boolean fits = promotion != null && basket.lines.stream().anyMatch(l -> applies(promotion, l));
        if (!fits) {
            String message = code.isEmpty() ? "Please enter a code." : "Invalid campaign: " + code;
            return html(400, checkoutHtml(basket, req, message));
        }
        basket.codes.add(code);
        return html(200, checkoutHtml(basket, req, "Code " + code + " applied."));
    }

    /** Places the order: the stock of each line's EAN goes down and the basket is emptied. */
    private synchronized Res order(Req req) {
        Basket basket = sessionBasket(req);
        if (basket == null) {
            return expired();
        }
        for (Line line : basket.lines) {
            if (line.quantity > mStock.get(line.ean)) {
                return html(409, checkoutHtml(basket, req, "Stock too low: " + name(line)));
            }
        }
        String total = (String) entity(basket, req).get("basketValue");
        for (Line line : basket.lines) {
            mStock.merge(line.ean, -line.quantity, Integer::sum);
        }
        basket.lines.clear();
        basket.codes.clear();
        mSessions.values().removeIf(basket.id::equals);
        return html(200, "<h1>Thank you for your order</h1><p>Order " + basket.id + "-" + mIds.incrementAndGet()
                + " over " + total + " is placed.</p>");
    }

    // ----- helpers

    private String owner(String token) {
        String owner = mOAuth.owner(token);
        return OAuthApi.GUEST.equals(owner) ? "guest:" + token : owner;
    }

    /** The sent basketId's basket if the owner holds it, else (no id) the owner's basket, new if create. */
    private Basket basketFor(Req req, String owner, boolean create) {
        String id = req.param("basketId");
        Basket basket = mBaskets.get(id.isEmpty() ? mByOwner.getOrDefault(owner, "") : id);
        if (basket != null && !basket.owner.equals(owner)) {
            return null;
        }
        if (basket == null && id.isEmpty() && create) {
            basket = new Basket("B" + mIds.incrementAndGet(), owner);
        }
        return basket;
    }

    private void keep(Basket basket) {
        mBaskets.put(basket.id, basket);
        mByOwner.put(basket.owner, basket.id);
    }

    private static Line line(Basket basket, String positionId) {
        return basket.lines.stream().filter(l -> l.positionId.equals(positionId)).findFirst().orElse(null);
    }

    private Map<String, String> promotion(String code) {
        return mPromotions.rows().stream().filter(r -> r.get("code").equals(code)).findFirst().orElse(null);
    }

    private boolean applies(Map<String, String> promotion, Line line) {
        String styles = promotion.get("styles");
        return styles.isEmpty() || List.of(styles.split(",")).contains(mArticles.get(line.ean).product().get("style_number"));
    }

    /** Unit price of a line: the reduced price if any, less the percent of each applied code that fits. */
    private double unitPrice(Basket basket, Line line) {
        Map<String, String> product = mArticles.get(line.ean).product();
        double price = Double.parseDouble(product.get("reduced_price").isEmpty() ? product.get("price") : product.get("reduced_price"));
        for (String code : basket.codes) {
            Map<String, String> promotion = promotion(code);
            if (promotion != null && applies(promotion, line)) {
                price = price * (100 - Double.parseDouble(promotion.get("percent"))) / 100;
            }
        }
        return Math.round(price * 100) / 100.0;
    }

    private double total(Basket basket) {
        double total = 0;
        for (Line line : basket.lines) {
            total += unitPrice(basket, line) * line.quantity;
        }
        return Math.round(total * 100) / 100.0;
    }

    private static NumberFormat format(Req req) {
        String[] iso = req.vars().get("iso").split("[-_]");
        NumberFormat format = NumberFormat.getCurrencyInstance(iso.length == 2 ? new Locale(iso[0], iso[1]) : Locale.GERMANY);
        format.setCurrency(Currency.getInstance("EUR"));
        return format;
    }

    /** BasketEntity {basketId, basketValue, items, points}; points: one per full euro of the total. */
    private Map<String, Object> entity(Basket basket, Req req) {
        NumberFormat format = format(req);
        List<Object> items = new ArrayList<>();
        for (Line line : basket.lines) {
            Article article = mArticles.get(line.ean);
            Map<String, String> product = article.product();
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("brandName", product.get("brand"));
            item.put("colourId", article.colourId());
            item.put("colourName", article.colourName());
            item.put("department", product.get("gender"));
            item.put("ean", line.ean);
            item.put("fit", "");
            item.put("imagePath", "http://" + mShop.host + "/images/" + product.get("image") + "_" + article.colourId() + ".png");
            item.put("maximumQuantity", Math.min(mStock.get(line.ean), MAX_LINE_QUANTITY));
            item.put("positionId", line.positionId);
            item.put("price", price(basket, line, format));
            item.put("promotion", linePromotion(line));
            item.put("quantity", line.quantity);
            item.put("size", article.size());
            item.put("stamps", List.of());
            item.put("stock", mStock.get(line.ean));
            item.put("styleName", product.get("name"));
            item.put("styleNumber", product.get("style_number"));
            item.put("webtrekkOrigin", line.origin);
            items.add(item);
        }
        double total = total(basket);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("basketId", basket.id);
        out.put("basketValue", format.format(total));
        out.put("items", items);
        out.put("points", (int) Math.floor(total));
        return out;
    }

    /** PriceEntity of a line: the catalogue price, reduced by the catalogue and by applied codes. */
    private Map<String, Object> price(Basket basket, Line line, NumberFormat format) {
        Map<String, String> product = mArticles.get(line.ean).product();
        double basic = Double.parseDouble(product.get("price"));
        double unit = unitPrice(basket, line);
        Map<String, Object> price = new LinkedHashMap<>();
        price.put("basicPrice", format.format(basic));
        price.put("basicPriceNumeric", basic);
        price.put("reducedPrice", unit < basic ? format.format(unit) : null);
        price.put("reducedPriceNumeric", unit < basic ? unit : null);
        price.put("reductionDate", null);
        price.put("percentageReduction", unit < basic ? "-" + Math.round((1 - unit / basic) * 100) + "%" : null);
        price.put("taxRate", product.get("tax_rate"));
        return price;
    }

    /** The first promotion whose styles take the line's style, as {code, descriptionText}. */
    private Map<String, Object> linePromotion(Line line) {
        for (Map<String, String> row : mPromotions.rows()) {
            if (applies(row, line)) {
                Map<String, Object> promotion = new LinkedHashMap<>();
                promotion.put("code", row.get("code"));
                promotion.put("descriptionText", row.get("description"));
                return promotion;
            }
        }
        return null;
    }

    private String name(Line line) {
        Article article = mArticles.get(line.ean);
        return article.product().get("name") + " (" + article.colourName() + ", " + article.size() + ")";
    }

    private Basket sessionBasket(Req req) {
        String cookies = req.headers().getFirst("Cookie");
        for (String cookie : cookies == null ? new String[0] : cookies.split(";")) {
            String[] pair = cookie.trim().split("=", 2);
            if (pair.length == 2 && pair[0].equals(SESSION_COOKIE) && mSessions.containsKey(pair[1])) {
                return mBaskets.get(mSessions.get(pair[1]));
            }
        }
        return null;
    }

    private String checkoutHtml(Basket basket, Req req, String message) {
        NumberFormat format = format(req);
        StringBuilder out = new StringBuilder("<h1>Checkout</h1>");
        out.append(message.isEmpty() ? "" : "<p class=\"message\">" + escape(message) + "</p>").append("<ul>");
        for (Line line : basket.lines) {
            out.append("<li>").append(line.quantity).append(" × ").append(escape(name(line))).append(": ")
                    .append(format.format(unitPrice(basket, line) * line.quantity)).append("</li>");
        }
        out.append("</ul><p>Codes: ").append(escape(String.join(", ", basket.codes))).append("</p>")
                .append("<p>Total: ").append(format.format(total(basket))).append("</p>")
                .append("<form method=\"get\" action=\"/checkout/").append(req.vars().get("iso"))
                .append("/promo\"><input name=\"code\"><button>Apply code</button></form>")
                .append("<form method=\"post\" action=\"/checkout/").append(req.vars().get("iso"))
                .append("/order\"><button>Place order</button></form>");
        return out.toString();
    }

    private static Res expired() {
        return html(401, "<h1>Checkout</h1><p class=\"message\">Your checkout session has expired.</p>");
    }

    private static Res html(int status, String body) {
        return Res.text(status, "text/html; charset=utf-8", "<html><body>" + body + "</body></html>");
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static int number(String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static Res error(Req req, int status, String message) {
        return ShopBackend.restError(status, status == 401 ? "Unauthorized" : status == 404 ? "Not Found" : "Bad Request",
                message, req.path());
    }
}
