/*
 * Drives the startup screen by collecting the view model's state and event flows and turning them
 * into view visibility, dialogs and navigation. Each state emission is applied as a whole by
 * onStateChanged, while one-off events such as background loading, deep-link handling and failure
 * dialogs go through onEventChanged. When the splash animation ends, Play update info is requested
 * under a time limit; then an update flow starts, an update message is shown, or
 * viewModel.runStartup is called. Locale, consent and toolbar actions feed back through
 * runStartupStep or startLocaleSync, and the locale codes travel as intent extras under keys
 * shared with createIntent.
 */
package com.esprit.espritapp.presentation.view.splash

import android.animation.Animator
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentSender
import android.graphics.BitmapFactory
import android.graphics.Paint
import android.os.Build
import android.os.Bundle
import android.util.Base64
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityOptionsCompat
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.coroutineScope
import com.esprit.espritapp.presentation.view.locale.LocalePickerActivity
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.ktx.requestAppUpdateInfo
import appresources.R
import config.StartupConfig
import consentdialog.ConsentDialog
import databinding.SplashBinding
import extensions.launchInLifecycle
import imageloading.ImageLoader
import imageloading.ImageRequest
import logging.ErrorReporter
import message.MessageDialog
import profile.Gender
import splashstate.LocaleInfo
import splashstate.SplashState
import startup.StartupFailure
import startup.StartupStep
import javax.inject.Inject
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

class SplashActivity : BaseSplashActivity() {
    private val viewModel: SplashViewModel by viewModels()
    private val binding by lazy { SplashBinding.inflate(layoutInflater) }
    private var appUpdateManager: AppUpdateManager? = null
    /**
     * Guards playSplashAnimation so the animator listener is attached only once; without it, each
     * state with playSplashAnimation set would add another listener, and checkForAppUpdate would
     * run once per listener when the animation ends.
     */
    private var splashAnimationListenerAdded = false

    @Inject
    lateinit var imageLoader: ImageLoader

