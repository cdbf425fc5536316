/*
 * Wraps one named tracker, Esprit_Tealium, in a singleton that builds payloads and forwards them
 * as event or view dispatches. init must run first to create the tracker and register a process
 * lifecycle observer. Until then, and whenever enabled is false, dispatches are silently dropped.
 * Mutable state set from outside is read each time a payload is built. trackEvent and trackScreen
 * merge event data with common parameters and product arrays, while sendEvent and sendScreen
 * forward caller maps with only null values removed.
 */
package com.esprit.espritapp.data.tracking

import android.app.Application
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import appcommand.ApplicationCommand
import commandmodule.commands
import commandmodule.commandsFactory
import consent.ConsentCategory
import consent.ConsentPolicy
import consent.ConsentStatus
import consent.consentLoggingEnabled
import consent.consentPolicy
import delivery.deliveryFactory
import dispatch.Dispatch
import dispatch.EventDispatch
import dispatch.ViewDispatch
import product.TrackedProduct
import tracker.Environment
import tracker.LogLevel
import tracker.Logger
import tracker.ModuleRegistry
import tracker.Tracker
import tracker.TrackerConfig
import java.util.Currency
import java.util.Locale

object TealiumTracking {

    // ==================== STATE ====================

    private var enabled = false
    /**
     * Only reported in every payload as consent_manager_available; it never decides whether
     * anything is dispatched.
     */
    private var consentManagerAvailable = false
    /**
     * Set when the whole process goes to the background and consumed by the next trackScreen,
     * which appends one wakeup step.
     */
    private var wakeupPending = false
    /**
     * Null means logged out. A non-null id adds customer_id and a logged-in status, but only to
     * trackScreen payloads.
     */
    private var customerId: String? = null

    var language: String = Locale.getDefault().language
    var country: String = Locale.getDefault().country
    /**
     * Currency.getInstance throws when the default locale has no supported country, such as a
     * language-only locale, so the currency of Locale.GERMANY is used instead.
     */
    var currencyCode: String = runCatching { Currency.getInstance(Locale.getDefault()).currencyCode }
        .getOrElse { Currency.getInstance(Locale.GERMANY).currencyCode }

    // ==================== PAGE LEVELS ====================

    val pageLevels = listOf(
        "page_level_1",
        "page_level_2",
        "page_level_3",
        "page_level_4",
        "page_level_5"
    )

    // ==================== PARAMETER BUILDERS ====================

    private fun getBaseParams(): Map<String, Any> = mutableMapOf<String, Any>().apply {
        put("page_platform", "app")
        put("consent_manager_available", consentManagerAvailable)
    }

    private fun getPageParams(): Map<String, Any> = mutableMapOf<String, Any>().apply {
        put("page_country_iso", country)
        put("page_language_iso", language)
        put("page_currency_code_iso", currencyCode)
        put("page_platform", "app")
        put("consent_manager_available", consentManagerAvailable)
        val cid = customerId
        if (cid != null) {
            put("page_login_status", "logged-in")
            put("customer_id", cid)
        } else {
            put("page_login_status", "logged-out")
        }
    }

    private fun buildProductParams(products: List<TrackedProduct>): Map<String, Any> {
        val out = mutableMapOf<String, Any>()
        val n = products.size
        // Builds parallel per-key sequences indexed by product position: with two products,
        // product 0 fills index 0 and product 1 fills index 1 of every key, so all keys line up by
        // index.
        products.forEachIndexed { i, p ->
            out.valuesArray("product_styleid_option", n)[i] = p.styleIdOption
            out.valuesArray("product_styleid", n)[i] = p.styleId
            // Skipped when the id is null or empty, so that index of product_id keeps whatever
            // valuesArray gave it.
            if (!p.productId.isNullOrEmpty()) out.valuesArray("product_id", n)[i] = p.productId
            out.valuesArray("product_name_local_lang", n)[i] = p.name
            out.valuesArray("product_quantity", n)[i] = p.quantity
            out.valuesArray("product_availability", n)[i] = p.availability
            out.valuesArray("product_price_original", n)[i] = p.priceOriginal
            out.valuesArray("product_price_to_customer", n)[i] = p.priceToCustomer
        }
        return out
    }

    // ==================== DISPATCH ====================

