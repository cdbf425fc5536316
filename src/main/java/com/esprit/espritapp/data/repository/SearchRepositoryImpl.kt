/*
 * Runs a paged search through the REST service and maps the reply's nested searchResult to the
 * domain SearchResult; a null searchId is passed as null, otherwise as its decimal string.
 */
package com.esprit.espritapp.data.repository

import com.esprit.espritapp.data.network.RestApiService
import com.esprit.espritapp.domain.model.SearchResult
import com.esprit.espritapp.domain.repository.SearchRepository
import io.reactivex.Single

class SearchRepositoryImpl(private val apiService: RestApiService) : SearchRepository {

    override fun getSearchResult(page: Int, query: String, world: String?, searchId: Long?): Single<SearchResult> =
            apiService.getSearchResult(page, query, world, searchId?.toString()).map { it.searchResult.map() }

}
