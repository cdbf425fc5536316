// Stand-in for the Webtrekk Android SDK (not served by Maven Central): TrackingParameter, the key/value set of one track request.
package com.webtrekk.webtrekksdk;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.EnumMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * The parameters of one tracking request. Plain parameters hold one value each; the custom
 * parameter groups (ACTION, PAGE, SESSION, PAGE_CAT, ECOM) hold one value per index, and a later
 * value for the same index replaces the earlier one.
 */
public class TrackingParameter {

    /**
     * The request keys, each with the short name it has in the tracking request URL.
     */
    public enum Parameter {
        ACTION_NAME("ct"),
        PAGE_URL("pu"),
        CUSTOMER_ID("cd"),
        INTERN_SEARCH("is"),
        ADVERTISEMENT("mc"),
        PRODUCT("ba"),
        PRODUCT_COST("co"),
        PRODUCT_COUNT("qn"),
        PRODUCT_STATUS("st"),
        // custom parameter groups, used with an index
        ACTION("ck"),
        PAGE("cp"),
        SESSION("cs"),
        PAGE_CAT("cg"),
        ECOM("cb");

        private final String mKey;

        Parameter(String key) {
            mKey = key;
        }

        public String toString() {
            return mKey;
        }
    }

    private final Map<Parameter, String> mDefaultParameter = new EnumMap<>(Parameter.class);
    private final Map<Parameter, TreeMap<String, String>> mCustomParameter = new EnumMap<>(Parameter.class);

    public TrackingParameter add(Parameter key, String value) {
        mDefaultParameter.put(key, value);
        return this;
    }

    public TrackingParameter add(Parameter key, String index, String value) {
        TreeMap<String, String> group = mCustomParameter.get(key);
        if (group == null) {
            group = new TreeMap<>();
            mCustomParameter.put(key, group);
        }
        group.put(index, value);
        return this;
    }

    /**
     * Merges all values of the other set into this one; the other set's values win.
     */
    public TrackingParameter add(TrackingParameter other) {
        mDefaultParameter.putAll(other.mDefaultParameter);
        for (Map.Entry<Parameter, TreeMap<String, String>> entry : other.mCustomParameter.entrySet()) {
            for (Map.Entry<String, String> value : entry.getValue().entrySet()) {
                add(entry.getKey(), value.getKey(), value.getValue());
            }
        }
        return this;
    }

    public JSONObject saveToJson() throws JSONException {
        JSONObject json = new JSONObject();
        for (Map.Entry<Parameter, String> entry : mDefaultParameter.entrySet()) {
            json.put(entry.getKey().name(), entry.getValue());
        }
        for (Map.Entry<Parameter, TreeMap<String, String>> entry : mCustomParameter.entrySet()) {
            JSONObject group = new JSONObject();
            for (Map.Entry<String, String> value : entry.getValue().entrySet()) {
                group.put(value.getKey(), value.getValue());
            }
            json.put(entry.getKey().name(), group);
        }
        return json;
    }

    /**
     * The query part of the request, e.g. "ct=app.de.de.login&ck4=welcome".
     */
    String toQuery() {
        StringBuilder query = new StringBuilder();
        for (Map.Entry<Parameter, String> entry : mDefaultParameter.entrySet()) {
            append(query, entry.getKey().toString(), entry.getValue());
        }
        for (Map.Entry<Parameter, TreeMap<String, String>> entry : mCustomParameter.entrySet()) {
            for (Map.Entry<String, String> value : entry.getValue().entrySet()) {
                append(query, entry.getKey().toString() + value.getKey(), value.getValue());
            }
        }
        return query.toString();
    }

    private static void append(StringBuilder query, String key, String value) {
        if (query.length() > 0) {
            query.append('&');
        }
        query.append(key).append('=').append(value);
    }
}