    private fun dispatch(event: Dispatch) {
        // Events are discarded, not buffered, while tracking is disabled. The safe call below also
        // makes this a no-op when no tracker exists under the name created in init.
        if (!enabled) return
        Tracker.get("Esprit_Tealium")?.track(event)
    }

    // ==================== CONSENT ====================

    fun updateConsent(consentGiven: Boolean) {
        // Does nothing when the tracker or its consent manager is absent. Granting consent sets
        // the categories to ANALYTICS alone, while refusing sets the status to NOT_CONSENTED
        // before clearing the categories.
        Tracker.get("Esprit_Tealium")?.consentManager?.let { cm ->
            val consent = if (consentGiven) {
                setOf(
                    ConsentCategory.ANALYTICS
                )
            } else {
                cm.userConsentStatus = ConsentStatus.NOT_CONSENTED
                emptySet()
            }
            cm.userConsentCategories = consent
        }
    }

    // ==================== PUBLIC API ====================

    fun init(application: Application, isProduction: Boolean) {
        val context = ModuleRegistry
        val config = TrackerConfig(
            application = application,
            accountName = "esprit",
            profileName = "esprit",
            environment = if (isProduction) Environment.PROD else Environment.DEV,
            modules = setOf(
                context.deliveryFactory,
                context.commandsFactory
            )
        )
        config.consentPolicy = ConsentPolicy.GDPR
        config.consentLoggingEnabled = !isProduction
        Tracker.create("Esprit_Tealium", config) {
            commands?.add(ApplicationCommand(application))
        }
        Logger.logLevel = if (isProduction) LogLevel.PROD else LogLevel.DEV

        // Once the app has gone to the background, the next screen view is tagged as a wakeup
        ProcessLifecycleOwner.get().lifecycle.addObserver(object : DefaultLifecycleObserver {
            // ProcessLifecycleOwner reports onStop only after the last activity stops, so moving
            // between screens does not set the flag.
            override fun onStop(owner: LifecycleOwner) { wakeupPending = true }
        })
    }

    fun isEnabled() = enabled

    fun setEnabled(value: Boolean) { enabled = value }
    fun setConsentManagerAvailable(value: Boolean) { consentManagerAvailable = value }
    fun setCustomerId(value: String?) { customerId = value }

    fun trackEvent(event: TrackingEvent) {
        val params = mutableMapOf<String, Any>().apply {
            // The merge order sets precedence: event data goes in first, base params overwrite any
            // same-named keys, and product arrays overwrite both.
            putAll(event.data.toMutableMap())
            putAll(getBaseParams())
            event.products?.let { putAll(buildProductParams(it)) }
        }
        // Several names become one comma-separated name; for example, add_to_cart and checkout
        // give add_to_cart,checkout.
        dispatch(EventDispatch(event.names.joinToString(","), params))
    }

    fun trackScreen(event: TrackingEvent) {
        val params = mutableMapOf<String, Any>().apply {
            putAll(event.data.toMutableMap())
            putAll(getPageParams())
            event.products?.let { putAll(buildProductParams(it)) }
        }
        val steps = event.names.toMutableList().apply {
            // For names pdp and gallery after a trip to the background, the dispatched name is
            // screen-load,pdp,gallery,wakeup.
            add(0, "screen-load")
            // The flag is cleared here even if dispatch then drops the view because tracking is
            // disabled.
            if (wakeupPending) { add("wakeup"); wakeupPending = false }
        }
        dispatch(ViewDispatch(steps.joinToString(","), params))
    }

    /**
     * Unlike trackEvent, this adds no base parameters or product arrays, and a null map is passed
     * on as null. toMutableMap works on a copy, so the caller's map keeps its null entries.
     */
    fun sendEvent(eventName: String, params: Map<String, Any?>?) {
        // null values are dropped before sending
        val sanitized = params?.toMutableMap()
            ?.also { it.values.removeAll(sequenceOf(null)) } as Map<String, Any>?
        dispatch(EventDispatch(eventName, sanitized))
    }

    fun sendScreen(eventName: String, params: Map<String, Any?>?) {
        // null values are dropped before sending
        val sanitized = params?.toMutableMap()
            ?.also { it.values.removeAll(sequenceOf(null)) } as Map<String, Any>?
        dispatch(ViewDispatch(eventName, sanitized))
    }
}
