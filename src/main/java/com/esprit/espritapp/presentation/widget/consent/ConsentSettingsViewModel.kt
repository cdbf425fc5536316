/*
 * Supplies the consent settings screen with a list of consent category rows, the current on or off
 * value for each category, and the privacy policy URL, all as LiveData. loadConsent fetches the
 * saved map and builds one row per category plus a leading row that sets every category at once.
 * Each row's change callback replaces consentMap with an updated copy. saveConsent sends the
 * categories that are on; load and save errors are only reported.
 */
package com.esprit.espritapp.presentation.widget.consent

import logging.ErrorReporter
import usecase.GetUrlCollectionUseCase
import usecase.GetConsentUseCase
import usecase.SaveConsentUseCase
import rx.subscribeWithCallbacks
import disposables.addTo
import model.ConsentCategory
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.N_2
import item.ConsentCategoryItem

class ConsentSettingsViewModel(
    application: Application,
    private val getConsentUseCase: GetConsentUseCase,
    private val saveConsentUseCase: SaveConsentUseCase,
    private val getUrlCollectionUseCase: GetUrlCollectionUseCase
) : AndroidViewModel(application) {

    private val categoryItemsData = MutableLiveData<List<ConsentCategoryItem>>(emptyList())
    val categoryItems: LiveData<List<ConsentCategoryItem>> = categoryItemsData

    private val consentMapData = MutableLiveData<Map<ConsentCategory, Boolean>>(emptyMap())
    val consentMap: LiveData<Map<ConsentCategory, Boolean>> = consentMapData

    private val privacyUrlData = MutableLiveData<String>()
    val privacyUrl: LiveData<String> = privacyUrlData

    fun loadPrivacyUrl() {
        getUrlCollectionUseCase(Unit).subscribeWithCallbacks(
            onSuccess = { privacyUrlData.value = it.privacyPolicyUrl },
            onError = { error ->
                ErrorReporter.log(error, "error while getting data privacy url")
            }
        ).addTo(N_2.a(this))
    }

    fun loadConsent() {
        // The row with a null category comes first and sets every stored category to the same
        // value; for example, {A:true, B:false} unchecked becomes {A:false, B:false}.
        val list = mutableListOf(
            ConsentCategoryItem(
                category = null,
                onCheckedChange = {
                    consentMapData.value = consentMapData.value?.mapValues { _ -> it }
                }
            )
        )
        // Rows are published only after the map arrives, so the list stays empty when the load
        // fails.
        getConsentUseCase(Unit).subscribeWithCallbacks(
            onSuccess = { map ->
                consentMapData.value = map
                map.forEach {
                    list.add(
                        ConsentCategoryItem(
                            category = it.key,
                            onCheckedChange = { isChecked ->
                                consentMapData.value = updateConsent(it.key, isChecked)
                            }
                        )
                    )
                }
                categoryItemsData.value = list
            },
            onError = { error ->
                ErrorReporter.log(error, "Error while getting saved consent")
            }
        ).addTo(N_2.a(this))
    }

    /**
     * Works on a copy so observers receive a new map. If no map is present, the result holds only
     * the changed category.
     */
    private fun updateConsent(
        consentCategory: ConsentCategory,
        isChecked: Boolean
    ): Map<ConsentCategory, Boolean> {

        return consentMapData.value?.toMutableMap()?.also {
            it[consentCategory] = isChecked
        } ?: mapOf(consentCategory to isChecked)
    }

    fun saveConsent() {
        // Only the enabled categories are sent, so {A:true, B:false} saves [A], and a null map
        // saves an empty list.
        saveConsentUseCase(
            consentMapData.value
                ?.filter { it.value }
                ?.keys?.toList()
                ?: emptyList()
        ).subscribeWithCallbacks(
            onSuccess = {},
            onError = { error -> ErrorReporter.log(error, "error while saving consent") }
        ).addTo(N_2.a(this))
    }
}
