/*
 * Hosts the app's main screens behind a bottom bar bound to a NavController, and routes incoming
 * deeplinks either to a tab or on to LinkDispatcher. Overlay layers and back presses are delegated
 * to a LayerManager. The fifth bottom-bar item switches between account and settings according to
 * the country configuration state from MainViewModel. onCreate must set the content view before
 * anything touches navController. onStart and onNewIntent then hand the intent to handleDeeplink,
 * which consumes the link by replacing the activity's intent.
 */
package com.esprit.espritapp.presentation.view.main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.net.toUri
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.Navigation
import androidx.navigation.ui.NavigationUI
import config.RuntimeConfig
import databinding.ActivityMainBinding
import deeplink.DeeplinkRouter
import deeplink.LinkDispatcher
import extensions.launchInLifecycle
import extensions.showErrorMessage
import javax.inject.Inject
import layer.LayerHost
import layer.LayerManager
import link.LinkOpener
import resources.R
import routing.NavigationController
import settings.AppSettings

internal class MainActivity : BaseActivity(), LayerHost, LinkOpener {

    /**
     * Inflated on first access; onCreate's setContentView is that first access, so every later
     * view lookup sees the same hierarchy.
     */
    private val binding: ActivityMainBinding by lazy {
        ActivityMainBinding.inflate(layoutInflater)
    }

    /**
     * Resolved lazily because the nav host view exists only after binding.root is set as content;
     * touching this earlier would fail the lookup.
     */
    private val navController: NavController by lazy {
        Navigation.findNavController(binding.root.findViewById(R.id.nav_host_fragment))
    }
    /**
     * Owns every layer and gets first refusal on back presses; it has no container until
     * setupMainContainer runs in onCreate.
     */
    private val layerManager = LayerManager()
    private val viewModel: MainViewModel by viewModels()

    @JvmField
    @Inject
    internal var appSettings: AppSettings? = null

    @Inject
    internal lateinit var navigationController: NavigationController

    @Inject
    internal lateinit var dispatcher: LinkDispatcher

    @Inject
    internal lateinit var deeplinkRouter: DeeplinkRouter

    /**
     * Stays true until a Loaded state arrives; while false, a SETTINGS deeplink is redirected to
     * MY_ACCOUNT.
     */
    var loginRegistrationEnabled = true

    private fun handleIntent(intent: Intent) {
        // Posting queues the routing behind pending UI work on the main thread, so navigation runs
        // after the bottom bar is set up.
        binding.bottomBar.post {
            handleDeeplink(intent)
        }
    }

    private fun handleDeeplink(intent: Intent) {
        // A data URI wins over the extras string written by createIntent.
        val deeplink =
            intent.data ?: intent.extras?.getString(INTENT_EXTRAS_BUNDLE_KEY_DEEPLINK)?.toUri()
        // prevent further reuse after first deeplink handling
        val filteredIntent = intent.cloneFilter()
        // cloneFilter keeps no extras, and clearing data removes the other source, so a later
        // onStart finds no link to replay.
        filteredIntent.data = null
        setIntent(filteredIntent)
        deeplink?.let { data ->
            val navigationTarget =
                runCatching {
                    // A link that Deeplink.from cannot parse becomes null and is ignored.
                    DeeplinkRouter.Deeplink.from(data)
                }.getOrNull()
            navigationTarget?.let { target ->
                val finalTarget =
                    if (loginRegistrationEnabled || target != DeeplinkRouter.Deeplink.SETTINGS) {
                        target
                    } else {
                        DeeplinkRouter.Deeplink.MY_ACCOUNT
                    }
                val currentId = navController.currentDestination?.id
                val targetId = DeeplinkRouter.destinationIds[finalTarget]
                // Targets without an entry in destinationIds are never skipped here, even if
                // already shown.
                if (targetId != null && targetId == currentId) {
                    // we're already there => do nothing
                } else {
                    when (finalTarget) {
                        DeeplinkRouter.Deeplink.START -> {
                            // Pops back to the start destination while keeping it on the stack.
                            navController.popBackStack(R.id.start, false)
                        }

                        DeeplinkRouter.Deeplink.CATEGORIES -> {
                            navigateTo(R.id.categories)
                        }

                        DeeplinkRouter.Deeplink.WISHLIST -> {
                            navigateTo(R.id.wishlist)
                        }

                        DeeplinkRouter.Deeplink.BASKET -> {
                            navigateTo(R.id.basket)
                        }

                        DeeplinkRouter.Deeplink.MY_ACCOUNT -> {
                            navigateTo(R.id.my_account)
                        }

                        else -> {
                            // Targets that are not tabs pass the full URI to the dispatcher; any
                            // result comes back through deeplinkLauncher.
                            dispatcher.open(data.toString(), this, deeplinkLauncher)
                        }
                    }
                }
            }
        }
    }

