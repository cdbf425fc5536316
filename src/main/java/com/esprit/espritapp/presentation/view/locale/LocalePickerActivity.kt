/*
 * Shows a country dropdown and, when the chosen country lists more than one language, a language
 * dropdown, then asks the view model to apply the confirmed pair. Each emission of the view
 * model's state re-sorts and re-fills the country list and restores the country and language that
 * the state names. A completed state returns RESULT_OK and closes the activity. Taps only update
 * the selectedCountry and selectedLanguage fields, which the confirm button sends, falling back to
 * the starting codes from the intent.
 */
package com.esprit.espritapp.presentation.view.locale

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.res.ResourcesCompat
import databinding.LocalePickerBinding
import model.SupportedCountry
import extensions.launchInLifecycle
import localization.LocaleDefaults
import design.ColorRes
import java.util.Locale

/**
 * Una actividad que permite al usuario elegir un país e idioma.
 *
 * Para iniciar el selector, utilice [createIntent].
 */
class LocalePickerActivity : BaseLocaleActivity() {

    /**
     * Read from the intent extras, and also used as the display language for every country and
     * language name.
     */
    private lateinit var startingLanguage: String
    private lateinit var startingCountry: String

    /**
     * These hold the current choice and stay null until a state emission or a tap sets them.
     */
    private var selectedLanguage: String? = null
    private var selectedCountry: String? = null

    private val binding by lazy { LocalePickerBinding.inflate(layoutInflater) }
    private val viewModel by viewModels<LocalePickerViewModel>()

    /**
     * This list is kept in the same order as the country dropdown, so a click position indexes
     * straight into it.
     */
    private var countries: List<SupportedCountry> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        launchInLifecycle {
            viewModel.state.collect { state ->
                if (state.complete) {
                    setResult(RESULT_OK)
                    finish()
                }
                // Sorting by localized name keeps this list aligned with the dropdown, e.g. with
                // starting language "es" the code "DE" sorts as "Alemania".
                countries = state.countries.sortedBy { getDisplayCountry(it.code) }
                populateCountryDropdown()
                applySelection(state.country, state.language)
            }
        }

        setupListeners()
        // This must run before loadCountries, because reading the lateinit starting codes earlier
        // would throw.
        readIntentExtras()
        viewModel.loadCountries(startingLanguage, startingCountry)
    }

    private fun setupListeners() {
        binding.countryDropdown.setDropDownBackgroundDrawable(
            ResourcesCompat.getDrawable(resources, ColorRes.dropdownBackground, theme)
        )
        binding.languageDropdown.setDropDownBackgroundDrawable(
            ResourcesCompat.getDrawable(resources, ColorRes.dropdownBackground, theme)
        )

        binding.countryDropdown.setOnItemClickListener { _, _, position, _ ->
            val country = countries[position]
            selectedCountry = country.code
            // The first listed language becomes the default, so confirming without touching the
            // language dropdown still sends a language of this country.
            selectedLanguage = country.languages.first()

            when (country.languages.size) {
                1 -> {
                    // Hide the language dropdown if only one language is supported.
                    binding.languageLayout.visibility = View.GONE
                }
                else -> {
                    binding.languageLayout.visibility = View.VISIBLE
                    val languages = country.languages
                        .map { language ->
                            getDisplayLanguage(language)
                        }
                        .toTypedArray()
                    // Passing false stops the dropdown from filtering its items by this text.
                    binding.languageDropdown.setText(languages.first(), false)
                    binding.languageDropdown.setSimpleItems(languages)
                }
            }
        }

        // The position indexes the languages of the selected country, in the same order they were
        // passed to setSimpleItems.
        binding.languageDropdown.setOnItemClickListener { _, _, position, _ ->
            selectedLanguage = countries
                    .first { it.code == selectedCountry }
                    .languages[position]
        }

        binding.confirmButton.setOnClickListener {
            viewModel.selectLocale(
                language = selectedLanguage ?: startingLanguage,
                country = selectedCountry ?: startingCountry,
            )
        }
    }

    /**
     * If the country code is not in the list, this returns without changes. If the language code
     * is not one of that country's languages, the previous selectedLanguage is kept.
     */
    private fun applySelection(country: String?, language: String?) {
        val selected = countries.firstOrNull { it.code == country } ?: return
        selectedCountry = selected.code
        binding.countryDropdown.setText(getDisplayCountry(selected.code), false)
        binding.languageLayout.visibility =
                if (selected.languages.size == 1) View.GONE else View.VISIBLE
        binding.languageDropdown.setSimpleItems(
            selected.languages.map { getDisplayLanguage(it) }.toTypedArray()
        )

        val selectedLang = selected.languages.firstOrNull { it == language } ?: return
        selectedLanguage = selectedLang
        binding.languageDropdown.setText(getDisplayLanguage(selectedLang), false)
    }

    private fun getDisplayCountry(country: String): String {
        // Locale("", country) holds only a region, so "FR" with starting language "en" gives
        // "France".
        return Locale("", country).getDisplayCountry(Locale(startingLanguage))
    }

    private fun getDisplayLanguage(language: String): String {
        return Locale(language).getDisplayLanguage(Locale(startingLanguage))
    }

    /**
     * Missing extras fall back to LocaleDefaults.
     */
    private fun readIntentExtras() {
        startingLanguage = intent.getStringExtra("LOCALE_PICKER_LANGUAGE_CODE")
                ?: LocaleDefaults.defaultLanguage()
        startingCountry = intent.getStringExtra("LOCALE_PICKER_COUNTRY_CODE")
                ?: LocaleDefaults.defaultCountry()
    }

    private fun populateCountryDropdown() {
        binding.countryDropdown.setSimpleItems(
            countries.map { getDisplayCountry(it.code) }.toTypedArray()
        )
    }

    companion object {

        /**
         * Crea una intención para abrir un selector en [LocalePickerActivity].
         */
        fun createIntent(context: Context, country: String?, language: String?): Intent {
            // Null arguments are replaced by defaults here, so a picker started through this
            // intent always finds both extras.
            return Intent(context, LocalePickerActivity::class.java).apply {
                putExtra("LOCALE_PICKER_COUNTRY_CODE", country ?: LocaleDefaults.defaultCountry())
                putExtra("LOCALE_PICKER_LANGUAGE_CODE", language ?: LocaleDefaults.defaultLanguage())
            }
        }
    }
}
