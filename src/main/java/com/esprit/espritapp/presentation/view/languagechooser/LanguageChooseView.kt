/*
 * Defines the screen contract the presenter drives. It exposes the starting codes, the shopping
 * preference and the first-run flag, and receives text and enabled updates, picker requests,
 * locale changes and navigation.
 */
package com.esprit.espritapp.presentation.view.languagechooser

import com.esprit.espritapp.domain.model.CountryLanguages
import com.esprit.espritapp.domain.model.User
import com.esprit.espritapp.presentation.base.MvpView

interface LanguageChooseView : MvpView {
    val countryCode: String

    val languageCode: String

    val shoppingPreference: User.Gender

    fun setShoppingPreference(preference: User.Gender)

    fun setCountryText(countryCode: CharSequence)

    fun setCountryTextEnabled(enabled: Boolean)

    fun setLanguageText(languageCode: CharSequence)

    fun setLanguageTextEnabled(enabled: Boolean)

    fun openCountryPicker(countryModels: List<CountryLanguages>)

    fun openLanguagePicker(countryModel: CountryLanguages)

    /**
     * When true, confirmSelection always asks for a resource refresh and onLocaleUpdated skips
     * clearing the cache.
     */
    val isFirstRun: Boolean

    fun loadBackground(countryCode: String, languageCode: String)

    fun openWelcomeActivity()

    fun updateLocale(countryCode: String, languageCode: String)
}
