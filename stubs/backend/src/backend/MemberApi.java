// Stand-in for the shop's servers: the member's account pages. Legacy form-POST operations (changeMember,
// getTransactions, convertVoucher, subscribeNewsletter; the rewards service's /apiV4/index.php is routed to
// the legacy service), the REST promotion switch (/v1/eshop/promotion/{id}/enabled), the checkout host's
// my-account preparation (/v1/myaccount/prepare/{iso}) with the orders page it points to (/myaccount/orders),
// the specials barcodes (/v4/specialsBarcodes/{id}.jpg) and the media pictures (/v4/images/{name}).
// Data: shop-member-points.csv (e-point terms merged into the members), shop-epoints.csv (e-points history),
// shop-vouchers.csv (vouchers to convert e-points into), shop-orders.csv (orders). Members' changes,
// conversions, subscriptions, redeemed promotions and order sessions are kept in memory.
package backend;

import backend.ShopBackend.Req;
import backend.ShopBackend.Res;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

final class MemberApi {

    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    /** changeMember fields a member may change (the others are the shop's). */
    private static final String[] CHANGEABLE = {"gender", "title", "firstname", "lastname", "address1", "address1b",
            "address2", "zip", "city", "region", "birthday", "email", "phone", "mobile", "newsletter", "frequency"};
    private static final String COOKIE = "myaccount_session";

    private final Shop mShop;
    private final ShopBackend mServer;
    private final Shop.Table mEpoints;
    private final Shop.Table mVouchers;
    private final Shop.Table mOrders;
    /** Conversions and other bookings since the start, per username, newest last. */
    private final Map<String, List<Map<String, Object>>> mBookings = new ConcurrentHashMap<>();
    /** Newsletter subscriptions of guests, by e-mail. */
    private final Set<String> mGuestSubscriptions = ConcurrentHashMap.newKeySet();
    /** Promotions switched on, per username. */
    final Map<String, Set<String>> promotions = new ConcurrentHashMap<>();
    /** My-account sessions handed to the orders page, session id -> username. */
    private final Map<String, String> mSessions = new ConcurrentHashMap<>();

    MemberApi(Shop shop, ShopBackend server) {
        mShop = shop;
        mServer = server;
        mEpoints = Shop.table("/shop-epoints.csv", shop.host);
        mVouchers = Shop.table("/shop-vouchers.csv", shop.host);
        mOrders = Shop.table("/shop-orders.csv", shop.host);
        for (Map<String, String> terms : Shop.table("/shop-member-points.csv", shop.host).rows()) {
            for (Map<String, String> member : shop.members.rows()) {
                if (member.get("username").equalsIgnoreCase(terms.get("username"))) {
                    terms.forEach((k, v) -> { if (!k.equals("username")) member.put(k, v); });
                }
            }
        }
    }

    void register(ShopBackend server) {
        server.legacy.add("changeMember", this::changeMember);
        server.legacy.add("getTransactions", this::transactions);
        server.legacy.add("convertVoucher", this::convertVoucher);
        server.legacy.add("subscribeNewsletter", this::subscribeNewsletter);
        server.route("POST", "/v1/eshop/promotion/{id}/enabled", this::enablePromotion);
        server.route("POST", "/v1/myaccount/prepare/{iso}", this::prepareMyAccount);
        server.route("GET", "/myaccount/orders", this::ordersPage);
        server.route("GET", "/v4/specialsBarcodes/{file}", this::barcode);
        server.route("GET", "/v4/images/{file}", req -> new Res(200, "image/png",
                png(320, 160, new Color(Math.abs(req.vars().get("file").hashCode()) & 0xFFFFFF))));
    }

    private Map<String, String> member(Req req) {
        return mShop.member(req.param("username"), req.param("password"));
    }

