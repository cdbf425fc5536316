// Stand-in for the shop's servers: the browsing part of the REST adapter API, served under /adapter/: the
// category tree (navigation-tree), a category's id for a shop URL path (navigation-id), a category's
// background picture, the product overview's filter/sort metadata and its pages (filtered, sorted, paged), and
// the search (hits per world, a single hit, paging, search ids it keeps). Answers are computed from the
// catalogue tables (shop-categories.csv, shop-products.csv); failures use the REST error body.
package backend;

import backend.ShopBackend.Req;
import backend.ShopBackend.Res;

import java.awt.Color;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Currency;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Function;

final class BrowseApi {

    private static final String NO_RESULT = "No result(s) for given conditions";
    /** Products on one page of a category overview or a search result. */
    static final int PAGE_SIZE = 4;
    /** The order sizes are offered in the size filter. */
    private static final List<String> SIZE_ORDER = List.of("XS", "S", "M", "L", "XL", "XXL");
    /** sort-other id -> its label in the sorter metadata; the order the stand-in sorts by. */
    private static final Map<String, String> SORTS = new LinkedHashMap<>();

    static {
        SORTS.put("price-asc", "Price: low to high");
        SORTS.put("price-desc", "Price: high to low");
        SORTS.put("newest", "Newest first");
    }

    private final Shop mShop;
    /** Searches sent so far: search id -> query, as the real search keeps them. */
    private final Map<Long, String> mSearches = new ConcurrentHashMap<>();
    private final AtomicLong mNextSearchId = new AtomicLong(5001);

    BrowseApi(Shop shop) {
        mShop = shop;
    }

    void register(ShopBackend server) {
        String p = AdapterApi.PREFIX;
        server.route("GET", p + "v2/eshop/navigation/navigation-tree/{iso}", this::tree);
        server.route("GET", p + "v1/eshop/navigation/navigation-id/{iso}", this::navigationId);
        server.route("GET", p + "v1/eshop/resource/background-image/{iso}/{id}", this::background);
        server.route("GET", p + "v1/eshop/product-overview/metadata/{iso}/{id}", this::metadata);
        server.route("GET", p + "v1/eshop/product-overview/{iso}/{id}/{page}", this::overview);
        server.route("GET", p + "v1/eshop/search/{iso}/{page}", this::search);
    }

    // ----- categories

    /** CategoryEntity of the whole tree: a root with navigationId 0 whose children are the genders' roots. */
    private Res tree(Req req) {
        if (locale(req) == null) {
            return notFound(req);
        }
        Map<String, Object> root = new LinkedHashMap<>();
        root.put("navigationId", 0);
        root.put("redirectNaviId", null);
        root.put("displayName", "Shop");
        root.put("trackingPath", "");
        root.put("subCategories", children(""));
        root.put("url", "/");
        return Res.json(200, root);
    }

    private List<Object> children(String parent) {
        List<Object> out = new ArrayList<>();
        for (Map<String, String> row : mShop.categories.rows()) {
            if (row.get("parent").equals(parent)) {
                Map<String, Object> category = new LinkedHashMap<>();
                category.put("navigationId", Long.parseLong(row.get("navigation_id")));
                category.put("redirectNaviId", null);
                category.put("displayName", row.get("name"));
                category.put("trackingPath", row.get("tracking_path"));
                category.put("subCategories", children(row.get("navigation_id")));
                category.put("url", row.get("url"));
                out.add(category);
            }
        }
        return out;
    }

    /** {navigationId} of the category whose shop URL is url_path. */
    private Res navigationId(Req req) {
        String path = req.param("url_path").replaceAll("/+$", "");
        for (Map<String, String> row : mShop.categories.rows()) {
            if (locale(req) != null && !path.isEmpty() && row.get("url").equalsIgnoreCase(path)) {
                return Res.json(200, Map.of("navigationId", Long.parseLong(row.get("navigation_id"))));
            }
        }
        return notFound(req);
    }

    /** The category's picture: its newest product in that product's first colour. */
    private Res background(Req req) {
        List<Map<String, String>> products = locale(req) == null ? List.of() : products(req.vars().get("id"));
        if (products.isEmpty()) {
            return Res.text(404, "text/plain; charset=utf-8", "No background for " + req.vars().get("id"));
        }
        products.sort(Comparator.comparing((Map<String, String> row) -> row.get("online_since")).reversed());
        String[] colour = Shop.parts(products.get(0).get("colours"), "=").get(0);
        return new Res(200, "image/png", LegacyApi.png(360, 640, Color.decode(colour[2])));
    }

    /** The navigation id and every id below it. */
    private Set<String> subtree(String id) {
        Set<String> ids = new LinkedHashSet<>();
        ids.add(id);
        for (Map<String, String> row : mShop.categories.rows()) {
            if (row.get("parent").equals(id)) {
                ids.addAll(subtree(row.get("navigation_id")));
            }
        }
        return ids;
    }

