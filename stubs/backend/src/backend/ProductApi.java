// Part of the stand-in for the shop's servers: the product part of the REST adapter API, served under
// /adapter/ (product details, colours, colour selection, reviews, back-in-stock reminders, the product-screen
// recommendations), the further product pictures (/images/views/{name}.png) and the legacy back-in-stock
// e-mail subscription. Answers are built from shop-products.csv, shop-product-details.csv and shop-reviews.csv;
// reminders and subscriptions are kept in memory. Failures use the REST error body.
package backend;

import backend.ShopBackend.Req;
import backend.ShopBackend.Res;

import java.awt.Color;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Currency;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

final class ProductApi {

    private static final String NO_RESULT = "No result(s) for given conditions";
    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    private static final int MAX_RECOMMENDATIONS = 4;

    private final Shop mShop;
    private final Shop.Table mDetails;
    private final Shop.Table mReviews;
    /** Back-in-stock reminders as sent: {ean, email, userId}. */
    final List<Map<String, Object>> reminders = Collections.synchronizedList(new ArrayList<>());
    /** Legacy back-in-stock e-mail subscriptions as sent: {email, country, lang, source}. */
    final List<Map<String, String>> subscriptions = Collections.synchronizedList(new ArrayList<>());

    ProductApi(Shop shop) {
        mShop = shop;
        mDetails = Shop.table("/shop-product-details.csv", shop.host);
        mReviews = Shop.table("/shop-reviews.csv", shop.host);
    }

    void register(ShopBackend server, LegacyApi legacy) {
        String data = AdapterApi.PREFIX + "v2/eshop/product-data/";
        server.route("GET", data + "details/{iso}/{style}", this::details);
        server.route("GET", data + "details/{iso}/{style}/colours", this::colours);
        server.route("GET", data + "colour-selection/{iso}/{style}", this::colourSelection);
        server.route("GET", data + "reviews/{iso}/{style}", this::reviews);
        server.route("POST", AdapterApi.PREFIX + "v1/eshop/backinstock/reminder/{iso}", this::reminder);
        server.route("GET", "/images/views/{file}", this::view);
        legacy.add("subscribeEmailBackInStock", this::subscribe);
    }

    // ----- product data

    /** SingleProductEntity of a style; the asked colour (colour-id) comes first, the base colour of the screen. */
    private Res details(Req req) {
        Map<String, String> product = product(req.vars().get("style"));
        Map<String, String> details = row(mDetails, req.vars().get("style"));
        NumberFormat format = format(req.vars().get("iso"));
        if (product == null || details == null || format == null) {
            return ShopBackend.restError(404, "Not Found", NO_RESULT, req.path());
        }
        String[] iso = req.vars().get("iso").split("[-_]");
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("countryCode", iso[1]);
        out.put("languageCode", iso[0]);
        out.put("styleNumber", product.get("style_number"));
        out.put("styleName", product.get("name"));
        out.put("brandName", product.get("brand"));
        out.put("styleState", "active");
        out.put("descriptionShort", details.get("description_short"));
        out.put("descriptionDetails", list(details.get("description_details")));
        out.put("descriptionSize", list(details.get("description_size")));
        out.put("descriptionFit", details.get("description_fit"));
        out.put("descriptionMaterial", details.get("description_material"));
        out.put("onlineOnly", "1".equals(details.get("online_only")));
        out.put("maximumQuantity", Integer.parseInt(details.get("maximum_quantity")));
        out.put("showQuantitySelection", "1".equals(details.get("show_quantity_selection")));
        out.put("sizeTendency", Integer.parseInt(details.get("size_tendency")));
        out.put("careSymbols", list(details.get("care_symbols")));
        out.put("colours", productColours(product, details, req.query().get("colour-id"), format));
        out.put("colourSelection", colourSelection(product));
        List<Object> units = new ArrayList<>();
        for (String[] unit : Shop.parts(details.get("measuring_units"), "=")) {
            units.add(Map.of("label", unit[0], "unit", unit[1]));
        }
        out.put("measuringUnits", units);
        List<Object> fitDetails = new ArrayList<>();
        for (String[] detail : Shop.parts(details.get("fit_details"), "=")) {
            fitDetails.add(Map.of("label", detail[0], "value", detail[1]));
        }
        Map<String, Object> fit = new LinkedHashMap<>();
        fit.put("details", fitDetails);
        fit.put("fitName", details.get("fit_name"));
        fit.put("rawFitName", details.get("fit_name").toLowerCase(Locale.ROOT).replace(' ', '_'));
        out.put("fitInformation", fit);
        return Res.json(200, out);
    }

