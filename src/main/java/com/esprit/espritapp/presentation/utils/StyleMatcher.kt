/*
 * Pulls a style code and a color code from a URL: for example, the first match "ABC123_XY9" gives
 * style "ABC123" and color "XY9".
 */
package com.esprit.espritapp.presentation.utils

import java.util.regex.Pattern

class StyleMatcher(url: String?) {

    private val mMatcher = COMPILED_PATTERN.matcher(url ?: "")
    /**
     * A null URL or no match leaves two empty parts, so matches() is false.
     */
    private val mResult = if (mMatcher.find()) mMatcher.group().split("_") else listOf("", "")

    fun matches() = mResult[0].isNotEmpty() && mResult[1].isNotEmpty()

    fun getStyleId() = mResult[0]

    fun getColorId() = mResult[1]

    companion object {

        private const val SEARCH_PATTERN = "([0-9A-Z]{3,15})_([0-9A-Z]{3})"
        private val COMPILED_PATTERN = Pattern.compile(SEARCH_PATTERN)
    }
}
