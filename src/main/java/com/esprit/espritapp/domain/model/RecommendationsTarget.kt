/*
 * Enumerates recommendation placements, each paired with a string key. toString returns that key,
 * and parse maps a key back to its constant, falling back to a default when no key matches.
 */
package com.esprit.espritapp.domain.model

enum class RecommendationsTarget private constructor(private val mValue: String) {

    SPV_SIMILAR_ARTICLES("spv_similar_articles"),

    START_PAGE_UNKNOWN_USER("startpage_unknown_user"),

    START_PAGE_MEN("startpage_men"),

    START_PAGE_WOMEN("startpage_women"),

    START_PAGE_PERSONAL("startpage_personal"),

    // Recommendations for the mobile app.
    START_PAGE_MOBILE("startpage_mobile"),

    START_PAGE_GENDER_SPECIFIC("startpage_gender_specific"),

    START_PAGE_XMAS("startpage_xmas"),

    ADD_TO_BASKET("add_to_basket"),

    EMPTY_BASKET("empty_basket"),

    SORTED_LIST("sorted_list"),

    SUITABLE_ITEMS("suitable_items"),

    TOP_3("top_3"),

    OUT_OF_STOCK("out_of_stock"),

    THANK_YOU("thank_you"),

    EMPTY_SEARCH("emptysearch"),

    EMPTY_SEARCH_GENDER("emptysearch_gender"),

    WISHLIST("wishlist"),

    ADD_TO_WISHLIST("add_to_wishlist"),

    COMPLEMENTARY_ARTICLES("complementary_articles"),

    // Last seen products.
    LAST_SEEN("last_seen"),

    OUTFIT_IDEAS("outfit_ideas")
    ;

    /**
     * Returns the key rather than the constant name, so START_PAGE_MOBILE prints as
     * startpage_mobile.
     */
    override fun toString(): String {
        return mValue
    }

    companion object {

        /**
         * @param value
         * @return never @null, if no enum value is available there is a default value
         */
        fun parse(value: String?): RecommendationsTarget {
            // Linear scan comparing keys exactly and case-sensitively; a null value matches
            // nothing because every key is non-null.
            for (target in RecommendationsTarget.values()) {
                if (target.mValue == value) {
                    return target
                }
            }
            // Unknown or null input yields SPV_SIMILAR_ARTICLES; parse("empty_search") lands here
            // because that key is written "emptysearch".
            return SPV_SIMILAR_ARTICLES
        }
    }
}
