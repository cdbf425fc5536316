// Stand-in for the shop's servers: the in-memory shop the backends answer from, loaded from the data
// files on the class path (shop-locales.csv, shop-members.csv, shop-stories.csv, and the catalogue:
// shop-categories.csv, shop-products.csv, shop-banners.csv). Every cell's "{host}" becomes the server's
// own "127.0.0.1:PORT".
package backend;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Shop {

    /** A ";" table: the first "#" line, the header line, then one map per row (missing cells are ""). */
    record Table(String comment, List<String> headers, List<Map<String, String>> rows) { }

    final String host;
    /** Locale table as the legacy getLocaleData serves it: rows.get(0) is the defaults row. */
    final Table locales;
    final Table members;
    final Table stories;
    final Table categories;
    final Table products;
    final Table banners;
    final Table content;

    private Shop(String host) {
        this.host = host;
        locales = table("/shop-locales.csv", host);
        members = table("/shop-members.csv", host);
        stories = table("/shop-stories.csv", host);
        categories = table("/shop-categories.csv", host);
        products = table("/shop-products.csv", host);
        banners = table("/shop-banners.csv", host);
        content = table("/shop-content.csv", host);
    }

    static Shop load(String host) {
        return new Shop(host);
    }

    static Table table(String resource, String host) {
        String text;
        try (InputStream in = ShopBackend.class.getResourceAsStream(resource)) {
            if (in == null) {
                throw new IllegalStateException("data file " + resource + " is not on the class path");
            }
            text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        String comment = "";
        List<String> headers = null;
        List<Map<String, String>> rows = new ArrayList<>();
        for (String line : text.split("\r?\n")) {
            if (line.isBlank()) {
                continue;
            }
            if (line.startsWith("#")) {
                comment = comment.isEmpty() ? line : comment;
                continue;
            }
            String[] cells = line.replace("{host}", host).split(";", -1);
            if (headers == null) {
                headers = List.of(cells);
                continue;
            }
            Map<String, String> row = new LinkedHashMap<>();
            for (int i = 0; i < headers.size(); i++) {
                row.put(headers.get(i), i < cells.length ? cells[i].trim() : "");
            }
            rows.add(row);
        }
        return new Table(comment, headers == null ? List.of() : headers, rows);
    }

    // ----- locales

    Map<String, String> localeDefaults() {
        return locales.rows().get(0);
    }

    List<Map<String, String>> localeRows() {
        return locales.rows().subList(1, locales.rows().size());
    }

    /** A cell of a locale row; an empty cell takes the defaults row, as the app's CSV reader does. */
    String cell(Map<String, String> row, String column) {
        String value = row.getOrDefault(column, "");
        return value.isEmpty() ? localeDefaults().getOrDefault(column, "") : value;
    }

    /** The row of lang + country; for a language the country lacks, the country's first (default) row. */
    Map<String, String> locale(String lang, String country) {
        Map<String, String> first = null;
        for (Map<String, String> row : localeRows()) {
            if (row.get("country_id").equalsIgnoreCase(country)) {
                if (row.get("lang_id").equalsIgnoreCase(lang)) {
                    return row;
                }
                first = first == null ? row : first;
            }
        }
        return first;
    }

    /** Supported countries in table order, each with its languages (the first is the default). */
    Map<String, List<String>> supportedCountries() {
        Map<String, List<String>> out = new LinkedHashMap<>();
        for (Map<String, String> row : localeRows()) {
            if ("1".equals(row.get("is_supported_country"))) {
                out.computeIfAbsent(row.get("country_id"), k -> new ArrayList<>()).add(row.get("lang_id"));
            }
        }
        return out;
    }

    /** The table in the legacy CSV form: line 0 a comment, line 1 the headers, line 2 the defaults. */
    String localeCsv() {
        StringBuilder out = new StringBuilder(locales.comment()).append('\n');
        out.append(String.join(";", locales.headers())).append('\n');
        for (Map<String, String> row : locales.rows()) {
            out.append(String.join(";", row.values()).replaceAll(";+$", "")).append('\n');
        }
        return out.toString();
    }

    // ----- members

    Map<String, String> member(String username, String password) {
        for (Map<String, String> row : members.rows()) {
            if (row.get("username").equalsIgnoreCase(username) && row.get("password").equals(password)) {
                return row;
            }
        }
        return null;
    }

    // ----- stories navigation

    /** The stories rows under parentId, keeping those whose "countries" cell is empty or names the country. */
    List<Map<String, String>> storyChildren(String parentId, String country) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> row : stories.rows()) {
            String countries = row.get("countries");
            if (row.get("parent").equals(parentId)
                    && (countries.isEmpty() || List.of(countries.split(",")).contains(country))) {
                out.add(row);
            }
        }
        return out;
    }

    // ----- catalogue

    /** A "|" list cell split into its "sep"-separated parts, e.g. colours into {id, name, #rrggbb}. */
    static List<String[]> parts(String cell, String sep) {
        List<String[]> out = new ArrayList<>();
        for (String item : cell.split("\\|")) {
            if (!item.isBlank()) {
                out.add(item.trim().split(sep, -1));
            }
        }
        return out;
    }

    /** The banner rows shown in a country for a shopping preference ("" = only banners for everyone). */
    List<Map<String, String>> banners(String country, String gender) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> row : banners.rows()) {
            String countries = row.get("countries");
            if ((countries.isEmpty() || List.of(countries.split(",")).contains(country))
                    && (row.get("gender").isEmpty() || row.get("gender").equals(gender))) {
                out.add(row);
            }
        }
        return out;
    }
}
