// Stand-in for the shop's servers: the catalogue part of the REST adapter API (start-page banner groups,
// recommendations), served under /adapter/, and the product and banner pictures (/images/{name}.png, one
// solid colour each, drawn on request). Answers are built from the catalogue tables (shop-categories.csv,
// shop-products.csv, shop-banners.csv); failures use the REST error body.
package backend;

import backend.ShopBackend.Req;
import backend.ShopBackend.Res;

import java.awt.Color;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Currency;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class CatalogueApi {

    private static final String NO_RESULT = "No result(s) for given conditions";
    /** The app's BannerGroup.Type (data) -> the bannerGroupType names its BannerGroupEntity reads. */
    private static final Map<String, String> GROUP_TYPES = Map.of("STANDARD", "standardBannerGroup",
            "PRODUCTS", "productsGroup", "TILE", "tileBannerGroup", "SLIDER", "sliderBannerGroup");
    /** Recommendations target -> the gender of the products it shows ("" = all), newest first. */
    private static final Map<String, String> TARGETS = Map.of("startpage_women", "female", "startpage_men", "male",
            "startpage_mobile", "", "startpage_unknown_user", "",
            "empty_basket", "");
    private static final int MAX_RECOMMENDATIONS = 8;

    private final Shop mShop;

    CatalogueApi(Shop shop) {
        mShop = shop;
    }

    void register(ShopBackend server) {
        String banners = AdapterApi.PREFIX + "v1/eshop/resource/banners-for-gender/{iso}";
        server.route("GET", banners + "/{gender}", this::banners);
        // An unknown shopping preference sends an empty gender: the path ends with "/".
        server.route("GET", banners, this::banners);
        server.route("GET", AdapterApi.PREFIX + "v2/eshop/recommendations/{iso}/{target}", this::recommendations);
        server.route("GET", "/images/{file}", this::image);
    }

    /** [BannerGroupEntity] of the banners for the iso's country and the gender; none -> REST error. */
    private Res banners(Req req) {
        String[] iso = req.vars().get("iso").split("[-_]");
        if (iso.length != 2 || mShop.locale(iso[0], iso[1]) == null) {
            return ShopBackend.restError(404, "Not Found", NO_RESULT, req.path());
        }
        Map<String, Map<String, Object>> groups = new LinkedHashMap<>();
        for (Map<String, String> row : mShop.banners(iso[1].toUpperCase(), req.vars().getOrDefault("gender", ""))) {
            Map<String, Object> group = groups.computeIfAbsent(row.get("group"), k -> {
                Map<String, Object> g = new LinkedHashMap<>();
                g.put("bannerGroupType", GROUP_TYPES.get(row.get("type")));
                g.put("banners", new ArrayList<Map<String, Object>>());
                g.put("title", row.get("group_title"));
                return g;
            });
            Map<String, Object> banner = new LinkedHashMap<>();
            banner.put("imageUrl", row.get("image").isEmpty() ? null : imageUrl(row.get("image")));
            banner.put("targetNavId", row.get("target"));
            banner.put("text", emptyToNull(row.get("text")));
            banner.put("textColour", emptyToNull(row.get("text_colour")));
            banner.put("title", row.get("title"));
            banner.put("titleColour", emptyToNull(row.get("title_colour")));
            banner.put("type", row.get("type").toLowerCase());
            @SuppressWarnings("unchecked")
            List<Map<String, Object>> list = (List<Map<String, Object>>) group.get("banners");
            list.add(banner);
        }
        if (groups.isEmpty()) {
            return ShopBackend.restError(404, "Not Found", NO_RESULT, req.path());
        }
        return Res.json(200, new ArrayList<>(groups.values()));
    }

    /** [{target, recommendations}]: the target's products, newest first, each in its first colour. */
    private Res recommendations(Req req) {
        String[] iso = req.vars().get("iso").split("[-_]");
        String target = req.vars().get("target");
        if (req.query().containsKey("article") && iso.length == 2 && mShop.locale(iso[0], iso[1]) != null) {
            return ProductApi.spvRecommendations(mShop, req, ProductApi.currency(iso)); // the product screen's targets
        }
        if (iso.length != 2 || mShop.locale(iso[0], iso[1]) == null || !TARGETS.containsKey(target)) {
            return ShopBackend.restError(404, "Not Found", NO_RESULT, req.path());
        }
        String gender = TARGETS.get(target);
        List<Map<String, String>> products = new ArrayList<>();
        for (Map<String, String> row : mShop.products.rows()) {
            if (gender.isEmpty() || row.get("gender").equals(gender)) {
                products.add(row);
            }
        }
        products.sort(Comparator.comparing((Map<String, String> row) -> row.get("online_since")).reversed());
        NumberFormat format = NumberFormat.getCurrencyInstance(new Locale(iso[0], iso[1]));
        format.setCurrency(Currency.getInstance("EUR"));
        List<Object> recommendations = new ArrayList<>();
        for (Map<String, String> row : products.subList(0, Math.min(MAX_RECOMMENDATIONS, products.size()))) {
            String colour = Shop.parts(row.get("colours"), "=").get(0)[0];
            Map<String, Object> recommendation = new LinkedHashMap<>();
            recommendation.put("colorId", colour);
            recommendation.put("styleId", row.get("style_number"));
            recommendation.put("styleName", row.get("name"));
            recommendation.put("price", price(row, format));
            recommendation.put("imageUrl", imageUrl(row.get("image") + "_" + colour));
            recommendation.put("stamps", List.of());
            recommendations.add(recommendation);
        }
        Map<String, Object> group = new LinkedHashMap<>();
        group.put("target", target);
        group.put("recommendations", recommendations);
        return Res.json(200, List.of(group));
    }

    /** PriceEntity of a product row, the texts in the iso's locale. */
    static Map<String, Object> price(Map<String, String> row, NumberFormat format) {
        double basic = Double.parseDouble(row.get("price"));
        String reducedCell = row.get("reduced_price");
        Map<String, Object> price = new LinkedHashMap<>();
        price.put("basicPrice", format.format(basic));
        price.put("basicPriceNumeric", basic);
        if (reducedCell.isEmpty()) {
            price.put("reducedPrice", null);
            price.put("reducedPriceNumeric", null);
            price.put("percentageReduction", null);
        } else {
            double reduced = Double.parseDouble(reducedCell);
            price.put("reducedPrice", format.format(reduced));
            price.put("reducedPriceNumeric", reduced);
            price.put("percentageReduction", "-" + Math.round((1 - reduced / basic) * 100) + "%");
        }
        price.put("reductionDate", null);
        price.put("taxRate", row.get("tax_rate"));
        return price;
    }

    /** A banner picture (its image name) or a product picture ({image}_{colour id}) in its colour. */
    private Res image(Req req) {
        String file = req.vars().get("file");
        String name = file.endsWith(".png") ? file.substring(0, file.length() - 4) : "";
        for (Map<String, String> row : concat(mShop.banners.rows(), mShop.content.rows())) {
            if (!name.isEmpty() && row.get("image").equals(name)) {
                return new Res(200, "image/png", LegacyApi.png(160, 120, Color.decode(row.get("colour"))));
            }
        }
        for (Map<String, String> row : mShop.products.rows()) {
            for (String[] colour : Shop.parts(row.get("colours"), "=")) {
                if (name.equals(row.get("image") + "_" + colour[0])) {
                    return new Res(200, "image/png", LegacyApi.png(100, 140, Color.decode(colour[2])));
                }
            }
        }
        return Res.text(404, "text/plain; charset=utf-8", "No image " + file);
    }

    private static List<Map<String, String>> concat(List<Map<String, String>> a, List<Map<String, String>> b) {
        List<Map<String, String>> all = new ArrayList<>(a);
        all.addAll(b);
        return all;
    }

    private String imageUrl(String name) {
        return "http://" + mShop.host + "/images/" + name + ".png";
    }

    private static String emptyToNull(String value) {
        return value.isEmpty() ? null : value;
    }
}
