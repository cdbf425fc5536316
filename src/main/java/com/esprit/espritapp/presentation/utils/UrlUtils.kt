/*
 * Stateless URL helpers, each exposed as a Java static and independent of the others. They append
 * app version query parameters, look up a MIME type by extension and resolve a content URI to a
 * file path through the media store. They also check whether a shop URL points at a locale's
 * basket or search page, and add a missing http scheme.
 */
package com.esprit.espritapp.presentation.utils

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import com.esprit.espritapp.domain.model.LocaleItem

object UrlUtils {

    @JvmStatic
    fun addAppVersionAndTypeToUrl(inputUrl: String, baseAppVersion: String, appBuild: String): String {
        var appVersion = baseAppVersion
        // A three-character version such as "4.2" is padded to "4.2.0"; any other length passes
        // unchanged.
        if (appVersion.length == 3) {
            appVersion += ".0"
        }
        var outputUrl = inputUrl
        // Joins with "&" when a query already exists, so "a?x=1" becomes "a?x=1&app_version=...".
        outputUrl += if (inputUrl.contains("?")) {
            "&"
        } else {
            "?"
        }
        outputUrl += "app_version=$appVersion&app_build=$appBuild&app_platform=Android"
        return outputUrl
    }

    @JvmStatic
    fun getMimeType(url: String?): String? {
        var type: String? = null
        val extension = MimeTypeMap.getFileExtensionFromUrl(url)
        if (extension != null) {
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
        }
        return type
    }

    @JvmStatic
    fun getRealPathFromURI(context: Context, contentUri: Uri): String? {
        var cursor: Cursor? = null
        try {
            val proj = arrayOf(MediaStore.Images.Media.DATA)
            // Asks only for the media data column and returns the first row's value, or null for
            // an empty cursor; the finally block closes the cursor on every path.
            cursor = context.contentResolver.query(contentUri, proj, null, null, null)
            val columnIndex = cursor!!.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
            if (!cursor.moveToFirst()) return null
            return cursor.getString(columnIndex)
        } finally {
            if (cursor != null) {
                cursor.close()
            }
        }
    }

    @JvmStatic
    fun isBasketView(countryData: LocaleItem, eshopUrl: String?): Boolean {
        if (eshopUrl != null && countryData.basketUrl != null) {
            val basketUrl = Uri.parse(countryData.basketUrl)
            val basketRawPath = basketUrl.path
            val builder = Uri.Builder()
            // Percent-encodes the whole raw path as one segment and strips the leading slash, so
            // both the raw and the encoded form of the basket path are matched.
            builder.appendPath(basketRawPath)
            val basketPath = builder.toString().substring(1)
            return eshopUrl.contains(basketRawPath!!) || eshopUrl.contains(basketPath)
        }
        return false
    }

    @JvmStatic
    fun isSearchView(countryData: LocaleItem, eshopUrl: String?): Boolean {
        if (eshopUrl != null && countryData.searchUrl != null) {
            val url = Uri.parse(countryData.searchUrl)
            val rawPath = url.path
            return eshopUrl.contains(rawPath!!)
        }
        return false
    }

    @JvmStatic
    fun addProtocol(host: String?, url: String?): String? {
        var resultUrl: String? = null
        if (host != null) {
            resultUrl = host + url
        } else if (url != null) {
            resultUrl = url
            if (!url.startsWith("http")) {
                resultUrl = if (url.startsWith("//")) "http:$url" else "http://$url"
            }
        }
        return resultUrl
    }

    @JvmStatic
    fun addProtocol(url: String?): String? {
        return addProtocol(null, url)
    }
}