    /** Products in the category or below it, in table order; an unknown id gives none. */
    private List<Map<String, String>> products(String id) {
        boolean known = mShop.categories.rows().stream().anyMatch(row -> row.get("navigation_id").equals(id));
        Set<String> ids = subtree(id);
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> row : mShop.products.rows()) {
            if (known && Arrays.stream(row.get("categories").split(",")).map(String::trim).anyMatch(ids::contains)) {
                out.add(row);
            }
        }
        return out;
    }

    // ----- product overview

    /** {filter, sorter}: sizes, colours and brands of the category's products; the sort orders. */
    private Res metadata(Req req) {
        List<Map<String, String>> products = locale(req) == null ? List.of() : products(req.vars().get("id"));
        if (products.isEmpty()) {
            return notFound(req);
        }
        Set<String> sizes = new LinkedHashSet<>();
        Map<String, List<String>> colourIds = new LinkedHashMap<>();
        Map<String, String> colourHex = new LinkedHashMap<>();
        Set<String> brands = new LinkedHashSet<>();
        for (Map<String, String> row : products) {
            for (String[] article : Shop.parts(row.get("articles"), ":")) {
                sizes.add(article[1]);
            }
            for (String[] colour : Shop.parts(row.get("colours"), "=")) {
                List<String> ids = colourIds.computeIfAbsent(colour[1], k -> new ArrayList<>());
                if (!ids.contains(colour[0])) {
                    ids.add(colour[0]);
                }
                colourHex.putIfAbsent(colour[1], colour[2]);
            }
            brands.add(row.get("brand"));
        }
        List<String> sizeList = new ArrayList<>(sizes);
        sizeList.sort(Comparator.comparingInt(SIZE_ORDER::indexOf));
        List<Object> sizeItems = new ArrayList<>();
        for (String size : sizeList) {
            sizeItems.add(optionItem(size, List.of(size), List.of()));
        }
        List<Object> colourItems = new ArrayList<>();
        colourIds.forEach((name, ids) -> colourItems.add(optionItem(name, ids, List.of(colourHex.get(name)))));
        List<Object> brandItems = new ArrayList<>();
        for (String brand : brands) {
            brandItems.add(optionItem(brand, List.of(brand), List.of()));
        }
        List<Object> sortItems = new ArrayList<>();
        SORTS.forEach((id, label) -> sortItems.add(optionItem(label, List.of(id), List.of())));

        Map<String, Object> metadata = new LinkedHashMap<>();
        metadata.put("filter", group("Filter", List.of(item("size", "Size", sizeItems),
                item("color", "Colour", colourItems))));
        metadata.put("sorter", group("Sort", List.of(item("sortbrand", "Brand", brandItems),
                item("sortother", "Sort by", sortItems))));
        return Res.json(200, metadata);
    }

    private static Map<String, Object> group(String text, List<Object> items) {
        Map<String, Object> group = new LinkedHashMap<>();
        group.put("text", text);
        group.put("groupItems", items);
        return group;
    }

    /** One metadata item with one option holding the choices. */
    private static Map<String, Object> item(String type, String text, List<Object> optionItems) {
        Map<String, Object> option = new LinkedHashMap<>();
        option.put("text", text);
        option.put("optionItems", optionItems);
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("type", type);
        item.put("text", text);
        item.put("filterOptions", List.of(option));
        return item;
    }

    private static Map<String, Object> optionItem(String text, List<String> ids, List<String> values) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("text", text);
        item.put("ids", ids);
        item.put("values", values);
        return item;
    }

    /** {styles, paging}: the category's products that pass the filters, in the sort order, one page. */
    private Res overview(Req req) {
        Locale locale = locale(req);
        List<Map<String, String>> products = locale == null ? List.of() : products(req.vars().get("id"));
        Set<String> sizes = list(req.param("filter-size-id"));
        Set<String> colours = list(req.param("filter-color"));
        Set<String> brands = list(req.param("sort-brand"));
        List<Map<String, String>> hits = new ArrayList<>();
        for (Map<String, String> row : products) {
            if ((brands.isEmpty() || brands.contains(row.get("brand")))
                    && (colours.isEmpty() || !shownColours(row, colours).isEmpty())
                    && (sizes.isEmpty() || inStock(row, sizes, colours))) {
                hits.add(row);
            }
        }
        sort(hits, req.param("sort-other"));
        return page(req, hits, colours, locale, parts -> parts);
    }

    private static Set<String> list(String cell) {
        Set<String> out = new LinkedHashSet<>();
        for (String part : cell.split(",")) {
            if (!part.isBlank()) {
                out.add(part.trim());
            }
        }
        return out;
    }

    /** The product's colours in the wanted set (all of them when none is wanted). */
    private static List<String[]> shownColours(Map<String, String> row, Set<String> wanted) {
        List<String[]> out = new ArrayList<>();
        for (String[] colour : Shop.parts(row.get("colours"), "=")) {
            if (wanted.isEmpty() || wanted.contains(colour[0])) {
                out.add(colour);
            }
        }
        return out;
    }

    /** Whether an article of one of the sizes (in one of the colours) is in stock. */
    private static boolean inStock(Map<String, String> row, Set<String> sizes, Set<String> colours) {
        for (String[] article : Shop.parts(row.get("articles"), ":")) {
            if (sizes.contains(article[1]) && (colours.isEmpty() || colours.contains(article[0]))
                    && Integer.parseInt(article[3]) > 0) {
                return true;
            }
        }
        return false;
    }

    private static void sort(List<Map<String, String>> rows, String sortOther) {
        Comparator<Map<String, String>> byPrice = Comparator.comparingDouble(BrowseApi::currentPrice);
        switch (sortOther) {
            case "price-asc" -> rows.sort(byPrice);
            case "price-desc" -> rows.sort(byPrice.reversed());
            case "newest" -> rows.sort(Comparator.comparing((Map<String, String> row) -> row.get("online_since")).reversed());
            default -> { }
        }
    }

    private static double currentPrice(Map<String, String> row) {
        return Double.parseDouble(row.get("reduced_price").isEmpty() ? row.get("price") : row.get("reduced_price"));
    }

    /** One page of the hits, as {styles, paging}; a page past the end or no hits at all give the REST error. */
    private Res page(Req req, List<Map<String, String>> hits, Set<String> colours, Locale locale,
                     Function<Map<String, Object>, Object> body) {
        int page;
        try {
            page = Integer.parseInt(req.vars().get("page"));
        } catch (NumberFormatException e) {
            page = 0;
        }
        int pages = (hits.size() + PAGE_SIZE - 1) / PAGE_SIZE;
        if (page < 1 || page > pages) {
            return notFound(req);
        }
        List<Object> styles = new ArrayList<>();
        for (Map<String, String> row : hits.subList((page - 1) * PAGE_SIZE, Math.min(page * PAGE_SIZE, hits.size()))) {
            styles.add(style(row, colours, locale));
        }
        Map<String, Object> paging = new LinkedHashMap<>();
        paging.put("currentPage", page);
        paging.put("hasNextPage", page < pages);
        paging.put("totalPageAmount", pages);
        Map<String, Object> parts = new LinkedHashMap<>();
        parts.put("styles", styles);
        parts.put("paging", paging);
        return Res.json(200, body.apply(parts));
    }

    /** ProductOverviewEntity; the shown colour (first, isDisplayedColour) is the first one the filter asks for. */
    private Map<String, Object> style(Map<String, String> row, Set<String> colours, Locale locale) {
        List<String[]> all = Shop.parts(row.get("colours"), "=");
        List<String[]> shown = shownColours(row, colours);
        String displayed = (shown.isEmpty() ? all : shown).get(0)[0];
        List<Object> colourList = new ArrayList<>();
        List<String[]> ordered = new ArrayList<>();
        all.stream().filter(c -> c[0].equals(displayed)).forEach(ordered::add);
        all.stream().filter(c -> !c[0].equals(displayed)).forEach(ordered::add);
        for (String[] colour : ordered) {
            Map<String, Object> c = new LinkedHashMap<>();
            c.put("colourId", colour[0]);
            c.put("colourThumb", imageUrl(row.get("image") + "_" + colour[0]));
            c.put("isDisplayedColour", colour[0].equals(displayed));
            colourList.add(c);
        }
        Map<String, Object> style = new LinkedHashMap<>();
        List<Object> stamps = new ArrayList<>();
        if (!row.get("reduced_price").isEmpty()) {
            double basic = Double.parseDouble(row.get("price"));
            double reduced = Double.parseDouble(row.get("reduced_price"));
            stamps.add(Map.of("text", "-" + Math.round((1 - reduced / basic) * 100) + "%",
                    "textColour", "#FFFFFF", "backgroundColour", "#B00020"));
        }
        style.put("stamps", stamps);
        style.put("imageURL", imageUrl(row.get("image") + "_" + displayed));
        style.put("styleName", row.get("name"));
        style.put("fitName", null);
        style.put("price", price(row, locale));
        style.put("styleNumber", row.get("style_number"));
        style.put("styleId", mShop.products.rows().indexOf(row) + 1);
        style.put("colours", colourList);
        style.put("additionalMaterialInfo", null);
        return style;
    }

    /** PriceEntity of a product row, the texts in the request's locale. */
    private static Map<String, Object> price(Map<String, String> row, Locale locale) {
        NumberFormat format = NumberFormat.getCurrencyInstance(locale);
        format.setCurrency(Currency.getInstance("EUR"));
        return CatalogueApi.price(row, format);
    }

    // ----- search

    /**
     * {results: {searchId, styleList, singleResult, worlds}}: the products every word of the query names (in
     * name, brand, style number, colour or category), first the worlds (all, then each gender's root) with
     * their counts; exactly one hit in all worlds gives singleResult; no hit gives the REST error.
     */
    private Res search(Req req) {
        Locale locale = locale(req);
        String query = req.param("query").trim().toLowerCase(Locale.ROOT);
        List<String> words = query.isEmpty() ? List.of() : List.of(query.split("\\s+"));
        List<Map<String, String>> hits = new ArrayList<>();
        Set<String> colours = new LinkedHashSet<>();
        for (Map<String, String> row : locale == null || words.isEmpty() ? List.<Map<String, String>>of()
                : mShop.products.rows()) {
            String text = searchText(row);
            if (words.stream().allMatch(text::contains)) {
                hits.add(row);
                for (String[] colour : Shop.parts(row.get("colours"), "=")) {
                    if (words.contains(colour[1].toLowerCase(Locale.ROOT))) {
                        colours.add(colour[0]);
                    }
                }
            }
        }
        if (hits.isEmpty()) {
            return notFound(req);
        }
        long searchId = searchId(req.param("search_id"), query);
        Map<String, Object> results = new LinkedHashMap<>();
        results.put("searchId", searchId);
        if (hits.size() == 1) {
            Map<String, String> row = hits.get(0);
            List<String[]> shown = shownColours(row, colours);
            Map<String, Object> single = new LinkedHashMap<>();
            single.put("colorNumber", (shown.isEmpty() ? Shop.parts(row.get("colours"), "=") : shown).get(0)[0]);
            single.put("styleNumber", row.get("style_number"));
            results.put("singleResult", single);
            return Res.json(200, Map.of("results", results));
        }
        List<Object> worlds = new ArrayList<>();
        worlds.add(Map.of("name", "All", "count", hits.size()));
        String world = req.param("filter_world");
        List<Map<String, String>> inWorld = new ArrayList<>();
        for (Map<String, String> root : mShop.categories.rows()) {
            if (root.get("parent").isEmpty()) {
                List<Map<String, String>> worldHits = hits.stream()
                        .filter(row -> row.get("gender").equals(root.get("gender"))).toList();
                if (!worldHits.isEmpty()) {
                    worlds.add(Map.of("name", root.get("name"), "count", worldHits.size()));
                }
                if (root.get("name").equalsIgnoreCase(world)) {
                    inWorld.addAll(worldHits);
                }
            }
        }
        if (!world.isEmpty() && !world.equalsIgnoreCase("All")) {
            hits = inWorld;
        }
        results.put("worlds", worlds);
        return page(req, hits, colours, locale, parts -> {
            results.put("styleList", parts);
            return Map.of("results", results);
        });
    }

    private String searchText(Map<String, String> row) {
        StringBuilder text = new StringBuilder();
        text.append(row.get("name")).append(' ').append(row.get("brand")).append(' ').append(row.get("style_number"));
        for (String[] colour : Shop.parts(row.get("colours"), "=")) {
            text.append(' ').append(colour[1]);
        }
        Set<String> ids = new LinkedHashSet<>(List.of(row.get("categories").split(",")));
        for (Map<String, String> category : mShop.categories.rows()) {
            if (ids.contains(category.get("navigation_id"))) {
                text.append(' ').append(category.get("name"));
            }
        }
        return text.toString().toLowerCase(Locale.ROOT);
    }

    /** The search id sent back for the same query, else a new one kept with its query. */
    private long searchId(String sent, String query) {
        try {
            long id = Long.parseLong(sent);
            if (query.equals(mSearches.get(id))) {
                return id;
            }
        } catch (NumberFormatException e) {
            // no search id sent yet
        }
        long id = mNextSearchId.getAndIncrement();
        mSearches.put(id, query);
        return id;
    }

    // ----- helpers

    /** The locale of the iso path variable ("de-DE"), null when the shop has no such country/language. */
    private Locale locale(Req req) {
        String[] iso = req.vars().get("iso").split("[-_]");
        return iso.length == 2 && mShop.locale(iso[0], iso[1]) != null ? new Locale(iso[0], iso[1]) : null;
    }

    private String imageUrl(String name) {
        return "http://" + mShop.host + "/images/" + name + ".png";
    }

    private static Res notFound(Req req) {
        return ShopBackend.restError(404, "Not Found", NO_RESULT, req.path());
    }
}