    /** Changes the member's data; the checks are those of the member service's error list. */
    private Res changeMember(Req req) {
        Map<String, String> member = member(req);
        if (member == null) {
            return error("ChangeMember002", "Member not found");
        }
        if (req.form().containsKey("lastname") && req.param("lastname").trim().isEmpty()) {
            return error("ChangeMember005", "Last name missing");
        }
        String email = req.param("email").trim();
        if (req.form().containsKey("email") && !EMAIL.matcher(email).matches()) {
            return error("ChangeMember004", "Invalid e-mail address");
        }
        for (Map<String, String> other : mShop.members.rows()) {
            if (other != member && other.get("email").equalsIgnoreCase(email)) {
                return error("ChangeMember003", "E-mail address in use");
            }
        }
        for (String key : CHANGEABLE) {
            if (req.form().containsKey(key)) {
                member.put(key, req.param(key));
            }
        }
        return valid(new LinkedHashMap<>());
    }

    /** The member's e-points history, newest first: the history file plus the bookings since the start. */
    private Res transactions(Req req) {
        Map<String, String> member = member(req);
        if (member == null) {
            return error("GetMembers001", "Invalid username or password");
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, String> row : mEpoints.rows()) {
            if (row.get("username").equalsIgnoreCase(member.get("username"))) {
                Map<String, Object> item = new LinkedHashMap<>(row);
                item.remove("username");
                list.add(item);
            }
        }
        list.addAll(mBookings.getOrDefault(member.get("username"), List.of()));
        list.sort((a, b) -> String.valueOf(b.get("date")).compareTo(String.valueOf(a.get("date"))));
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("transactions", list);
        return valid(out);
    }

