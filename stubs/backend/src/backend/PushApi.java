// Stand-in for the shop's servers: the member service's push token upload (real URL
// https://www.member-service.example/v4/index.php, form field request=pushUpdate), served by the legacy
// form-POST dispatch. It keeps one registration per installation (the push token) and the member it
// belongs to (customer_id and main_card_id, checked against shop-members.csv); logged-out uploads keep
// the token alone.
package backend;

import backend.ShopBackend.Req;
import backend.ShopBackend.Res;

import java.util.LinkedHashMap;
import java.util.Map;

final class PushApi {

    /** One installation's registration: token → platform, action, locale and member ids. */
    private final Map<String, Map<String, String>> mRegistrations = new LinkedHashMap<>();
    private final Shop mShop;

    PushApi(Shop shop) {
        mShop = shop;
    }

    void register(ShopBackend server) {
        server.legacy.add("pushUpdate", this::pushUpdate);
    }

    /**
     * Stores the token with the member it was sent for. The answer says whether the installation is
     * new ("registered") or known ("updated") and whom it belongs to now.
     */
    private synchronized Res pushUpdate(Req req) {
        String token = req.param("token");
        if (token.isEmpty()) {
            return error("AAS002", "Missing push token");
        }
        String customerId = req.param("customer_id");
        String cardId = req.param("main_card_id");
        if (!customerId.isEmpty() && !isMember(customerId, cardId)) {
            return error("AAS001", "Unknown member " + customerId + " with card " + cardId);
        }
        Map<String, String> registration = new LinkedHashMap<>();
        registration.put("push_platform", req.param("push_platform"));
        registration.put("push_action", req.param("push_action"));
        registration.put("locale", req.param("locale"));
        registration.put("customer_id", customerId);
        registration.put("main_card_id", cardId);
        Map<String, String> before = mRegistrations.put(token, registration);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("feed_status", "valid");
        out.put("return", before == null ? "registered" : "updated");
        out.put("customer_id", customerId);
        out.put("installations", mRegistrations.size());
        return Res.json(200, out);
    }

    private boolean isMember(String customerId, String cardId) {
        for (Map<String, String> row : mShop.members.rows()) {
            if (row.get("customer_id").equals(customerId)) {
                return row.get("main_card_id").equals(cardId);
            }
        }
        return false;
    }

    private static Res error(String id, String message) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("feed_status", "error");
        out.put("id", id);
        out.put("message", message);
        return Res.json(200, out);
    }
}
