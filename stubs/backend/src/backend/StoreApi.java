// Part of the stand-in for the shop's servers: the store part of the REST adapter API, served under /adapter/:
// nearby stores with their stock of the asked EANs (v1/eshop/store/nearby, by "lat, lon" or by a search
// text) and click-and-reserve (v1/eshop/reservation). Answers are built from shop-stores.csv and
// shop-store-stock.csv; the stock is kept in memory, a reservation lowers it and is kept. Failures use the
// REST error body.
package backend;

import backend.ShopBackend.Req;
import backend.ShopBackend.Res;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

final class StoreApi {

    private static final String NO_RESULT = "No result(s) for given conditions";
    /** A position search lists the stores within this distance. */
    private static final double RADIUS_METERS = 50_000;
    private static final int FEW_LEFT = 2;

    private final Shop mShop;
    private final Shop.Table mStores;
    /** "store|ean" -> pieces in that store. */
    private final Map<String, Integer> mStock = new ConcurrentHashMap<>();
    /** Reservations as sent, each with its requestId. */
    final List<Map<String, Object>> reservations = Collections.synchronizedList(new ArrayList<>());

    StoreApi(Shop shop) {
        mShop = shop;
        mStores = Shop.table("/shop-stores.csv", shop.host);
        for (Map<String, String> row : Shop.table("/shop-store-stock.csv", shop.host).rows()) {
            mStock.put(row.get("store") + "|" + row.get("ean"), Integer.parseInt(row.get("stock")));
        }
    }

    void register(ShopBackend server) {
        server.route("GET", AdapterApi.PREFIX + "v1/eshop/store/nearby/{location}/{style}", this::nearby);
        server.route("POST", AdapterApi.PREFIX + "v1/eshop/reservation/{iso}", this::reservation);
    }

    /**
     * [NearestStoreEntity]: for "lat, lon" the stores within 50 km, nearest first; for a text the stores
     * whose city, postcode, name or address holds it, measured from their middle. Each store carries
     * the stock state of every EAN of ean_list. No store or an unknown style/EAN -> REST error.
     */
    private Res nearby(Req req) {
        String location = req.vars().get("location").trim();
        String[] eans = req.query().getOrDefault("ean_list", "").split(",");
        if (!styleHas(req.vars().get("style"), eans)) {
            return ShopBackend.restError(404, "Not Found", NO_RESULT, req.path());
        }
        double[] from = position(location);
        List<Map<String, String>> stores = new ArrayList<>();
        if (from != null) {
            for (Map<String, String> store : mStores.rows()) {
                if (distance(from, store) <= RADIUS_METERS) {
                    stores.add(store);
                }
            }
        } else {
            String text = location.toLowerCase(Locale.ROOT);
            double lat = 0;
            double lon = 0;
            for (Map<String, String> store : mStores.rows()) {
                String where = String.join(" ", store.get("city"), store.get("postcode"), store.get("name"),
                        store.get("address")).toLowerCase(Locale.ROOT);
                if (!text.isEmpty() && where.contains(text)) {
                    stores.add(store);
                    lat += Double.parseDouble(store.get("lat"));
                    lon += Double.parseDouble(store.get("lon"));
                }
            }
            from = new double[] {lat / Math.max(1, stores.size()), lon / Math.max(1, stores.size())};
        }
        if (stores.isEmpty()) {
            return ShopBackend.restError(404, "Not Found", NO_RESULT, req.path());
        }
        double[] origin = from;
        stores.sort(Comparator.comparingDouble(store -> distance(origin, store)));
        List<Object> out = new ArrayList<>();
        for (Map<String, String> store : stores) {
            out.add(store(store, Math.round(distance(origin, store)), eans));
        }
        return Res.json(200, out);
    }

    /**
     * ReservationRequest: the store must take reservations and hold the EAN, the customer must be named
     * with an e-mail; then one piece is taken from the store's stock and {requestId} answered.
     */
    private Res reservation(Req req) {
        Map<?, ?> body = (Map<?, ?>) parseJson(req.body());
        Map<?, ?> customer = body.get("customerAddress") instanceof Map<?, ?> m ? m : Map.of();
        Map<?, ?> storeSent = body.get("store") instanceof Map<?, ?> m ? m : Map.of();
        String ean = String.valueOf(body.get("ean"));
        Map<String, String> store = null;
        for (Map<String, String> row : mStores.rows()) {
            store = row.get("id").equals(storeSent.get("espritLocationId")) ? row : store;
        }
        if (store == null || !"1".equals(store.get("click_and_reserve"))) {
            return ShopBackend.restError(400, "Bad Request", "Invalid store", req.path());
        }
        for (Object field : new Object[] {customer.get("firstName"), customer.get("lastName"), body.get("customerEmail")}) {
            if (field == null || String.valueOf(field).isBlank()) {
                return ShopBackend.restError(400, "Bad Request", "Invalid customer data", req.path());
            }
        }
        String key = store.get("id") + "|" + ean;
        synchronized (mStock) {
            int stock = mStock.getOrDefault(key, 0);
            if (stock <= 0) {
                return ShopBackend.restError(400, "Bad Request", "Stock too low", req.path());
            }
            mStock.put(key, stock - 1);
        }
        Map<String, Object> reservation = new LinkedHashMap<>(body.entrySet().stream()
                .collect(LinkedHashMap::new, (map, e) -> map.put(String.valueOf(e.getKey()), e.getValue()), Map::putAll));
        String requestId = UUID.nameUUIDFromBytes((key + "|" + reservations.size()).getBytes()).toString();
        reservation.put("requestId", requestId);
        reservations.add(reservation);
        return Res.json(200, Map.of("requestId", requestId));
    }

