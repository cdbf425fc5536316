/*
 * Holds page and query; world and searchId are optional and default to null.
 */
package com.esprit.espritapp.domain.model.usecase

data class GetSearchUseCaseModel @JvmOverloads constructor(
    val page: Int,
    val query: String,
    val world: String? = null,
    val searchId: Long? = null
)
