/*
 * Adds a "client-id" header to every request, built from the OS name, the device SDK level and a
 * fixed number joined by underscores, and logs it before passing the request on.
 */
package com.esprit.espritapp.data.network

import android.os.Build

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.Response

import timber.log.Timber

/**
 * Interceptor that adds a `client-id` header made of OS name, SDK level and app version
 */
class ClientIdInterceptor : Interceptor {

    companion object {
        private const val CLIENT_ID_HEADER_NAME = "client-id"
        private const val OS_NAME = "Android"
        private const val SEPARATOR = "_"
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
        // For example, on SDK level 28 this yields "Android_28_2072".
        val clientId = OS_NAME + SEPARATOR + Build.VERSION.SDK_INT + SEPARATOR + 2072
        builder.addHeader(CLIENT_ID_HEADER_NAME, clientId)
        Timber.d("added header: %s", clientId)
        return chain.proceed(builder.build())
    }
}
