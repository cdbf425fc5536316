// Stand-in for the shop's servers: the REST adapter API (real base https://adapter.backend.example/adapter/),
// served under /adapter/. Answers are built from the shop's locale table; failures use the REST error body.
package backend;

import backend.ShopBackend.Req;
import backend.ShopBackend.Res;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class AdapterApi {

    static final String PREFIX = "/adapter/";

    /** CountryConfigurationEntity.urls key -> locale table column. */
    private static final String[][] URLS = {
            {"livechat", "livechat_url"}, {"faqPath", "faq_url"}, {"eshopBasketPath", "basket_url"},
            {"scannerPath", "scanner_url"}, {"imprint", "imprint_url"}, {"searchPath", "search_url"},
            {"dataPrivacy", "privacy_url"}, {"eshopPath", "eshop_url"}, {"withdrawal", "withdrawal_url"},
            {"storefinderPath", "storefinder_url"}, {"websiteHostTest", "website_host_test"},
            {"termsAndConditions", "tnc_url"}, {"feedbackFormPath", "feedback_form_url"},
            {"eshopHostLive", "eshop_host_live"}, {"brandNewCounterPath", "get_brand_new_counter_url"},
            {"eshopHostTest", "eshop_host_test"}, {"websiteHostLive", "website_host_live"},
            {"registration", "registration_url"}, {"contactFormPath", "contact_form_url"},
            {"benefitsPath", "benefits_url"}, {"webtrekkHost", "webtrekk_host"}, {"licenseTermsPath", "tos_url"},
            {"searchStoreLocation", "search_store_location_url"}, {"freeRegistration", "registration_url"},
            {"standardShipping", "standard_shipping_url"}, {"newsletter", "newsletter_url"}};

    private final Shop mShop;

    AdapterApi(Shop shop) {
        mShop = shop;
    }

    void register(ShopBackend server) {
        server.route("GET", PREFIX + "v1/eshop/configuration/{iso}", this::configuration);
        server.route("GET", PREFIX + "v1/eshop/locale/countries", this::countries);
    }

    /** CountryConfigurationEntity for an iso code "lang-COUNTRY". */
    private Res configuration(Req req) {
        String[] iso = req.vars().get("iso").split("[-_]");
        Map<String, String> row = iso.length == 2 ? mShop.locale(iso[0], iso[1]) : null;
        if (row == null) {
            return ShopBackend.restError(404, "Not Found", "No result(s) for given conditions", req.path());
        }
        String type = mShop.cell(row, "country_type");
        Map<String, Object> features = new LinkedHashMap<>();
        features.put("hasFriendsSection", "1".equals(row.get("is_friends_country")));
        features.put("displayEpointConversionRateNotice", "1".equals(mShop.cell(row, "display_epoint_conversion_rate_notice")));
        features.put("hasAppEShop", type.equals("A") || type.equals("G"));
        features.put("countryType", type);
        Map<String, Object> urls = new LinkedHashMap<>();
        for (String[] url : URLS) {
            urls.put(url[0], mShop.cell(row, url[1]));
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("isoCodeMapping", mShop.cell(row, "iso_code_mapping"));
        out.put("customerServicePhoneNumber", mShop.cell(row, "customer_service_tel"));
        out.put("features", features);
        out.put("urls", urls);
        out.put("countryCode", row.get("country_id"));
        out.put("webtrekkTrackId", mShop.cell(row, "webtrekk_track_id"));
        out.put("countryName", row.get("country_title_en"));
        out.put("languageForCountry", row.get("lang_id"));
        out.put("customerServiceFootnote", mShop.cell(row, "customer_service_text_footnote"));
        out.put("customerServiceEmail", mShop.cell(row, "customer_service_email"));
        out.put("supportEmail", mShop.cell(row, "support_email"));
        return Res.json(200, out);
    }

    /** [CountryLanguagesEntity{country, languages}] of the supported countries; languages[0] is the default. */
    private Res countries(Req req) {
        List<Object> out = new ArrayList<>();
        mShop.supportedCountries().forEach((country, languages) -> {
            Map<String, Object> entry = new LinkedHashMap<>();
            entry.put("country", country);
            entry.put("languages", languages);
            out.add(entry);
        });
        return Res.json(200, out);
    }
}
