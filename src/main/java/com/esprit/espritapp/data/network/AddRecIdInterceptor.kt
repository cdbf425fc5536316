/*
 * Tags every outgoing request with a "context_id" header holding the user repository's
 * recommendations context id, logs it, and passes the rebuilt request down the chain.
 */
package com.esprit.espritapp.data.network

import com.esprit.espritapp.domain.repository.UserRepository

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.Response

import timber.log.Timber

/**
 * Interceptor that adds recommendations `context_id` header to API calls
 */
class AddRecIdInterceptor(private val mUserRepository: UserRepository): Interceptor {

    companion object {
        private const val HEADER_CONTEXT_ID = "context_id"
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
        // Read on each call, so a changed id applies to the next request without rebuilding the
        // client.
        val recId = mUserRepository.recommendationsContextId
        builder.addHeader(HEADER_CONTEXT_ID, recId)
        Timber.d("added header: $recId")
        return chain.proceed(builder.build())
    }
}
