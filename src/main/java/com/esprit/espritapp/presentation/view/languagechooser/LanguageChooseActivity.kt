/*
 * An Android screen where the user picks a country, a language and a shopping preference, acting
 * as the view half of a presenter pair. It reads the starting country, language and first-run flag
 * from the intent extras that getStartIntent writes, and it sends clicks on the country, language
 * and confirm items to the injected presenter. The presenter calls back into this view to fill
 * labels, open picker dialogs, enable or disable the labels, change the locale, load the
 * background and open the welcome screen. The presenter field is lateinit, so injectMembers must
 * have filled it before onCreate calls trackPage.
 */
package com.esprit.espritapp.presentation.view.languagechooser

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.support.annotation.StringRes
import android.support.v7.content.res.AppCompatResources
import android.widget.ImageView
import android.widget.TextView

import butterknife.OnClick

import com.esprit.espritapp.R
import com.esprit.espritapp.dev.DevSettings
import com.esprit.espritapp.domain.model.CountryLanguages
import com.esprit.espritapp.domain.model.User
import com.esprit.espritapp.models.locale.LocaleUtils
import com.esprit.espritapp.presentation.base.MvpBaseActivity
import com.esprit.espritapp.presentation.navigation.ActivityNavigator
import com.esprit.espritapp.presentation.widget.ShoppingPreferenceWidget
import com.esprit.espritapp.services.ImageService

import javax.inject.Inject

class LanguageChooseActivity : MvpBaseActivity<LanguageChooseView, LanguageChoosePresenter>(), LanguageChooseView {

    @Inject lateinit var mActivityNavigator: ActivityNavigator
    @Inject lateinit var mLanguageChoosePresenter: LanguageChoosePresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mLanguageChoosePresenter.trackPage()

