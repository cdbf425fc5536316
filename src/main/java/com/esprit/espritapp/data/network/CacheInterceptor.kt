/*
 * Rewrites the Cache-Control header of each response to public with a max-age of 86400 seconds (60
 * * 60 * 24), replacing whatever the server sent, so responses can be cached for one day.
 */
package com.esprit.espritapp.data.network

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Interceptor used for caching
 */
class CacheInterceptor : Interceptor {

    companion object {
        // one day cache
        private const val MAX_AGE = 60 * 60 * 24
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        return chain.proceed(chain.request())
                .newBuilder()
                .header("Cache-Control", "public, max-age=$MAX_AGE")
                .build()
    }
}
