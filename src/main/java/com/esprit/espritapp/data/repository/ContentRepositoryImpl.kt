/*
 * Fetches app content from the old API using the stored username and password, maps the response
 * into domain ContentObjects and rebuilds the in-memory content cache from it. getAppContent
 * clears both the AppContent holders and the special offers, then files each object under its
 * category. The other methods read from or reset that same AppContent, so they see whatever the
 * last successful fetch stored.
 */
package com.esprit.espritapp.data.repository

import com.esprit.espritapp.data.network.OldApiService
import com.esprit.espritapp.data.service.SpecialsService
import com.esprit.espritapp.domain.model.AppContentType
import com.esprit.espritapp.domain.model.ContentObject
import com.esprit.espritapp.domain.model.ContentObjectHolder
import com.esprit.espritapp.domain.repository.ContentRepository
import com.esprit.espritapp.domain.repository.DefaultParamsRepository
import com.esprit.espritapp.domain.repository.UserStorage
import com.esprit.espritapp.data.model.mapper.KotlinMapper
import io.reactivex.Single

/**
 * An implementation of [ContentRepository] that requests, analyzes and stores
 * [ContentObject]s
 */
class ContentRepositoryImpl(
        private val oldApiService: OldApiService,
        private val specialsService: SpecialsService,
        private val appContent: AppContent,
        private val userStorage: UserStorage,
        defaultParamsRepository: DefaultParamsRepository
) : BaseOldApiRepository(defaultParamsRepository), ContentRepository {

    override fun getAppContent(params: MutableMap<String, String>?): Single<List<ContentObject>> {
        // When params is null, a fresh HashMap is used. Otherwise the caller's own map is changed
        // in place and gets the username and password added to it.
        val paramsMap = params ?: HashMap()
        paramsMap.put("username", userStorage.username)
        paramsMap.put("password", userStorage.password)

        return oldApiService.getAppContent(appendDefaultParams(paramsMap))
                .flatMap(obtainResponseMapper())
                .map { KotlinMapper.transform(it) }
                .map {
                    // This runs only after the response has been fetched and mapped. A failed
                    // request therefore leaves the previous content and special offers untouched.
                    appContent.resetAppContent()
                    specialsService.clearSpecialOffers()
                    it
                }
                .flattenAsObservable { it }
                .map {

                    // Objects without a specialId are stored, and reported as specials, under the
                    // empty-string key.
                    val specialId = it.specialId ?: ""
                    val cat: AppContentType = it.cat
                    if (cat == AppContentType.SPECIAL) {
                        specialsService.notifySpecialOfferAdded(specialId)
                    }

                    // UNKNOWN objects are left out of the cache but are still emitted in the
                    // returned list.
                    if (cat != AppContentType.UNKNOWN) {
                        appContent.getContent(cat).add(specialId, it)
                    }

                    it
                }
                .toList()
    }

    override fun getContent(contentType: AppContentType): ContentObjectHolder {
        return appContent.getContent(contentType)
    }

    override fun findPage(key: String): ContentObject? {
        return appContent.findPage(key)
    }

    override fun deleteAppContent() {
        appContent.resetAppContent()
    }

}