    /** [ProductColorEntity] of a style; with "id" ({style}_{colour} or a colour id) that colour first. */
    private Res colours(Req req) {
        Map<String, String> product = product(req.vars().get("style"));
        Map<String, String> details = row(mDetails, req.vars().get("style"));
        NumberFormat format = format(req.vars().get("iso"));
        if (product == null || details == null || format == null) {
            return ShopBackend.restError(404, "Not Found", NO_RESULT, req.path());
        }
        String id = req.query().get("id");
        String colour = id == null ? null : id.substring(id.indexOf('_') + 1);
        return Res.json(200, productColours(product, details, colour, format));
    }

    /** {styleColours, defaultThumb} of a style: its colours with their pictures. */
    private Res colourSelection(Req req) {
        Map<String, String> product = product(req.vars().get("style"));
        if (product == null || format(req.vars().get("iso")) == null) {
            return ShopBackend.restError(404, "Not Found", NO_RESULT, req.path());
        }
        return Res.json(200, colourSelection(product));
    }

    /** {reviews, reviewAmount, ratingAverage} of a style, newest first; no reviews gives empty values. */
    private Res reviews(Req req) {
        if (product(req.vars().get("style")) == null || format(req.vars().get("iso")) == null) {
            return ShopBackend.restError(404, "Not Found", NO_RESULT, req.path());
        }
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, String> row : mReviews.rows()) {
            if (row.get("style_number").equals(req.vars().get("style"))) {
                rows.add(row);
            }
        }
        rows.sort(Comparator.comparing((Map<String, String> row) -> row.get("creation_date")).reversed());
        List<Object> reviews = new ArrayList<>();
        int sum = 0;
        for (Map<String, String> row : rows) {
            Map<String, Object> review = new LinkedHashMap<>();
            review.put("rating", Integer.parseInt(row.get("rating")));
            review.put("creationDate", row.get("creation_date"));
            review.put("commentary", row.get("commentary").isEmpty() ? null : row.get("commentary"));
            reviews.add(review);
            sum += Integer.parseInt(row.get("rating"));
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("reviews", reviews);
        out.put("reviewAmount", rows.size());
        out.put("ratingAverage", rows.isEmpty() ? 0 : Math.round(10f * sum / rows.size()) / 10f);
        return Res.json(200, out);
    }

    /** A further product picture {image}_{colour}_{n}: the colour, lighter with each n. */
    private Res view(Req req) {
        String file = req.vars().get("file");
        for (Map<String, String> row : mShop.products.rows()) {
            for (String[] colour : Shop.parts(row.get("colours"), "=")) {
                String prefix = row.get("image") + "_" + colour[0] + "_";
                if (file.startsWith(prefix) && file.endsWith(".png")) {
                    int n = Integer.parseInt(file.substring(prefix.length(), file.length() - 4));
                    Color base = Color.decode(colour[2]);
                    float mix = Math.min(0.8f, 0.25f * (n - 1));
                    Color shade = new Color(lighter(base.getRed(), mix), lighter(base.getGreen(), mix), lighter(base.getBlue(), mix));
                    return new Res(200, "image/png", LegacyApi.png(100, 140, shade));
                }
            }
        }
        return Res.text(404, "text/plain; charset=utf-8", "No image " + file);
    }

    // ----- back in stock

    /** ReminderRequest {ean, email, userId}: kept for a known EAN that is out of stock and a valid e-mail. */
    private Res reminder(Req req) {
        Map<?, ?> body = (Map<?, ?>) StoreApi.parseJson(req.body());
        String ean = String.valueOf(body.get("ean"));
        String email = String.valueOf(body.get("email"));
        String[] article = article(ean);
        if (article == null) {
            return ShopBackend.restError(400, "Bad Request", "Invalid ean", req.path());
        }
        if (!EMAIL.matcher(email).matches()) {
            return ShopBackend.restError(400, "Bad Request", "Invalid email", req.path());
        }
        Map<String, Object> reminder = new LinkedHashMap<>();
        reminder.put("ean", ean);
        reminder.put("email", email);
        reminder.put("userId", body.get("userId"));
        reminders.add(reminder);
        return new Res(201, "application/json", new byte[0]);
    }

