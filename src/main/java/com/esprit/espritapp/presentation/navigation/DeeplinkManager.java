package com.esprit.espritapp.presentation.navigation;

import android.net.Uri;

import com.esprit.espritapp.domain.util.CollectionUtilsKt;
import com.esprit.espritapp.presentation.navigation.model.DeeplinkConfig;
import com.esprit.espritapp.presentation.navigation.model.DeeplinkContext;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class DeeplinkManager {

    private final DeeplinkConfig mDeeplinkConfig;

    public enum Deeplink {

        INSPIRATION("inspiration"),
        START("start"),
        STORIES("stories"),
        BRANDS("brands"),

        SHOP("shop"),
        LOOKBOOK("lookbook"),
        CATEGORIES("categories"),
        OCM("ocm"),

        SCAN_AND_SHOP("scanandshop"),
        SCANNER("scanner"),
        EXTERNAL("external"),
        STOREFINDER("storefinder"),

        BASKET("basket"),
        CART("cart"),
        CART_COUNTER("cartcounter"),

        MY_ACCOUNT("myaccount"),
        E_POINTS("epoints"),
        CALCULATOR("calculator"),
        CONVERTVOUCHER("convertvoucher"),
        SETTINGS("settings"),
        TERMS_OF_SERVICE("tos"),

        CUSTOMER_SERVICE("customerservice"),
        CONTACT_FORM("contactform"),
        FAQ("faq"),
        LIVECHAT("livechat"),

        LOGIN("login"),
        MY_ORDERS("myorders"),
        PASSWORD_FORGOTTEN("pwforgotten"),
        REGISTRATION("registration"),
        PRECARD("precard"),

        SPECIALS("specials"),

        BENEFITS("benefits"),

        FEEDBACK("feedback"),
        MY_DATA("mydata"),
        NEWSLETTER("newsletter"),

        SHARE("share"),

        IMPRINT("imprint"),
        TERMS_AND_CONDITIONS("termsandconditions"),
        WITHDRAWAL("withdrawal"),
        DATA_PROTECTION("dataprotection"),

        START_RELOAD("startreload"),

        DEV_SETTINGS("devsettings");

        /**
         * The lowercase key used in URI authorities and JSON, and also returned by toString.
         */
        private final String mValue;

        Deeplink(String value) {
            mValue = value;
        }


        /**
         * Scans every constant in declaration order and compares keys exactly and
         * case-sensitively, so "Cart" does not match; an unknown or null value ends in
         * IllegalArgumentException.
         */
        public static Deeplink parse(String value) throws IllegalStateException {
            for (Deeplink deeplink : Deeplink.values()) {
                if (deeplink.mValue.equals(value)) {
                    return deeplink;
                }
            }
            throw new IllegalArgumentException("Cannot parse that value: " + value);
        }

        @Override
        public String toString() {
            return mValue;
        }
    }

    public DeeplinkManager(DeeplinkConfig deeplinkConfig) {
        mDeeplinkConfig = deeplinkConfig;
    }

    public List<Deeplink> parseDeeplink(Uri uri) throws IllegalStateException {
        List<Deeplink> deeplinks = new ArrayList<>();

        for (DeeplinkContext deeplinkContext : mDeeplinkConfig.getDeeplinkContexts()) {
            List<Deeplink> suitedPath = buildPath(deeplinkContext, Deeplink.parse(uri.getAuthority()));
            deeplinks.addAll(suitedPath);

            // Stops at the first top-level context that yields a path, so later contexts that also
            // contain the target are ignored.
            if (!deeplinks.isEmpty()) {
                return deeplinks;
            }
        }

        return deeplinks;
    }

    public Uri parseDeeplink(Deeplink deeplink) {
        String stringUri = "esprit://" + deeplink;
        return Uri.parse(stringUri);
    }

    /**
     * @param deeplinkContext The context to build the path in.
     * @param target          The deeplink the path should lead to.
     * @return The path from the context to every matching occurrence of the target, empty if none is found.
     */
    private List<Deeplink> buildPath(DeeplinkContext deeplinkContext, Deeplink target) {
        List<Deeplink> foundContext = new ArrayList<>();

        // A context that is itself the target ends the search with a one-element path.
        if (deeplinkContext.getName().equals(target)) {
            foundContext.add(deeplinkContext.getName());
            return foundContext;
        }

        if (deeplinkContext.getDeeplinks().contains(target)) {
            // Avoids listing the context name twice when it also appears among its own deeplinks;
            // a SHOP context holding CART gives [SHOP, CART].
            if (!deeplinkContext.getDeeplinks().contains(deeplinkContext.getName())) {
                foundContext.add(deeplinkContext.getName());
            }
            foundContext.add(target);
            return foundContext;
        }

        // Every matching subcontext adds this name plus its path, so two hits give a concatenated
        // list such as [A, B, x, A, C, x].
        for (DeeplinkContext context : deeplinkContext.getSubcontexts()) {
            List<Deeplink> suitedPath = buildPath(context, target);

            if (!CollectionUtilsKt.isNullOrEmpty(suitedPath)) {
                foundContext.add(deeplinkContext.getName());
                foundContext.addAll(suitedPath);
            }
        }

        return foundContext;
    }

    public static class DeeplinkDeserializer implements JsonDeserializer<Deeplink> {

        @Override
        public Deeplink deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            // Failures surface as IllegalArgumentException from parse rather than
            // JsonParseException.
            return Deeplink.parse(json.getAsString());
        }
    }
}
