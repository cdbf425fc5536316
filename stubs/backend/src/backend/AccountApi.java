// Stand-in for the shop's servers: the member service's account operations (real base
// https://www.member-service.example/v4/index.php, form POSTs served through the legacy dispatcher at
// /v4/index.php): pwForgotten (a reset mail for a known member, kept) and registerFree (a new member, kept in the
// member table, who then logs in with the password the app derives: the birthday ddMMyyyy, or in countries of
// type F/G the mobile number's last 5 digits). Also the feedback form at the locale table's feedback_form_url
// (/service/feedback): GET gives the form, POST keeps the feedback; an empty message is refused. The web
// registration page (/account/register, the locale table's registration_url) posts registerFree.
package backend;

import backend.ShopBackend.Req;
import backend.ShopBackend.Res;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

final class AccountApi {

    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");

    private final Shop mShop;
    /** Addresses a reset mail went to, oldest first. */
    final List<String> resetMails = Collections.synchronizedList(new ArrayList<>());
    /** Feedback sent through the form: one map of its fields each. */
    final List<Map<String, String>> feedback = Collections.synchronizedList(new ArrayList<>());

    AccountApi(Shop shop) {
        mShop = shop;
    }

    void register(ShopBackend server) {
        server.legacy.add("pwForgotten", this::pwForgotten);
        server.legacy.add("registerFree", this::registerFree);
        server.route("GET", "/account/register", this::registrationForm);
        server.route("GET", "/service/feedback", this::feedbackForm);
        server.route("POST", "/service/feedback", this::sendFeedback);
    }

    /** The member row whose username or e-mail is this address (any case), or null. */
    private Map<String, String> memberByMail(String mail) {
        synchronized (mShop.members.rows()) {
            for (Map<String, String> row : mShop.members.rows()) {
                if (row.get("username").equalsIgnoreCase(mail) || row.get("email").equalsIgnoreCase(mail)) {
                    return row;
                }
            }
        }
        return null;
    }

    private Res pwForgotten(Req req) {
        String mail = req.param("username").trim();
        if (!EMAIL.matcher(mail).matches()) {
            return error("PWMail002", "Invalid e-mail address '" + mail + "'");
        }
        Map<String, String> member = memberByMail(mail);
        if (member == null) {
            return error("PWMail001", "No member with e-mail '" + mail + "'");
        }
        resetMails.add(member.get("email"));
        return valid(member.get("email"));
    }

    private Res registerFree(Req req) {
        String mail = req.param("email").trim();
        if (!EMAIL.matcher(mail).matches()) {
            return error("RegisterFree003", "Invalid e-mail address '" + mail + "'");
        }
        if (memberByMail(mail) != null) {
            return error("RegisterFree002", "E-mail '" + mail + "' is already registered");
        }
        if (!List.of("1", "2").contains(req.param("gender"))) {
            return error("RegisterFree004", "Gender missing");
        }
        if (req.param("firstname").isBlank()) {
            return error("RegisterFree005", "First name missing");
        }
        if (req.param("lastname").isBlank()) {
            return error("RegisterFree006", "Last name missing");
        }
        String country = req.param("country_account_future").isEmpty() ? req.param("country_residence")
                : req.param("country_account_future");
        Map<String, String> locale = mShop.locale(req.param("lang"), country);
        String type = locale == null ? "" : mShop.cell(locale, "country_type");
        String mobile = req.param("mobile").trim();
        String password = List.of("F", "G").contains(type)
                ? mobile.substring(Math.max(0, mobile.length() - 5)) : req.param("birthday");
        if (password.isEmpty()) {
            return error("RegisterFree001", "No password can be derived");
        }
        Map<String, String> row = new LinkedHashMap<>();
        for (String key : mShop.members.headers()) {
            row.put(key, req.param(key).trim());
        }
        synchronized (mShop.members.rows()) {
            long id = 100001 + mShop.members.rows().size();
            row.put("username", mail);
            row.put("password", password);
            row.put("email", mail);
            row.put("customer_id", String.valueOf(id));
            row.put("customer_state", "1");
            row.put("country_account", country);
            row.put("locale", req.param("lang") + "_" + country);
            row.put("epoints", "0");
            row.put("missing_epoints", "");
            row.put("main_card_id", "9000" + id);
            row.put("main_card_type", "classic");
            mShop.members.rows().add(row);
        }
        return valid(mail);
    }

    /** The web registration (the locale table's registration_url): a form that posts registerFree. */
    private Res registrationForm(Req req) {
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><body><form method=\"post\" action=\"/v4/index.php\">"
                + "<input type=\"hidden\" name=\"request\" value=\"registerFree\">");
        for (String field : new String[] {"gender", "firstname", "lastname", "birthday", "address1", "zip", "city",
                "country_residence", "lang", "email"}) {
            html.append("<label>").append(field).append(" <input name=\"").append(field).append("\"></label>");
        }
        return Res.text(200, "text/html; charset=utf-8", html.append("<button type=\"submit\">Register</button></form></body></html>").toString());
    }

    private Res feedbackForm(Req req) {
        String html = "<!DOCTYPE html><html><head><title>Feedback</title></head><body>"
                + "<form method=\"post\" action=\"/service/feedback\">"
                + "<input type=\"hidden\" name=\"country\" value=\"" + req.param("country") + "\">"
                + "<p><label>E-mail (optional) <input type=\"email\" name=\"email\"></label>"
                + "<p><label>Your feedback <textarea name=\"message\" required></textarea></label>"
                + "<p><button type=\"submit\">Send</button></form></body></html>";
        return Res.text(200, "text/html; charset=utf-8", html);
    }

    private Res sendFeedback(Req req) {
        if (req.param("message").isBlank()) {
            return Res.text(400, "text/html; charset=utf-8", "<html><head><title>Feedback</title></head><body>Please enter your feedback.</body></html>");
        }
        feedback.add(new LinkedHashMap<>(req.form()));
        return Res.text(200, "text/html; charset=utf-8",
                "<html><head><title>Feedback</title></head><body>Thank you for your feedback (" + feedback.size() + ").</body></html>");
    }

    private static Res valid(String value) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("feed_status", "valid");
        out.put("return", value);
        return Res.json(200, out);
    }

    private static Res error(String id, String message) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("feed_status", "error");
        out.put("id", id);
        out.put("message", message);
        return Res.json(200, out);
    }
}