    /** Legacy subscribeEmailBackInStock: kept for a valid e-mail and a known country/language. */
    private Res subscribe(Req req) {
        String email = req.param("email");
        Map<String, Object> out = new LinkedHashMap<>();
        if (!EMAIL.matcher(email).matches()) {
            out.put("feed_status", "invalid");
            out.put("id", "BIS001");
            out.put("message", "Invalid email address");
        } else if (mShop.locale(req.param("lang"), req.param("country")) == null) {
            out.put("feed_status", "invalid");
            out.put("id", "BIS002");
            out.put("message", "Unknown country " + req.param("country"));
        } else {
            subscriptions.add(Map.of("email", email, "country", req.param("country"), "lang", req.param("lang"),
                    "source", req.param("source")));
            out.put("feed_status", "valid");
            out.put("return", "subscribed");
        }
        return Res.json(200, out);
    }

    // ----- recommendations on the product screen

    /**
     * [{target, recommendations}] for the product screen's targets (comma list) around an article
     * {style}_{colour}: spv_similar_articles = same category, suitable_items = same gender, other
     * categories, complementary_articles = the other gender; each newest first, in its first colour.
     */
    static Res spvRecommendations(Shop shop, Req req, NumberFormat format) {
        String article = req.query().get("article");
        String style = article.contains("_") ? article.substring(0, article.indexOf('_')) : article;
        Map<String, String> product = null;
        for (Map<String, String> row : shop.products.rows()) {
            product = row.get("style_number").equals(style) ? row : product;
        }
        if (product == null) {
            return ShopBackend.restError(404, "Not Found", NO_RESULT, req.path());
        }
        List<Map<String, String>> products = new ArrayList<>(shop.products.rows());
        products.sort(Comparator.comparing((Map<String, String> row) -> row.get("online_since")).reversed());
        List<Object> out = new ArrayList<>();
        for (String target : req.vars().get("target").split(",")) {
            List<Object> recommendations = new ArrayList<>();
            for (Map<String, String> row : products) {
                boolean sameGender = row.get("gender").equals(product.get("gender"));
                boolean sameCategory = row.get("categories").equals(product.get("categories"));
                boolean fits = switch (target) {
                    case "spv_similar_articles" -> sameCategory;
                    case "suitable_items" -> sameGender && !sameCategory;
                    case "complementary_articles" -> !sameGender;
                    default -> false;
                };
                if (fits && !row.get("style_number").equals(style) && recommendations.size() < MAX_RECOMMENDATIONS) {
                    String colour = Shop.parts(row.get("colours"), "=").get(0)[0];
                    Map<String, Object> recommendation = new LinkedHashMap<>();
                    recommendation.put("colorId", colour);
                    recommendation.put("styleId", row.get("style_number"));
                    recommendation.put("styleName", row.get("name"));
                    recommendation.put("price", price(row, format));
                    recommendation.put("imageUrl", "http://" + shop.host + "/images/" + row.get("image") + "_" + colour + ".png");
                    recommendation.put("stamps", List.of());
                    recommendations.add(recommendation);
                }
            }
            if (!recommendations.isEmpty()) {
                out.add(Map.of("target", target, "recommendations", recommendations));
            }
        }
        return Res.json(200, out);
    }

    // ----- helpers

