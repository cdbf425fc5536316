/*
 * Locale data access: reads come back as a Single or directly, while both update calls are
 * Completables with no result value.
 */
package com.esprit.espritapp.domain.repository

import com.esprit.espritapp.domain.model.CountryConfiguration
import com.esprit.espritapp.domain.model.LocaleItem
import io.reactivex.Completable
import io.reactivex.Single

interface LocaleDataRepository {

    fun markForUpdate(needsUpdate: Boolean)

    fun getCurrentLocaleData(): Single<CountryConfiguration>

    /**
     * Synchronous and non-null, unlike getCurrentLocaleData; the argument order is language first,
     * then country.
     */
    fun getLocaleItem(languageCode: String, countryCode: String): LocaleItem

    fun updateLocaleData(): Completable

    fun updateLocaleDataIfNeeded(): Completable
}
