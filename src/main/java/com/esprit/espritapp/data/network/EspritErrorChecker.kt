/*
 * Turns Retrofit Result wrappers into Singles: a non-2xx response becomes an error parsed from its
 * error body, a successful response with a body succeeds with that body, and anything else fails
 * with NetworkException.
 */
package com.esprit.espritapp.data.network

import com.esprit.espritapp.data.exception.NetworkException
import com.esprit.espritapp.data.model.entity.EspritExceptionEntity

import io.reactivex.Single

import okhttp3.ResponseBody

import retrofit2.Converter
import retrofit2.adapter.rxjava2.Result

import timber.log.Timber

class EspritErrorChecker(private val converter: Converter<ResponseBody, EspritExceptionEntity>) {

    /**
     * Validates that API calls return 2xx responses.
     */
    fun <T> validateResponse(result: Result<T>): Single<T> = if (checkForException(result)) {
        Single.error(handleError(result))
    } else {
        // Also reached when no response exists, so transport failures and 2xx responses without a
        // body end here.
        result.response()?.body()?.let { Single.just<T>(it) } ?: Single.error<T>(NetworkException(result.error()))
    }

    /**
     * A missing response gives null, which is not false.
     */
    private fun checkForException(result: Result<*>) = result.response()?.isSuccessful == false

    @Suppress("TooGenericExceptionCaught")
    private fun handleError(result: Result<*>): Exception = try {
        val response = result.response()
        if (response == null) {
            NetworkException(result.error())
        } else {
            converter.convert(response.errorBody()!!)!!.map()
        }
    } catch (e: Exception) { // converting the error failed, so the conversion exception is returned instead
        Timber.d(e, "Exception converting exception ;)")
        e
    }
}