    private List<Object> productColours(Map<String, String> product, Map<String, String> details, String first,
            NumberFormat format) {
        List<String[]> colours = Shop.parts(product.get("colours"), "=");
        colours.sort(Comparator.comparing((String[] colour) -> !colour[0].equals(first)));
        int views = Integer.parseInt(details.get("views"));
        List<Object> out = new ArrayList<>();
        for (String[] colour : colours) {
            List<String> images = new ArrayList<>();
            images.add(image(product, colour[0]));
            for (int n = 2; n <= views; n++) {
                images.add("http://" + mShop.host + "/images/views/" + product.get("image") + "_" + colour[0] + "_" + n + ".png");
            }
            List<Object> articles = new ArrayList<>();
            for (String[] article : Shop.parts(product.get("articles"), ":")) {
                if (article[0].equals(colour[0])) {
                    Map<String, Object> entry = new LinkedHashMap<>();
                    entry.put("ean", article[2]);
                    entry.put("size", article[1]);
                    entry.put("stock", Integer.parseInt(article[3]));
                    entry.put("price", price(product, format));
                    entry.put("stamps", List.of());
                    articles.add(entry);
                }
            }
            Map<String, Object> entry = new LinkedHashMap<>();
            entry.put("id", colour[0]);
            entry.put("colourName", colour[1]);
            entry.put("baseColourName", colour[1]);
            entry.put("differentPricesAvailable", false);
            entry.put("imagePaths", images);
            entry.put("articles", articles);
            out.add(entry);
        }
        return out;
    }

    private Map<String, Object> colourSelection(Map<String, String> product) {
        List<Object> colours = new ArrayList<>();
        for (String[] colour : Shop.parts(product.get("colours"), "=")) {
            Map<String, Object> entry = new LinkedHashMap<>();
            entry.put("colourName", colour[1]);
            entry.put("colourId", colour[0]);
            entry.put("colourThumb", image(product, colour[0]));
            entry.put("articleThumb", image(product, colour[0]));
            colours.add(entry);
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("styleColours", colours);
        out.put("defaultThumb", image(product, Shop.parts(product.get("colours"), "=").get(0)[0]));
        return out;
    }

    private String image(Map<String, String> product, String colour) {
        return "http://" + mShop.host + "/images/" + product.get("image") + "_" + colour + ".png";
    }

    /** {colour, size, ean, stock} of an EAN in the catalogue, or null. */
    String[] article(String ean) {
        for (Map<String, String> row : mShop.products.rows()) {
            for (String[] article : Shop.parts(row.get("articles"), ":")) {
                if (article[2].equals(ean)) {
                    return article;
                }
            }
        }
        return null;
    }

    private Map<String, String> product(String style) {
        return row(mShop.products, style);
    }

    private static Map<String, String> row(Shop.Table table, String style) {
        for (Map<String, String> row : table.rows()) {
            if (row.get("style_number").equals(style)) {
                return row;
            }
        }
        return null;
    }

    /** The iso's currency format (EUR), or null for an unknown iso. */
    private NumberFormat format(String isoCode) {
        String[] iso = isoCode.split("[-_]");
        if (iso.length != 2 || mShop.locale(iso[0], iso[1]) == null) {
            return null;
        }
        return currency(iso);
    }

    static NumberFormat currency(String[] iso) {
        NumberFormat format = NumberFormat.getCurrencyInstance(new Locale(iso[0], iso[1]));
        format.setCurrency(Currency.getInstance("EUR"));
        return format;
    }

    /** PriceEntity of a product row. */
    static Map<String, Object> price(Map<String, String> row, NumberFormat format) {
        double basic = Double.parseDouble(row.get("price"));
        String reducedCell = row.get("reduced_price");
        Map<String, Object> price = new LinkedHashMap<>();
        price.put("basicPrice", format.format(basic));
        price.put("basicPriceNumeric", basic);
        price.put("reducedPrice", reducedCell.isEmpty() ? null : format.format(Double.parseDouble(reducedCell)));
        price.put("reducedPriceNumeric", reducedCell.isEmpty() ? null : Double.parseDouble(reducedCell));
        price.put("reductionDate", null);
        price.put("percentageReduction", reducedCell.isEmpty() ? null
                : "-" + Math.round((1 - Double.parseDouble(reducedCell) / basic) * 100) + "%");
        price.put("taxRate", row.get("tax_rate"));
        return price;
    }

    private static List<String> list(String cell) {
        List<String> out = new ArrayList<>();
        for (String[] part : Shop.parts(cell, "\\|")) {
            out.add(part[0]);
        }
        return out;
    }

    private static int lighter(int channel, float mix) {
        return Math.round(channel + (255 - channel) * mix);
    }
}
