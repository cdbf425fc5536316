// Stand-in for the shop's servers: the legacy form-POST service (real base
// https://www.legacy-service.example/aasV4/index.php/), served under /aasV4/index.php/. Every call is a
// form POST whose "request" field names the operation; answers are JSON, the ";" CSV locale table, or the
// Simple-XML stories navigation; app content (specials, pages) comes from shop-content.csv. Also serves the
// splash background (?action=getSplashDefaultBackground).
package backend;

import backend.ShopBackend.Handler;
import backend.ShopBackend.Req;
import backend.ShopBackend.Res;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

final class LegacyApi {

    static final String PREFIX = "/aasV4/index.php/";
    private static final String SPLASH = "getSplashDefaultBackground";
    /** UserEntity keys, in the app's order; "id" and "message" are only sent on errors. */
    private static final String[] MEMBER_KEYS = {"gender", "title", "firstname", "lastname", "address1", "address1b",
            "address2", "country_residence", "zip", "city", "region", "birthday", "birthday_formatted", "email", "phone",
            "mobile", "country_account", "country_account_future", "customer_id", "customer_state", "lang", "newsletter",
            "frequency", "locale", "extlogintype", "extloginid", "epoints", "missing_epoints", "purchase2epoints",
            "epoints2voucher", "login_card_id", "main_card_id", "main_card_type", "main_card_expires", "currency_symbol"};

    private final Shop mShop;
    private final Map<String, Handler> mOps = new HashMap<>();
    private final byte[] mSplashPng;

    LegacyApi(Shop shop) {
        mShop = shop;
        mSplashPng = png(120, 200, new Color(0xC8, 0xB4, 0x96));
        mOps.put("getAppDefaults", this::appDefaults);
        mOps.put("getLocaleData", req -> Res.text(200, "text/plain; charset=utf-8", mShop.localeCsv()));
        mOps.put("getMember", this::member);
        mOps.put("getStoriesNav", this::storiesNav);
        mOps.put("getAppContent", this::appContent);
        mOps.put(SPLASH, req -> new Res(200, "image/png", mSplashPng));
    }

    void register(ShopBackend server) {
        server.route("*", PREFIX, this::dispatch);
        // LanguageChooseActivity asks for the splash image at another host's /v4/index.php.
        server.route("*", "/v4/index.php", this::dispatch);
        // The member loaders post to the rewards service's /apiV4/index.php.
        server.route("*", "/apiV4/index.php", this::dispatch);
    }

    /** Adds an operation, named by the form field "request". */
    void add(String request, Handler handler) {
        mOps.put(request, handler);
    }

    /** The form field "request" picks the operation; the image URL names it in the query as "action". */
    private Res dispatch(Req req) throws Exception {
        String op = req.param("request").isEmpty() ? req.param("action") : req.param("request");
        Handler handler = mOps.get(op);
        return handler != null ? handler.handle(req) : error(404, "AAS001", "Unknown request '" + op + "'");
    }

    private Res appDefaults(Req req) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("feed_status", "valid");
        out.put("splashscreenurl", "http://" + mShop.host + "/aasV4/index.php?action=" + SPLASH
                + "&country=" + req.param("country") + "&lang=" + req.param("lang"));
        return Res.json(200, out);
    }

    /** UserEntity of the member with this username and password; else the error shape (id, message). */
    private Res member(Req req) {
        Map<String, String> member = mShop.member(req.param("username"), req.param("password"));
        if (member == null) { // a known address with another password, or no member of that address
            boolean known = mShop.members.rows().stream().anyMatch(row -> row.get("username").equalsIgnoreCase(req.param("username")));
            return known ? error(200, "GetMembers002", "Wrong username or password") : error(200, "GetMembers001", "No such member");
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("feed_status", "valid");
        for (String key : MEMBER_KEYS) {
            out.put(key, member.getOrDefault(key, ""));
        }
        return Res.json(200, out);
    }

    /**
     * ContentResponse of the content rows for the request's country and user: rows for members only
     * need a valid username and password, rows naming members need one of them.
     */
    private Res appContent(Req req) {
        boolean member = mShop.member(req.param("username"), req.param("password")) != null;
        List<Map<String, Object>> content = new ArrayList<>();
        for (Map<String, String> row : mShop.content.rows()) {
            String members = row.get("members");
            boolean forUser = members.isEmpty() || member && (members.equals("*")
                    || Arrays.asList(members.split(",")).contains(req.param("username")));
            if (forUser && (row.get("countries").isEmpty()
                    || Arrays.asList(row.get("countries").split(",")).contains(req.param("country")))) {
                Map<String, Object> item = new LinkedHashMap<>();
                for (String key : mShop.content.headers()) {
                    if (!List.of("countries", "members", "image", "colour").contains(key)) {
                        item.put(key, row.get(key));
                    }
                }
                String image = row.get("image").isEmpty() ? "" : "http://" + mShop.host + "/images/" + row.get("image") + ".png";
                item.put("url_image_large", image);
                item.put("url_image_small", image);
                content.add(item);
            }
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("feed_status", "valid");
        out.put("content", content);
        return Res.json(200, out);
    }

    /** The stories tree (root = the row without parent) for the request's country, as nested navi_item. */
    private Res storiesNav(Req req) {
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
        for (Map<String, String> root : mShop.storyChildren("", req.param("country"))) {
            naviItem(root, req.param("country"), xml);
        }
        return Res.text(200, "text/xml; charset=utf-8", xml.toString());
    }

    private void naviItem(Map<String, String> row, String country, StringBuilder xml) {
        xml.append("<navi_item");
        for (String attr : new String[] {"name", "link", "id", "icon", "icon_o", "show_subnavi", "webtrekk_tag", "target"}) {
            String value = row.getOrDefault(attr, "");
            if (!value.isEmpty() || !attr.startsWith("icon")) {
                xml.append(' ').append(attr).append("=\"").append(escape(value)).append('"');
            }
        }
        xml.append('>');
        for (Map<String, String> child : mShop.storyChildren(row.get("id"), country)) {
            naviItem(child, country, xml);
        }
        xml.append("</navi_item>\n");
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static Res error(int status, String id, String message) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("feed_status", "error");
        out.put("id", id);
        out.put("message", message);
        return Res.json(status, out);
    }

    static byte[] png(int width, int height, Color color) {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                image.setRGB(x, y, color.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }
}
