/*
 * Loads country configuration and locale data from remote services into LocaleStorage, and serves
 * locale lookups from that storage. updateLocaleData first fetches the configuration over REST and
 * stores it, then requests locale data from the old API with default params appended. If either
 * request fails, bundled defaults are used instead. On success the lists go into storage and the
 * update flag is cleared. markForUpdate and updateLocaleDataIfNeeded share that flag to decide
 * whether a refresh runs.
 */
package com.esprit.espritapp.data.repository

import com.esprit.espritapp.data.network.OldApiService
import com.esprit.espritapp.data.network.RestApiService
import com.esprit.espritapp.data.persistence.DefaultLocaleDataService
import com.esprit.espritapp.domain.model.CountryConfiguration
import com.esprit.espritapp.domain.model.LocaleItem
import com.esprit.espritapp.domain.repository.DefaultParamsRepository
import com.esprit.espritapp.domain.repository.LocaleDataRepository
import com.esprit.espritapp.domain.repository.LocaleStorage
import io.reactivex.Completable
import io.reactivex.Single

class LocaleDataRepositoryImpl(private val oldApiService: OldApiService,
                               private val restApiService: RestApiService,
                               defaultParamsRepository: DefaultParamsRepository,
                               private val defaultLocaleDataService: DefaultLocaleDataService,
                               private val localeStorage: LocaleStorage) : BaseOldApiRepository(defaultParamsRepository), LocaleDataRepository {

    /**
     * Only maps the REST response to the domain model; nothing is stored here.
     */
    override fun getCurrentLocaleData(): Single<CountryConfiguration> = restApiService.getCountryConfiguration().map { it.map() }

    override fun updateLocaleData(): Completable = getCurrentLocaleData()
            .flatMap {
                // Stored before the old API call, so the configuration stays saved even when the
                // locale request then fails and defaults are used.
                localeStorage.countryConfiguration = it
                oldApiService.getLocaleData(appendDefaultParams(HashMap())) }
            .onErrorResumeNext(defaultLocaleDataService.getDefaultLocaleData())
            .doOnSuccess {localeData ->
                localeStorage.locales = localeData.locales
                localeStorage.countries = localeData.countries
                localeStorage.countryNames = localeData.countryNames
                localeStorage.supportedCountries = localeData.supportedCountries
                // Cleared on the fallback path too, so later updateLocaleDataIfNeeded calls skip
                // fetching until markForUpdate(true) is called.
                localeStorage.isUpdateNeeded = false
            }
            .flatMapCompletable { Completable.complete() }

    /**
     * The flag is read when this method is called, not on subscription, so changing it afterwards
     * does not alter a Completable already returned.
     */
    override fun updateLocaleDataIfNeeded(): Completable = if (localeStorage.isUpdateNeeded) updateLocaleData() else Completable.defer { Completable.complete() }

    override fun markForUpdate(needsUpdate: Boolean) {
            localeStorage.isUpdateNeeded = needsUpdate
    }

    override fun getLocaleItem(languageCode: String, countryCode: String): LocaleItem
            = localeStorage.getLocaleItem(languageCode, countryCode)
}