        // One drawable instance serves as the end icon of both labels; if getDrawable returns
        // null, the labels simply show no icon.
        val drawableDown: Drawable? = AppCompatResources.getDrawable(this, R.drawable.ic_arrow_down_dark)
        findViewById<TextView>(R.id.onboarding_country_text)
                .setCompoundDrawablesWithIntrinsicBounds(null, null, drawableDown, null)
        findViewById<TextView>(R.id.onboarding_language_text)
                .setCompoundDrawablesWithIntrinsicBounds(null, null, drawableDown, null)
    }

    @OnClick(R.id.onboarding_country_item)
    fun countryItemClicked() {
        mLanguageChoosePresenter.onCountryItemClicked()
    }

    @OnClick(R.id.onboarding_language_item)
    fun languageItemClicked() {
        mLanguageChoosePresenter.onLanguageItemClicked()
    }

    @OnClick(R.id.onboarding_confirm_button)
    fun confirmButtonClicked() {
        mLanguageChoosePresenter.confirmSelection()
    }

    override fun injectMembers() {
        super.injectMembers()
        applicationComponent.inject(this)
    }

    override fun getPresenter(): LanguageChoosePresenter = mLanguageChoosePresenter

    override fun getLayoutId() = R.layout.activity_language_choose

    /**
     * Both non-null assertions throw NullPointerException when the activity was started without
     * extras or without this key, for example not through getStartIntent.
     */
    override val countryCode: String
    get() = intent.extras!!.getString(LANGUAGE_CHOOSE_ACTIVITY_COUNTRY)!!

    override val languageCode: String
    get() = intent.extras!!.getString(LANGUAGE_CHOOSE_ACTIVITY_LANG)!!

    /**
     * getBoolean falls back to false when the key is absent, but a missing extras bundle still
     * throws.
     */
    override val isFirstRun: Boolean
    get() = intent.extras!!.getBoolean(LANGUAGE_CHOOSE_ACTIVITY_FIRST_RUN)

    override fun setCountryText(countryCode: CharSequence) {
        findViewById<TextView>(R.id.onboarding_country_text).text = getCountryNameFromResources(countryCode)
    }

    override fun setLanguageText(languageCode: CharSequence) {
        findViewById<TextView>(R.id.onboarding_language_text).text = getLanguageNameFromResources(languageCode)
    }

    /**
     * Read live from the widget each time, so the presenter gets whatever the user has toggled so
     * far.
     */
    override val shoppingPreference: User.Gender
    get() {
        return findViewById<ShoppingPreferenceWidget>(R.id.onboarding_shopping_preference).shoppingPreference
    }

    override fun setShoppingPreference(preference: User.Gender)
    {
        findViewById<ShoppingPreferenceWidget>(R.id.onboarding_shopping_preference).shoppingPreference = preference
    }

    override fun openCountryPicker(countryModels: List<CountryLanguages>) {
        // Entries are sorted by their resolved display name, not by code. If the resources give
        // "Germany" for de and "Austria" for at, the order becomes at, de.
        val sortedCountryModels = countryModels.sortedBy { getCountryNameFromResources(it.countryCode) }
        val countries = sortedCountryModels.map { getCountryNameFromResources(it.countryCode) }

        // The dialog items come from the same sorted list, so the tapped index maps straight back
        // to the matching model. Tapping index 0 in the example above selects the at model.
        showDialog(R.string.languageSelector_title_chooseCountry,
                countries.toTypedArray(), DialogInterface.OnClickListener { _, which
            ->
            mLanguageChoosePresenter.countrySelected(sortedCountryModels[which])
        })
    }

    override fun openLanguagePicker(countryModel: CountryLanguages) {
        // Sorting and labelling match the country picker, so a tapped index again lines up with
        // sortedLanguageModels.
        val sortedLanguageModels = countryModel.languages.sortedBy { getLanguageNameFromResources(it) }
        val languages = sortedLanguageModels.map { getLanguageNameFromResources(it) }

        showDialog(R.string.languageSelector_title_chooseLanguage,
                languages.toTypedArray(), DialogInterface.OnClickListener { _, which
            ->
            mLanguageChoosePresenter.languageSelected(sortedLanguageModels[which])
        })
    }

    override fun openWelcomeActivity() {
        // The incoming intent data URI is passed on to the welcome screen. A zero transition then
        // turns off the switch animation.
        mActivityNavigator.openWelcomeActivity(this, intent.data)
        this@LanguageChooseActivity.overridePendingTransition(0, 0)
    }

    override fun updateLocale(countryCode: String, languageCode: String) {
        LocaleUtils.updateLocale(this, countryCode, languageCode)
    }

    override fun loadBackground(countryCode: String, languageCode: String) {
        // The load is asynchronous and its callback can arrive after the activity has stopped.
        ImageService(this.applicationContext, "getSplashDefaultBackground")
                .loadBitmap(DevSettings.getDevSettings().getBackendUrl("https://backend.example/v4/index.php?action=getSplashDefaultBackground"), countryCode, languageCode,
                        object : ImageService.ImageLoadedCallback {
                            override fun onLoaded(bitmap: Bitmap?) {
                                // Views are touched only while the activity is started. A null
                                // bitmap falls back to the bundled default background.
                                if (this@LanguageChooseActivity.isStarted) {
                                    if (bitmap != null) {
                                        (this@LanguageChooseActivity)
                                                .findViewById<ImageView>(R.id.onboarding_background_image)
                                                .setImageBitmap(bitmap)
                                    } else {
                                        (this@LanguageChooseActivity)
                                                .findViewById<ImageView>(R.id.onboarding_background_image)
                                                .setImageResource(R.drawable.splash_default_background)
                                    }
                                }
                            }
                        })
    }

    /**
     * Because super is not called, pressing back neither finishes the activity nor leaves it.
     */
    override fun onBackPressed() {
        // back navigation is disabled on this screen
    }

    override fun setCountryTextEnabled(enabled: Boolean) {
        findViewById<TextView>(R.id.onboarding_country_text).isEnabled = enabled
    }

    override fun setLanguageTextEnabled(enabled: Boolean) {
        findViewById<TextView>(R.id.onboarding_language_text).isEnabled = enabled
    }

    private fun showDialog(@StringRes title: Int, items: Array<String>, listener: DialogInterface.OnClickListener)
    {
        // Picking an item dismisses the dialog without a cancel. Back or an outside tap cancels
        // it, and only that path calls dialogCanceled.
        AlertDialog.Builder(this).setTitle(getString(title))
                .setItems(items, listener)
                .setOnCancelListener({
                    dialog ->
                    mLanguageChoosePresenter.dialogCanceled()
                })
                .show()
    }

    private fun getCountryNameFromResources(countryCode: CharSequence): String
    {
        return getFromResources("country_", countryCode)
    }

    /**
     * Builds the resource name from "language_name_" followed by the given code.
     */
    private fun getLanguageNameFromResources(countryCode: CharSequence): String
    {
        return getFromResources("language_name_", countryCode)
    }

    // Looks up a string resource by its name built from prefix and code
    private fun getFromResources(prefix: String, suffix: CharSequence): String
    {
        // getIdentifier returns 0 when no string resource has that name, and getString(0) then
        // throws Resources.NotFoundException. For example, "country_" with "de" looks up the
        // resource named country_de.
        return resources.getString(resources.getIdentifier(prefix + suffix, "string", packageName))
    }

    /**
     * Holds the extra keys, which are private, so getStartIntent is the only way to build an
     * intent with the extras the getters read back.
     */
    companion object Factory {
        private const val LANGUAGE_CHOOSE_ACTIVITY_LANG = "LanguageChooseActivity_lang"
        private const val LANGUAGE_CHOOSE_ACTIVITY_COUNTRY = "LanguageChooseActivity_country"
        private const val LANGUAGE_CHOOSE_ACTIVITY_FIRST_RUN = "LanguageChooseActivity_first_run"

        @JvmStatic fun getStartIntent(context: Context, langId: String, countryId: String, firstRun: Boolean): Intent {
            return Intent(context, LanguageChooseActivity::class.java)
                    .putExtra(LANGUAGE_CHOOSE_ACTIVITY_LANG, langId)
                    .putExtra(LANGUAGE_CHOOSE_ACTIVITY_COUNTRY, countryId)
                    .putExtra(LANGUAGE_CHOOSE_ACTIVITY_FIRST_RUN, firstRun)
        }
    }
}