    /**
     * Registered as a property initializer so the launcher exists before the activity is started.
     */
    private val deeplinkLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            handleActivityResult(it)
        }

    private fun setupBottomBar() {
        NavigationUI.setupWithNavController(binding.bottomBar, navController)
    }

    private fun setupMainContainer() {
        setMainContainer(binding.mainContainer)
    }

    private fun navigateTo(itemId: Int) {
        // Pops everything above start, saving the state of the popped destinations, so switching
        // tabs keeps a single stack rooted at start.
        navController.navigate(
            itemId,
            null,
            NavOptions
                .Builder()
                .setPopUpTo(
                    R.id.start,
                    inclusive = false,
                    saveState = true
                ).build()
        )
    }

    private fun handleActivityResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            // On success the activity is recreated first; the returned link is then parsed and
            // opened, and a parse or open failure is swallowed by runCatching.
            recreate()
            result.data?.extras?.getString("LINK_BUNDLE_KEY")?.let {
                kotlin.runCatching {
                    it.let {
                        val deeplink = DeeplinkRouter.Deeplink.from(it)
                        dispatcher.openDeeplink(deeplink, this)
                    }
                }
            }
        }
    }

    private fun updateLoginMenuItem(enabled: Boolean) {
        loginRegistrationEnabled = enabled
        // Index 4 is the fifth bottom-bar item; the menu must have at least five items.
        val loginMenuItem = binding.bottomBar.menu.getItem(4)
        if (loginRegistrationEnabled) {
            loginMenuItem.title = getString(R.string.my_account)
            loginMenuItem.icon = AppCompatResources.getDrawable(this, R.drawable.ic_my_account)
        } else {
            loginMenuItem.title = getString(R.string.settings)
            loginMenuItem.icon = AppCompatResources.getDrawable(this, R.drawable.ic_settings)
        }
    }

    // region LayerHost impl
    override fun showLayer(tag: String) = layerManager.showLayer(tag)

    override fun hideLayer(tag: String) = layerManager.hideLayer(tag)

    override fun setLayerVisibility(
        layer: View,
        tag: String,
        setVisible: Boolean
    ) = layerManager.setLayerVisibility(layer, tag, setVisible)

    override fun findLayer(tag: String) = layerManager.findLayer(tag)

    override fun hasLayer(tag: String) = layerManager.hasLayer(tag)
    // endregion

    // region LinkOpener impl
    override fun openLink(link: String) = dispatcher.open(link, this, deeplinkLauncher)
    // endregion

    // region MainActivity
    fun isBackHandled() = layerManager.isBackHandled()

    fun setMainContainer(mainContainer: ViewGroup) = layerManager.setContainer(mainContainer)
    // endregion

    // region Overridden methods
    override fun onBackPressed() {
        // The system back behaviour runs only when no layer consumed the press.
        if (!isBackHandled()) {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
        RuntimeConfig.getInstance().setEnabled(false)
        setupBottomBar()
        setupMainContainer()

        // Loading changes nothing, Loaded updates the account item and Error shows the message.
        launchInLifecycle(this) {
            viewModel.countryConfigFlow.collect { state ->
                when (state) {
                    is CountryConfigState.Loading -> {
                    }
                    is CountryConfigState.Loaded -> {
                        updateLoginMenuItem(state.enabled)
                    }
                    is CountryConfigState.Error -> {
                        showErrorMessage(this@MainActivity, state.message)
                    }
                }
            }
        }

        // Called after the collector is launched; StateFlow would still deliver the latest state
        // to a late collector.
        viewModel.loadCountryConfiguration()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // The new intent is not stored with setIntent here; handleDeeplink stores a filtered copy.
        handleIntent(intent)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Workaround for BUG #19917
        outState.putString("WORKAROUND_FOR_BUG_19917_KEY", "WORKAROUND_FOR_BUG_19917_VALUE")
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        // An activity reopened from recents would otherwise replay its original deeplink.
        if (intent.flags and Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY == Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) {
            return
        }
        handleIntent(intent)
    }

    // endregion

    companion object IntentFactory {
        private const val INTENT_EXTRAS_BUNDLE_KEY_DEEPLINK = "MainActivity_extras_deeplink"

        /**
         * The deeplink's toString text is stored and later read back with getString and toUri, so
         * it must be a form that Deeplink.from can parse.
         */
        internal fun createIntent(
            context: Context,
            deeplink: DeeplinkRouter.Deeplink
        ) = Intent(context, MainActivity::class.java).apply {
            putExtras(
                Bundle().apply {
                    putSerializable(INTENT_EXTRAS_BUNDLE_KEY_DEEPLINK, deeplink.toString())
                }
            )
        }
    }
}