    /** Turns e-points into the voucher named by "code": the member's balance goes down by its price. */
    private Res convertVoucher(Req req) {
        Map<String, String> member = member(req);
        if (member == null) {
            return error("GetMembers001", "Invalid username or password");
        }
        Map<String, String> voucher = null;
        for (Map<String, String> row : mVouchers.rows()) {
            if (row.get("code").equalsIgnoreCase(req.param("code").trim())) {
                voucher = row;
            }
        }
        if (voucher == null) {
            return error("ConvertVoucher001", "Unknown voucher code " + req.param("code"));
        }
        int balance = parseInt(member.get("epoints"));
        int price = parseInt(voucher.get("epoints"));
        if (balance < price) {
            return error("ConvertVoucher001", "Not enough ePoints: " + balance + " of " + price);
        }
        member.put("epoints", String.valueOf(balance - price));
        Map<String, Object> booking = new LinkedHashMap<>();
        booking.put("date", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S").format(new Date()));
        booking.put("title", voucher.get("title"));
        booking.put("location", "App");
        booking.put("amountEpoints", String.valueOf(-price));
        booking.put("amountCurrency", voucher.get("value"));
        booking.put("currency", voucher.get("currency"));
        mBookings.computeIfAbsent(member.get("username"), k -> Collections.synchronizedList(new ArrayList<>())).add(booking);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("voucher", voucher.get("code") + "-" + UUID.randomUUID().toString().substring(0, 8).toUpperCase());
        out.put("epoints", member.get("epoints"));
        return valid(out);
    }

    /** A member's subscription sets the member's newsletter flag; a guest's is kept by e-mail. */
    private Res subscribeNewsletter(Req req) {
        String email = req.param("email").trim();
        if (!EMAIL.matcher(email).matches()) {
            return error("NeleSubscribe002", "Invalid e-mail address");
        }
        Map<String, String> member = member(req);
        if (!req.param("username").isEmpty() && member == null) {
            return error("GetMembers001", "Invalid username or password");
        }
        if (member != null ? "1".equals(member.get("newsletter")) : !mGuestSubscriptions.add(email.toLowerCase())) {
            return error("NeleSubscribe003", "Already subscribed");
        }
        if (member != null) {
            member.put("newsletter", "1");
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("return", email);
        return valid(out);
    }

    private Res enablePromotion(Req req) {
        Map<String, String> member = mShop.member(header(req, "username"), header(req, "password"));
        if (member == null) {
            return ShopBackend.restError(401, "Unauthorized", "Invalid username or password", req.path());
        }
        promotions.computeIfAbsent(member.get("username"), k -> ConcurrentHashMap.newKeySet()).add(req.vars().get("id"));
        return new Res(200, "text/plain", new byte[0]);
    }

    /** Cookies and the URL of the member's orders page, for the holder of a member's access token. */
    private Res prepareMyAccount(Req req) {
        String owner = mServer.oauth.owner(req.param("oauthToken"));
        if (owner == null || owner.equals(OAuthApi.GUEST)) {
            return ShopBackend.restError(401, "Unauthorized", "No member token", req.path());
        }
        String session = UUID.randomUUID().toString().replace("-", "");
        mSessions.put(session, owner);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("cookies", List.of(COOKIE + "=" + session));
        out.put("uri", "http://" + mShop.host + "/myaccount/orders?iso=" + req.vars().get("iso"));
        return Res.json(200, out);
    }

    /** The orders of the session's member as a page; a member without orders gets the empty state. */
    private Res ordersPage(Req req) {
        String cookies = String.valueOf(req.headers().getFirst("Cookie"));
        String username = null;
        for (String cookie : cookies.split(";\\s*")) {
            if (cookie.startsWith(COOKIE + "=")) {
                username = mSessions.get(cookie.substring(COOKIE.length() + 1));
            }
        }
        if (username == null) {
            return Res.text(401, "text/html; charset=utf-8", "<html><body><h1>Please log in</h1></body></html>");
        }
        StringBuilder html = new StringBuilder("<html><body><h1>My orders</h1>\n");
        int count = 0;
        for (Map<String, String> row : mOrders.rows()) {
            if (row.get("username").equalsIgnoreCase(username)) {
                count++;
                html.append("<div class=\"order\"><h2>Order ").append(row.get("order_id")).append("</h2><p>")
                        .append(row.get("date")).append(" · ").append(row.get("status")).append("</p><p>")
                        .append(row.get("items")).append("</p><p>").append(row.get("total")).append(' ')
                        .append(row.get("currency")).append("</p></div>\n");
            }
        }
        if (count == 0) {
            html.append("<p class=\"empty\">You have no orders yet.</p>\n");
        }
        return Res.text(200, "text/html; charset=utf-8", html.append("</body></html>").toString());
    }

    /** The barcode of a special's code (content row "specialid"), drawn as bars. */
    private Res barcode(Req req) {
        String id = req.vars().get("file").replaceFirst("\\.[a-z]+$", "");
        for (Map<String, String> row : mShop.content.rows()) {
            if ("special".equals(row.get("cat")) && id.equals(row.get("specialid")) && !row.get("code").isEmpty()) {
                return new Res(200, "image/png", bars(row.get("code")));
            }
        }
        return Res.text(404, "text/plain; charset=utf-8", "No barcode for special " + id);
    }

    private static byte[] bars(String code) {
        int width = 4 + code.length() * 16;
        BufferedImage image = new BufferedImage(width, 60, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < width; x++) {
            int i = (x - 2) / 16;
            int bit = (x - 2) % 16 / 2;
            boolean dark = x >= 2 && i < code.length() && ((code.charAt(i) >> bit) & 1) == 1;
            for (int y = 0; y < 60; y++) {
                image.setRGB(x, y, dark ? 0x000000 : 0xFFFFFF);
            }
        }
        return write(image);
    }

    private static byte[] png(int width, int height, Color color) {
        return LegacyApi.png(width, height, color);
    }

    private static byte[] write(BufferedImage image) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    private static String header(Req req, String name) {
        String value = req.headers().getFirst(name);
        return value == null ? "" : value;
    }

    private static int parseInt(String value) {
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }

    private static Res valid(Map<String, Object> out) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("feed_status", "valid");
        body.putAll(out);
        return Res.json(200, body);
    }

    private static Res error(String id, String message) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("feed_status", "error");
        out.put("id", id);
        out.put("message", message);
        return Res.json(200, out);
    }
}
