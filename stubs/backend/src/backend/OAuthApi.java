// Stand-in for the shop's servers: the OAuth server (real base https://app.shop.example/oauthv2/), served
// under /oauthv2/. Issues and remembers tokens in memory: password grant for members and for guests
// ("unregistered"/"unregistered"), refresh grant, logout.
package backend;

import backend.ShopBackend.Req;
import backend.ShopBackend.Res;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

final class OAuthApi {

    static final String PREFIX = "/oauthv2/";
    static final String GUEST = "unregistered";
    private static final String CLIENT_ID = "YOUR_CLIENT_ID";
    private static final String CLIENT_SECRET = "YOUR_CLIENT_SECRET";
    private static final long EXPIRES_IN_SECONDS = 3600;

    /** An issued token pair; username is the member's, or GUEST. */
    record Token(String access, String refresh, String username, long expiresAt) { }

    private final Shop mShop;
    private final Map<String, Token> mByAccess = new ConcurrentHashMap<>();
    private final Map<String, Token> mByRefresh = new ConcurrentHashMap<>();

    OAuthApi(Shop shop) {
        mShop = shop;
    }

    void register(ShopBackend server) {
        server.route("POST", PREFIX + "oauth/v2/token", this::token);
        server.route("POST", PREFIX + "logout", this::logout);
    }

    /** The holder of a live access token (member username or GUEST), or null. */
    String owner(String accessToken) {
        Token token = accessToken == null ? null : mByAccess.get(accessToken);
        return token == null || token.expiresAt() < System.currentTimeMillis() ? null : token.username();
    }

    private Res token(Req req) {
        if (!CLIENT_ID.equals(req.param("client_id")) || !CLIENT_SECRET.equals(req.param("client_secret"))) {
            return error(401, "invalid_client", "Unknown client");
        }
        switch (req.param("grant_type")) {
            case "password": {
                String username = req.param("username");
                String password = req.param("password");
                if (GUEST.equals(username) && GUEST.equals(password)) {
                    return issue(GUEST);
                }
                Map<String, String> member = mShop.member(username, password);
                return member == null ? error(400, "invalid_grant", "Invalid username and password combination")
                        : issue(member.get("username"));
            }
            case "refresh_token": {
                Token old = mByRefresh.remove(req.param("refresh_token"));
                if (old == null) {
                    return error(400, "invalid_grant", "Invalid refresh token");
                }
                mByAccess.remove(old.access());
                return issue(old.username());
            }
            default:
                return error(400, "unsupported_grant_type", "Invalid grant_type parameter or parameter missing");
        }
    }

    private Res issue(String username) {
        String access = UUID.randomUUID().toString().replace("-", "");
        String refresh = UUID.randomUUID().toString().replace("-", "");
        Token token = new Token(access, refresh, username, System.currentTimeMillis() + EXPIRES_IN_SECONDS * 1000);
        mByAccess.put(access, token);
        mByRefresh.put(refresh, token);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("access_token", access);
        out.put("refresh_token", refresh);
        out.put("expires_in", EXPIRES_IN_SECONDS);
        out.put("token_type", "bearer");
        return Res.json(200, out);
    }

    /** Revokes the access token and its refresh token; an unknown or empty token is already logged out. */
    private Res logout(Req req) {
        Token token = mByAccess.remove(req.param("accessToken"));
        if (token != null) {
            mByRefresh.remove(token.refresh());
        }
        return new Res(200, "text/plain", new byte[0]);
    }

    private static Res error(int status, String error, String description) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("error", error);
        out.put("error_description", description);
        return Res.json(status, out);
    }
}
