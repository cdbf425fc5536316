/*
 * Fetches one page of SearchResult as a Single; world and searchId are nullable.
 */
package com.esprit.espritapp.domain.repository

import com.esprit.espritapp.domain.model.SearchResult
import io.reactivex.Single

interface SearchRepository {

    fun getSearchResult(page: Int, query: String, world: String?, searchId: Long?): Single<SearchResult>

}
