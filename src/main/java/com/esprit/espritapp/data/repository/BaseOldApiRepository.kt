/*
 * Shared base for repositories using the older API. It turns content responses into lists or
 * errors and merges default parameters into request maps.
 */
package com.esprit.espritapp.data.repository

import com.esprit.espritapp.data.model.response.ContentResponse
import com.esprit.espritapp.domain.repository.DefaultParamsRepository

import io.reactivex.Single
import io.reactivex.functions.Function

import java.util.HashMap

abstract class BaseOldApiRepository(private val defaultParamsRepository: DefaultParamsRepository) {

	companion object {
		internal fun <T> obtainResponseMapper(): Function<ContentResponse<T>, Single<List<T>>> {
			return Function { response ->
				return@Function when {
					// An invalid response becomes an error Single with "No data!", so a flatMap
					// using this mapper fails instead of emitting.
					response.isValid() -> Single.just(response.content)
					else -> Single.error(RuntimeException("No data!"))
				}
			}
		}
	}

	/**
	 * Non-null maps are filled in place and returned, and defaults overwrite matching keys. Null
	 * yields a new HashMap copied from the defaults.
	 */
	internal fun appendDefaultParams(params: MutableMap<String, String>?) =
			params.apply {
				this?.putAll(defaultParamsRepository.defaultParams)
			} ?: HashMap(defaultParamsRepository.defaultParams)
}