    /**
     * Both launchers are registered as property initializers because registerForActivityResult has
     * to be called before the activity reaches STARTED.
     */
    private val localePickerLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onLocalePickerResult(result)
        }

    /**
     * Results from the sign-in screen are handled by onUpdateResult, which asks for consent only
     * when the result code is 1.
     */
    private val signInLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onUpdateResult(result)
        }

    /**
     * A single listener instance is shared by localeButton and localeName, so both open the same
     * picker.
     */
    private val localePickerClickListener =
        View.OnClickListener { view -> openLocalePicker(view) }

    /**
     * While the state holds a startup step, back reruns that step instead of leaving the screen;
     * the default back handling runs only when the step is null.
     */
    override fun onBackPressed() {
        val step = viewModel.state.value.step
        if (step != null) {
            viewModel.runStartupStep(step)
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The splash screen is installed only on API 31 and above, and before super.onCreate as
        // the splash screen library requires.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            installSplashScreen()
        }
        super.onCreate(savedInstanceState)
        StartupConfig.getInstance().setEnabled(true)
        setContentView(binding.root)
        // checkForAppUpdate reads this field later, so it stays null until onCreate has run.
        appUpdateManager = AppUpdateManagerFactory.create(this)
        // State and events are collected in separate coroutines, so a slow state render does not
        // hold back event handling.
        launchInLifecycle(this) {
            viewModel.state.collect { state -> onStateChanged(state) }
        }
        launchInLifecycle(this) {
            viewModel.events.collect { event -> onEventChanged(event) }
        }
        // Either code is null when the launching intent carries no such extra.
        viewModel.setCountryCode(getCountryCodeExtra())
        viewModel.setLanguageCode(getLanguageCodeExtra())
        binding.femaleButton.setOnClickListener { view -> onFemaleSelected(view) }
        binding.maleButton.setOnClickListener { view -> onMaleSelected(view) }
        binding.localeButton.setOnClickListener(localePickerClickListener)
        binding.localeName.setOnClickListener(localePickerClickListener)
        // OR-ing in the underline flag keeps the paint flags already set on the view.
        binding.retryText.paintFlags = binding.retryText.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        binding.continueButton.setOnClickListener { view -> onContinueClick(view) }
        binding.signInButton.setOnClickListener { view -> onSignInClick(view) }
        binding.retryText.setOnClickListener { view -> onRetryClick(view) }
        // setToolbarStep replaces this listener whenever a state carries a non-null step.
        binding.toolbar.setNavigationOnClickListener { view -> onInitializeTrackingClick(view) }
    }

    /**
     * Storing the new intent makes later reads in handleIncomingIntent and the extra getters see
     * it rather than the launch intent.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
    }

    /**
     * Most flags have a show and a hide branch, but playSplashAnimation and showConsent only act
     * when true. A non-null backgroundUrl is loaded again on every emission, not only when it
     * changes.
     */
    private fun onStateChanged(state: SplashState) {
        if (state.showAnimation) showAnimation() else hideAnimation()
        if (state.playSplashAnimation) playSplashAnimation()
        if (state.showBackground) showBackgroundImage() else hideBackgroundImage()
        if (state.showError) showErrorView() else hideErrorView()
        if (state.showProgress) showProgress() else hideProgress()
        if (state.showConsent) showConsentDialog()
        val url = state.backgroundUrl
        if (url != null) loadBackgroundImage(url)
        val localeInfo = state.localeInfo
        if (localeInfo != null) showLocaleOption(localeInfo) else hideLocaleOption()
        setToolbarStep(state.step)
    }

    /**
     * The dialog builders' return values are ignored here, so each event only builds its dialog.
     */
    private fun onEventChanged(event: SplashEvent) {
        when (event) {
            is SplashEvent.LoadBackground -> loadBackgroundImage(event.url)
            is SplashEvent.HandleIncomingIntent -> handleIncomingIntent()
            is SplashEvent.ShowBackgroundPlaceholder -> setBackgroundPlaceholder()
            is SplashEvent.ShowResult -> buildResultDialog(event.result)
            is SplashEvent.ShowNoInternet -> buildNoInternetDialog()
            is SplashEvent.ShowError -> showErrorDialog()
        }
    }

    /**
     * On failure the fallback drawable is posted to the view's queue, so it is set on the main
     * thread after the loader reports the error.
     */
    private fun loadBackgroundImage(url: String) {
        val request = ImageRequest.Builder()
            .url(url)
            .into(binding.backgroundImage)
            .listener(object : ImageLoader.Listener {
                override fun onError() {
                    binding.backgroundImage.post { binding.backgroundImage.setImageResource(R.drawable.splash_background) }
                }

                override fun onSuccess() {
                    // Do nothing
                }
            })
            .build()
        imageLoader.load(request)
    }

    private fun setBackgroundPlaceholder() {
        binding.backgroundImage.setImageResource(R.drawable.splash_background)
    }

    /**
     * animationView is the shared element of the transition, and the picker receives the codes
     * currently held in the intent extras.
     */
    private fun openLocalePicker(view: View) {
        val options = ActivityOptionsCompat.makeSceneTransitionAnimation(
            this@SplashActivity,
            binding.animationView,
            resources.getString(R.string.locale_transition_name)
        )
        localePickerLauncher.launch(
            LocalePickerActivity.createIntent(
                this@SplashActivity,
                getCountryCodeExtra(),
                getLanguageCodeExtra()
            ),
            options
        )
    }

    /**
     * Only RESULT_OK is acted on. The extras are removed first because recreate reuses the same
     * intent, so after recreation both getters return null.
     */
    private fun onLocalePickerResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            intent.removeExtra("SplashActivity_LANGUAGE_CODE")
            intent.removeExtra("SplashActivity_COUNTRY_CODE")
            recreate()
            viewModel.runStartupStep(StartupStep.INITIALIZE_TRACKING)
        }
    }

    private fun onRetryClick(view: View) {
        viewModel.markTrackingInitialized()
    }

    private fun onInitializeTrackingClick(view: View) {
        viewModel.runStartupStep(StartupStep.INITIALIZE_TRACKING)
    }

    /**
     * The tag is set in showLocaleOption; if no LocaleInfo has been stored yet, the cast throws.
     */
    private fun onFemaleSelected(view: View) {
        viewModel.startLocaleSync(binding.localeGroup.tag as LocaleInfo, Gender.FEMALE)
    }

    private fun onMaleSelected(view: View) {
        viewModel.startLocaleSync(binding.localeGroup.tag as LocaleInfo, Gender.MALE)
    }

    private fun onContinueClick(view: View) {
        requestConsent { onConsentResult(it) }
    }

    private fun onSignInClick(view: View) {
        navigator().openSignIn(this, signInLauncher)
    }

    /**
     * Only a result of -1 reruns the consent check; any other value leaves the screen as it is.
     */
    private fun onConsentResult(result: Int) {
        if (result == -1) {
            viewModel.runStartupStep(StartupStep.CONSENT_CHECK)
        }
    }

    /**
     * Finishing right after delegation removes the splash screen from the back stack.
     */
    private fun handleIncomingIntent() {
        navigator().handleDeepLink(this, intent.data, intent.action)
        finish()
    }

    private fun showUpdateDialog() {
        MessageDialog.create(this, R.string.update_available_message).show()
    }

    /**
     * handleAppUpdateInfo wraps this call in runCatching and finishes the activity if it throws.
     */
    @Throws(IntentSender.SendIntentException::class)
    private fun startFlexibleUpdate(
        appUpdateManager: AppUpdateManager,
        appUpdateInfo: AppUpdateInfo
    ): Boolean {
        return appUpdateManager.startUpdateFlowForResult(
            appUpdateInfo,
            1,
            this@SplashActivity,
            123
        )
    }

    /**
     * The end callback is the only path from the animation to checkForAppUpdate.
     */
    private fun playSplashAnimation() {
        if (!splashAnimationListenerAdded) {
        splashAnimationListenerAdded = true
        binding.animationView.c(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                checkForAppUpdate()
            }
        })
        }
        binding.animationView.m()
    }

    private fun onUpdateResult(result: ActivityResult) {
        if (result.resultCode == 1) {
            requestConsent { onConsentResult(it) }
        }
    }

    private fun showProgress() {
        binding.progressView.visibility = View.VISIBLE
    }

    /**
     * The OK button is the only way this dialog closes the activity, through onDialogOk.
     */
    private fun buildNoInternetDialog(): AlertDialog {
        return AlertDialog.Builder(this)
            .o(R.string.no_internet_title)
            .g(R.string.no_internet_message)
            .j(android.R.string.ok) { di, i -> onDialogOk(di, i) }
            .q()
    }

    private fun onDialogOk(di: DialogInterface, i: Int) {
        di.dismiss()
        finish()
    }

    private fun showBackgroundImage() {
        binding.backgroundImage.visibility = View.VISIBLE
    }

    /**
     * Looking up the tag first avoids stacking a second dialog when a state with showConsent
     * repeats, or when the fragment manager has restored the dialog after recreation. Declining
     * finishes the activity, and accepting reruns CONSENT_CHECK.
     */
    private fun showConsentDialog() {
        if (supportFragmentManager.findFragmentByTag("SplashActivity_CONSENT_TAG") == null) {
            val consent = ConsentDialog()
            consent.setOnDeclineListener { finish() }
            consent.setOnAcceptListener { viewModel.runStartupStep(StartupStep.CONSENT_CHECK) }
            consent.show(supportFragmentManager, "SplashActivity_CONSENT_TAG")
        }
    }

    /**
     * The LocaleInfo is kept in the group's tag for the gender buttons. Base64.decode throws on
     * malformed input, while decodeByteArray returns null for bytes that are not an image, which
     * clears the flag view.
     */
    private fun showLocaleOption(localeInfo: LocaleInfo) {
        val group = binding.localeGroup
        group.visibility = View.VISIBLE
        group.tag = localeInfo
        binding.localeName.text = localeInfo.displayName
        val flagBase64 = Base64.decode(localeInfo.flagBase64, 0).let {
            BitmapFactory.decodeByteArray(it, 0, it.size)
        }
        binding.localeFlag.setImageBitmap(flagBase64)
    }

    private fun showAnimation() {
        binding.animationView.visibility = View.VISIBLE
    }

    /**
     * Confirming reruns the exact step stored in the failure, so each failure dialog retries only
     * the step that failed.
     */
    private fun buildResultDialog(result: StartupFailure): AlertDialog {
        return AlertDialog.Builder(this)
            .o(R.string.startup_failure_title)
            .g(R.string.startup_failure_message)
            .j(R.string.startup_failure_retry) { di, i -> onResultDialogConfirm(result, di, i) }
            .d(false)
            .q()
    }

    private fun onResultDialogConfirm(result: StartupFailure, di: DialogInterface, i: Int) {
        viewModel.runStartupStep(result.step)
    }

    private fun showErrorDialog() {
        MessageDialog.create(this, R.string.generic_error).show()
    }

    private fun showErrorView() {
        binding.errorView.visibility = View.VISIBLE
    }

    /**
     * The listener is replaced only for a non-null step, so a hidden toolbar keeps its previous
     * listener.
     */
    private fun setToolbarStep(step: StartupStep?) {
        val toolbar: Toolbar = binding.toolbar
        val isVisible = if (step != null) View.VISIBLE else View.GONE
        if (step != null) {
            toolbar.setNavigationOnClickListener { view -> onToolbarNavigate(step, view) }
        }
        toolbar.visibility = isVisible
    }

    private fun onToolbarNavigate(step: StartupStep, view: View) {
        viewModel.runStartupStep(step)
    }

    private fun hideProgress() {
        binding.progressView.visibility = View.GONE
    }

    /**
     * INVISIBLE keeps the image's layout space, unlike the other hide methods, which use GONE.
     */
    private fun hideBackgroundImage() {
        binding.backgroundImage.visibility = View.INVISIBLE
    }

    private fun hideLocaleOption() {
        binding.localeGroup.visibility = View.GONE
    }

    private fun hideErrorView() {
        binding.errorView.visibility = View.GONE
    }

    private fun hideAnimation() {
        binding.animationView.visibility = View.GONE
    }

    /**
     * Safe calls make this null when there is no intent or no extras bundle.
     */
    private fun getCountryCodeExtra(): String? {
        return intent?.extras?.getString("SplashActivity_COUNTRY_CODE")
    }

    private fun getLanguageCodeExtra(): String? {
        return intent?.extras?.getString("SplashActivity_LANGUAGE_CODE")
    }

    /**
     * With the update required and staleness at 20 days, the flow starts. At 5 days, or when
     * staleness is null and counts as 0, the update message is shown and startup runs. If the
     * update is not required, startup runs directly. The branch that starts the flow does not call
     * runStartup.
     */
    private fun handleAppUpdateInfo(
        appUpdateManager: AppUpdateManager,
        info: AppUpdateInfo
    ) {
        val isUpdateRequired = info.q() == 2
        // An update is only started when the installed version is stale for more than 14 days
        val isStalenessAccepted = (info.clientVersionStalenessDays() ?: 0) > 14
        when {
            isUpdateRequired && isStalenessAccepted -> {
                val result = runCatching { startFlexibleUpdate(appUpdateManager, info) }
                if (result.exceptionOrNull() != null) {
                    finish()
                }
            }

            isUpdateRequired && !isStalenessAccepted -> {
                showUpdateDialog()
                viewModel.runStartup()
            }

            else -> viewModel.runStartup()
        }
    }

    /**
     * Launched in the lifecycle scope, so the request is cancelled when the activity is destroyed.
     */
    private fun checkForAppUpdate() {
        lifecycle.coroutineScope.launch {
            var appUpdateInfo: AppUpdateInfo? = null
            // Waits at most 5 seconds for the update info before startup continues
            withTimeoutOrNull(5000L) {
                runCatching {
                    appUpdateInfo = appUpdateManager?.requestAppUpdateInfo()
                }.onFailure {
                    ErrorReporter.report(it, "error while trying to get appUpdateInfo")
                    viewModel.runStartup()
                    cancel()
                    this@launch.cancel()
                }
            }
            // Both a timeout and a failed request leave appUpdateInfo null, which falls through to
            // runStartup. The !! relies on the manager created in onCreate.
            appUpdateInfo?.let {
                handleAppUpdateInfo(appUpdateManager!!, it)
            } ?: viewModel.runStartup()
            cancel()
        }
    }

    companion object {
        /**
         * Parameters come in language-then-country order and use the same keys that
         * getLanguageCodeExtra and getCountryCodeExtra read.
         */
        fun createIntent(context: Context, languageCode: String?, countryCode: String?) =
            Intent(context, SplashActivity::class.java).apply {
                putExtra("SplashActivity_LANGUAGE_CODE", languageCode)
                putExtra("SplashActivity_COUNTRY_CODE", countryCode)
            }
    }
}