    /** Stock of an EAN in a store (after the reservations so far). */
    int stock(String store, String ean) {
        return mStock.getOrDefault(store + "|" + ean, 0);
    }

    private Map<String, Object> store(Map<String, String> store, long distance, String[] eans) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("address", store.get("address"));
        out.put("addressAdditional", "");
        out.put("addressState", "");
        out.put("city", store.get("city"));
        out.put("clickAndReserveEnabled", "1".equals(store.get("click_and_reserve")));
        out.put("country", store.get("country"));
        out.put("distanceInMeters", distance);
        out.put("email", store.get("email"));
        out.put("espritLocationId", store.get("id"));
        out.put("faxNumber", "");
        out.put("franchise", false);
        out.put("id", store.get("id"));
        out.put("isoCode", store.get("country"));
        out.put("mail", store.get("email"));
        List<Object> hours = new ArrayList<>();
        for (String[] day : Shop.parts(store.get("hours"), "[=-]")) {
            hours.add(Map.of("dayOfWeek", day[0], "hourFrom", day[1], "hourTo", day[2]));
        }
        out.put("openingHours", hours);
        out.put("phoneNumber", store.get("phone"));
        out.put("postcode", store.get("postcode"));
        out.put("storeName", store.get("name"));
        out.put("storeType", "retail");
        Map<String, Object> articles = new LinkedHashMap<>();
        for (String ean : eans) {
            int stock = stock(store.get("id"), ean);
            articles.put(ean, Map.of("stockState", stock == 0 ? "empty" : stock <= FEW_LEFT ? "fewLeft" : "full",
                    "sku", store.get("id") + "-" + ean));
        }
        out.put("articles", articles);
        return out;
    }

    /** True when the style exists and every EAN is one of its articles. */
    private boolean styleHas(String style, String[] eans) {
        for (Map<String, String> row : mShop.products.rows()) {
            if (row.get("style_number").equals(style)) {
                List<String> known = new ArrayList<>();
                for (String[] article : Shop.parts(row.get("articles"), ":")) {
                    known.add(article[2]);
                }
                return known.containsAll(List.of(eans));
            }
        }
        return false;
    }

    /** "lat, lon" as two numbers, else null (a search text). */
    private static double[] position(String location) {
        String[] parts = location.split(",");
        try {
            return parts.length == 2 ? new double[] {Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())} : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Great-circle distance in meters. */
    private static double distance(double[] from, Map<String, String> store) {
        double lat1 = Math.toRadians(from[0]);
        double lat2 = Math.toRadians(Double.parseDouble(store.get("lat")));
        double dLat = lat2 - lat1;
        double dLon = Math.toRadians(Double.parseDouble(store.get("lon")) - from[1]);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * 6_371_000 * Math.asin(Math.sqrt(a));
    }

    // ----- JSON bodies

    /** Reads a JSON text into maps, lists, strings, doubles, booleans and null. */
    static Object parseJson(String text) {
        int[] at = {0};
        return value(text, at);
    }

    private static Object value(String s, int[] at) {
        skip(s, at);
        char c = s.charAt(at[0]);
        if (c == '{') {
            Map<String, Object> map = new LinkedHashMap<>();
            at[0]++;
            skip(s, at);
            while (s.charAt(at[0]) != '}') {
                String key = (String) value(s, at);
                skip(s, at);
                at[0]++; // ':'
                map.put(key, value(s, at));
                skip(s, at);
                if (s.charAt(at[0]) == ',') {
                    at[0]++;
                    skip(s, at);
                }
            }
            at[0]++;
            return map;
        }
        if (c == '[') {
            List<Object> list = new ArrayList<>();
            at[0]++;
            skip(s, at);
            while (s.charAt(at[0]) != ']') {
                list.add(value(s, at));
                skip(s, at);
                if (s.charAt(at[0]) == ',') {
                    at[0]++;
                }
                skip(s, at);
            }
            at[0]++;
            return list;
        }
        if (c == '"') {
            StringBuilder out = new StringBuilder();
            at[0]++;
            while (s.charAt(at[0]) != '"') {
                char ch = s.charAt(at[0]++);
                if (ch == '\\') {
                    char esc = s.charAt(at[0]++);
                    switch (esc) {
                        case 'n' -> out.append('\n');
                        case 't' -> out.append('\t');
                        case 'r' -> out.append('\r');
                        case 'b' -> out.append('\b');
                        case 'f' -> out.append('\f');
                        case 'u' -> {
                            out.append((char) Integer.parseInt(s.substring(at[0], at[0] + 4), 16));
                            at[0] += 4;
                        }
                        default -> out.append(esc);
                    }
                } else {
                    out.append(ch);
                }
            }
            at[0]++;
            return out.toString();
        }
        int start = at[0];
        while (at[0] < s.length() && ",}] \n\r\t".indexOf(s.charAt(at[0])) < 0) {
            at[0]++;
        }
        String word = s.substring(start, at[0]);
        return switch (word) {
            case "null" -> null;
            case "true" -> true;
            case "false" -> false;
            default -> Double.parseDouble(word);
        };
    }

    private static void skip(String s, int[] at) {
        while (at[0] < s.length() && Character.isWhitespace(s.charAt(at[0]))) {
            at[0]++;
        }
    }
}
