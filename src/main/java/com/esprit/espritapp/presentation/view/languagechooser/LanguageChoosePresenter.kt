/*
 * Runs a screen where the user picks a country and a language. setup copies the view's current
 * codes into LanguageChooseRepository, which holds the working selection from then on. The click
 * handlers load the supported countries and open a picker, disabling the tapped item until a
 * choice, a cancel or an error. confirmSelection sends the stored pair and the view's shopping
 * preference to the update use case. On success it updates the view's locale, records analytics
 * and opens the welcome screen.
 */
package com.esprit.espritapp.presentation.view.languagechooser

import com.esprit.espritapp.domain.interactor.GetSupportedCountriesUseCase
import com.esprit.espritapp.domain.interactor.UpdateSelectedLocaleUseCase
import com.esprit.espritapp.domain.model.CountryLanguages
import com.esprit.espritapp.domain.model.usecase.UpdateSelectedLocaleUseCaseModel
import com.esprit.espritapp.domain.repository.LanguageChooseRepository
import com.esprit.espritapp.domain.repository.UserRepository
import com.esprit.espritapp.domain.service.InitializationService
import com.esprit.espritapp.domain.tracking.Analytics
import com.esprit.espritapp.models.locale.LocaleUtils
import com.esprit.espritapp.presentation.base.MvpBasePresenter

import io.reactivex.functions.Consumer

import timber.log.Timber

class LanguageChoosePresenter(
        private val mGetSupportedCountriesUseCase: GetSupportedCountriesUseCase,
        private val mUpdateSelectedLocaleUseCase: UpdateSelectedLocaleUseCase,
        private val mLanguageChooseRepository: LanguageChooseRepository,
        private val mUserRepository: UserRepository,
        private val mInitializationService: InitializationService,
        private val mAnalytics: Analytics) : MvpBasePresenter<LanguageChooseView>() {

    override fun setup() {
        super.setup()
        // The background is chosen from the view's starting codes, before any picker has changed
        // the selection.
        view.loadBackground(view.countryCode, view.languageCode)

        view.setShoppingPreference(mUserRepository.shoppingPreference)
        view.setCountryText(view.countryCode)
        view.setLanguageText(view.languageCode)

        // Later handlers read the selection from the repository, not from the view, so these
        // values must be seeded here first.
        mLanguageChooseRepository.selectedCountryCode = view.countryCode
        mLanguageChooseRepository.selectedLanguageCode = view.languageCode
    }

    fun onCountryItemClicked() {
        // Disabling the item keeps a second tap from starting another request. It is enabled again
        // on error here, or later by countrySelected or dialogCanceled.
        view.setCountryTextEnabled(false)
        handleDisposable(mGetSupportedCountriesUseCase.execute()
                .subscribe(
                        Consumer { countryModels -> view.openCountryPicker(countryModels) },
                        Consumer {
                            Timber.e(it)
                            view.setCountryTextEnabled(true)
                        }))
    }

    fun onLanguageItemClicked() {
        // The code is read at tap time, so the filter below compares against the selection as it
        // was then.
        val selectedCountryCode = mLanguageChooseRepository.selectedCountryCode
        view.setLanguageTextEnabled(false)
        // Matches the supported entry against the stored country code. If none matches,
        // firstOrError emits an error, which is logged and enables the item again.
        handleDisposable(mGetSupportedCountriesUseCase.execute()
                .flattenAsObservable { list -> list }
                .filter { model -> model.countryCode == selectedCountryCode }
                .firstOrError()
                .subscribe(
                        Consumer { countryModel -> view.openLanguagePicker(countryModel) },
                        Consumer {
                            Timber.e(it)
                            view.setLanguageTextEnabled(true)
                        }))
    }

    /**
     * Choosing a country also resets the language to that country's default. For example, a
     * country whose defaultLanguage is "fr" sets the language text to "fr" even if another
     * language was shown.
     */
    fun countrySelected(selectedCountry: CountryLanguages) {
        mLanguageChooseRepository.selectedCountryCode = selectedCountry.countryCode
        view.setCountryText(selectedCountry.countryCode)
        view.setCountryTextEnabled(true)
        languageSelected(selectedCountry.defaultLanguage)
    }

    fun languageSelected(languageCode: String) {
        view.setLanguageTextEnabled(true)
        mLanguageChooseRepository.selectedLanguageCode = languageCode
        view.setLanguageText(languageCode)
    }

    fun confirmSelection() {
        val countryCode = mLanguageChooseRepository.selectedCountryCode
        val languageCode = mLanguageChooseRepository.selectedLanguageCode
        val shoppingPreference = view.shoppingPreference
        // Resources are refreshed on the first run, or when LocaleUtils reports that the chosen
        // language differs from the current one.
        val updateResources = view.isFirstRun || !LocaleUtils.isSameLanguage(languageCode)

        val model = UpdateSelectedLocaleUseCaseModel(
                countryCode, languageCode, shoppingPreference, updateResources)
        // Errors are only logged, so nothing changes on screen and no navigation happens.
        handleDisposable(mUpdateSelectedLocaleUseCase.execute(model)
                .subscribe({ onLocaleUpdated(countryCode, languageCode) }, { Timber.e(it) }))
    }

    fun trackPage() {
        mAnalytics.languageChangePageOpened()
    }

    /**
     * Both items are enabled again because either picker may be the one that was dismissed.
     */
    fun dialogCanceled() {
        view.setCountryTextEnabled(true)
        view.setLanguageTextEnabled(true)
    }

    private fun onLocaleUpdated(countryCode: String, languageCode: String) {
        view.updateLocale(countryCode, languageCode)
        mAnalytics.updateLocalSettings()
        mAnalytics.languagePreferenceSelected(countryCode, languageCode)
        // The cache is cleared only when the locale changes on a later run, not during first
        // setup.
        if (!view.isFirstRun) {
            mInitializationService.clearCache()
        }
        view.openWelcomeActivity()
    }


}
