/*
 * Runs the basket screen. It inflates the layout, wires the click handlers and a two-page pager
 * (basket and sold-out), and then collects several view-model flows, turning each emitted state
 * into view changes, dialogs or navigation. User actions go back to the view model as method calls
 * such as checkout, applyCoupon or changeQuantity. The hosting activity must be a LayerContainer:
 * onboarding and login-prompt overlays are added in onActivityCreated, placed over views using
 * rects in root-layout coordinates, and removed in onDestroyView. Confirmation dialogs go through
 * showDialog, which keeps one AlertDialog at a time, while pickers are shown as child-fragment
 * dialogs.
 */
package com.esprit.espritapp.presentation.view.basket.content

import kotlinx.coroutines.Job
import databinding.BasketContentBinding
import databinding.BasketFragmentBinding
import model.Basket
import model.BasketItem
import model.BasketMessage
import model.ColorData
import model.Product
import model.ProductOptionValueDto
import model.Promotion
import model.RecommendationType
import model.SmacStoreSearchData
import screen.ContentHost
import screen.ScreenCallbacks
import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.viewModels
import android.content.DialogInterface
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.MenuItemCompat
import com.esprit.espritapp.presentation.view.fragmentcontainer.FragmentContainerActivity
import com.esprit.espritapp.presentation.widget.BadgedActionButton
import com.esprit.espritapp.presentation.widget.NetworkImageView
import com.esprit.espritapp.presentation.widget.producttile.SliderWidget
import com.google.android.material.tabs.TabLayout
import extensions.LifecycleLaunch
import extensions.PromotionFormatter
import extensions.Toasts
import loginprompt.LoginPrompt
import loginprompt.LoginPromptView
import links.UrlOpener
import layercontainer.LayerContainer
import base.BaseFragment
import base.BasketMenuDialog
import base.BasketPresenter
import base.BasketTabType
import res.DrawableRes
import res.LayerIds
import res.MenuRes
import res.StringRes
import notifyme.NotifyMeDialog
import picker.ColorPickerDialog
import picker.OptionPickerDialog
import picker.QuantityPickerDialog
import picker.SizeSelectionDialog
import onboarding.OnboardingLayer
import onboarding.OnboardingLayerView

/**
 * Hosts the basket UI. The ContentHost and ScreenCallbacks overrides near the bottom toggle the
 * loading layer and content visibility, and setToolbarVisible and reset have empty bodies.
 */
class BasketFragment : BaseFragment<Any, BasketPresenter>(),
    ContentHost,
    ScreenCallbacks {

    /**
     * The fullscreen flag travels through fragment arguments, which the framework restores when
     * the fragment is recreated, so onStart can read it again after recreation.
     */
    companion object Factory {
        /**
         * The key is the class simple name plus a suffix, and newInstance (write) and onStart
         * (read) must use this same key.
         */
        private val fullscreenFlagKey: String = BasketFragment::class.java.simpleName + "_EXTRA_FULLSCREEN_FRAGMENT_FLAG"

        /**
         * For example, newInstance(true) stores true under the key, and onStart later passes true
         * to viewModel.setFullscreen.
         */
        fun newInstance(fullscreen: Boolean): BasketFragment = BasketFragment().apply {
            arguments = Bundle().apply {
                putBoolean(fullscreenFlagKey, fullscreen)
            }
        }
    }

    /**
     * Assigned in onCreateView, so any access before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: BasketFragmentBinding

    /**
     * Created eagerly and returned from createPresenter, so the base class receives this same
     * instance.
     */
    private val presenter: BasketPresenter = BasketPresenter()

    /**
     * Scoped to this fragment and created lazily on first access, which happens in onStart or in
     * the observers.
     */
    private val viewModel: BasketViewModel by viewModels()

    /**
     * Assigned in setupPages and holding the items of both tabs; getSoldOutItems reads its
     * sold-out list back.
     */
    private lateinit var basketPageAdapter: BasketPagerAdapter

    /**
     * Created in onViewCreated before observeMenuState starts, because the menu state handlers
     * call it.
     */
    private lateinit var menuDialogWrapper: BasketMenuDialog

    /**
     * Holds the last dialog shown through showDialog, so the next call can dismiss it first;
     * showClearDialog does not go through here.
     */
    private var activeDialog: AlertDialog? = null

    /**
     * Set from the toolbar's action provider in setupToolbar and null until then, which is why
     * setWishlistCount uses a safe call.
     */
    private var wishlistButton: BadgedActionButton? = null

    /**
     * Shared by the toolbar and the badged wishlist button, so both routes end in
     * onMenuItemSelected.
     */
    private val menuItemListener = Toolbar.OnMenuItemClickListener { item ->
        onMenuItemSelected(item)
    }

    /**
     * Registering in a property initializer meets the rule that activity-result launchers be
     * registered before the fragment is created; launchLogin passes it to the router.
     */
    private val loginLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result -> onLoginResult(result) }

    override fun createPresenter(): BasketPresenter = presenter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = BasketFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Removes the overlays added in onActivityCreated before the view goes away, using the
        // same AppLayer tags.
        getLayerContainer().apply {
            removeLayer(AppLayer.ONBOARDING)
            removeLayer(AppLayer.LOGIN_PROMPT)
        }
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // When arguments are missing the flag defaults to false. This runs on every onStart, so
        // the view model receives the flag each time the fragment starts.
        viewModel.setFullscreen(arguments?.getBoolean(fullscreenFlagKey) ?: false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // getLayerContainer casts the activity without checking, so this fails early with a clear
        // message instead of a ClassCastException later.
        if (activity !is LayerContainer) {
            throw IllegalStateException("wrong container for this fragment")
        }
        menuDialogWrapper = BasketMenuDialog(requireContext())
        // Must run before the observers, because renderState and showEmptyState use the lateinit
        // basketPageAdapter.
        setupViews()
        // Each observe method hands viewLifecycleOwner to LifecycleLaunch.launch, and the returned
        // Job is discarded here.
        observeBasketState()
        observeMinimumBasketValue()
        observeCheckoutMenu()
        observeOnboardingState()
        observeBasketCount()
        observeWishlistCount()
        observeMenuState()
        observeCouponState()
        observeNavigation()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // When activity is null, no overlay is added. The layers are registered under the AppLayer
        // tags that findLayer, showLayer, hideLayer and removeLayer look up later.
        activity?.let { ctx ->
            getLayerContainer().apply {
                addLayer(OnboardingLayer(ctx), AppLayer.ONBOARDING, false)
                addLayer(LoginPrompt(ctx), AppLayer.LOGIN_PROMPT, false)
            }
        }
    }

    private fun setupViews() {
        val basketLayer = binding.loggedOutLayer
        basketLayer.backButton.setOnClickListener { onBackClick(it) }
        basketLayer.loginButton.setOnClickListener { onLoginClick(it) }

        val content = binding.basketContent
        content.basketSummary.checkout.setOnClickListener { onCheckoutClick(it) }
        // The promotion view's tag is filled in by showPromotion, and onPromotionClick reads it
        // back.
        content.promotion.setOnClickListener { onPromotionClick(it) }

        setupPages()
        setupToolbar()
        setupCouponWidget()

        // Runs after setupPages because it needs the adapter assigned there.
        binding.basketContent.tabs.setup(basketPageAdapter)
    }

    private fun onLoginResult(result: ActivityResult) {
        // Only RESULT_FIRST_USER reopens the login screen; RESULT_OK, RESULT_CANCELED and other
        // codes are ignored here.
        if (result.resultCode == Activity.RESULT_FIRST_USER) {
            showLoginScreen()
        }
    }

    private fun setupPages() {
        // The adapter's per-item callbacks go straight to the view model with the affected item.
        basketPageAdapter = BasketPagerAdapter(
            onFavorite = { viewModel.markFavorite(it) },
            onUnfavorite = { viewModel.unmarkFavorite(it) },
            onMoveToWishlist = { viewModel.moveToWishlist(it) }
        )
        with(binding.basketContent) {
            recyclerView.adapter = basketPageAdapter
            tabs.setViewPager(recyclerView)
            tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabUnselected(tab: TabLayout.Tab?) = Unit
                override fun onTabReselected(tab: TabLayout.Tab?) = Unit
                override fun onTabSelected(tab: TabLayout.Tab) {
                    // Maps the tab position to a page type, then to the view model's tab type. The
                    // when is exhaustive over the two pages, so adding a page needs a branch here.
                    val tabType = when (basketPageAdapter.pageAt(tab.position)) {
                        BasketPagerAdapter.Tab.BASKET -> BasketTabType.BASKET
                        BasketPagerAdapter.Tab.SOLD_OUT -> BasketTabType.SOLD_OUT
                    }
                    viewModel.selectTab(tabType)
                }
            })
        }
    }

    private fun setupToolbar() {
        with(binding.toolbar) {
            inflateMenu(MenuRes.basket)
            setOnMenuItemClickListener(menuItemListener)
            // The wishlist item's action provider must be a BadgedActionButton, or this unchecked
            // cast throws ClassCastException.
            menu.findItem(LayerIds.wishlist).apply {
                val button = MenuItemCompat.getActionProvider(this) as BadgedActionButton
                // The button's click hands the menu item to the shared listener, reaching the
                // wishlist branch of onMenuItemSelected.
                button.setOnClickListener { onMenuItemClicked(this, it) }
                wishlistButton = button
            }
        }
    }

    private fun setupCouponWidget() {
        with(binding.basketContent.basketSummary.coupon) {
            // Apply and remove pass the widget's value on to the view model; the widget's loading
            // and reset states come back through observeCouponState.
            setApplyClickListener { viewModel.applyCoupon(it) }
            setRemoveClickListener { viewModel.removeCoupon(it) }
        }
    }

    private fun onCheckoutClick(view: View) {
        viewModel.checkout()
    }

    private fun onLoginClick(view: View) {
        launchLogin()
    }

    private fun onPromotionClick(view: View) {
        // The cast holds because showPromotion sets the tag whenever the view is visible and hides
        // the view when there is no promotion.
        val promotion = view.tag as Promotion
        openPromotion(promotion)
    }

    private fun onBackClick(view: View) {
        showLoginScreen()
    }

    private fun onMenuItemClicked(item: MenuItem, view: View) {
        menuItemListener.onMenuItemClick(item)
    }

    private fun onMenuItemSelected(item: MenuItem): Boolean {
        // Returns true for every id, including unknown ones, so the toolbar treats each click as
        // handled.
        when (item.itemId) {
            LayerIds.remove_sold_out -> {
                // The lambda reads the sold-out list from the adapter when the user confirms, not
                // when the dialog opens.
                showRemoveDialog { viewModel.clearSoldOut(getSoldOutItems()) }
            }
            LayerIds.wishlist -> {
                startActivity(FragmentContainerActivity.newIntent(requireContext(), FragmentContainerActivity.ContentType.WISHLIST))
            }
        }
        return true
    }

    private fun launchLogin() = router.openLogin(activity, loginLauncher)

    private fun updateLoginState(
        isLoggedIn: Boolean, backgroundUrl: String?, recommendationsGroup: BasketMessage?
    ) {
        // Clears loading and empty and sets exactly one of loggedIn and loggedOut. For example,
        // isLoggedIn false gives loggedIn false and loggedOut true.
        with(binding) {
            loading = false
            empty = false
            loggedIn = isLoggedIn
            loggedOut = !isLoggedIn
        }
        if (isLoggedIn) {
            loadLoggedInBackground(backgroundUrl)
        } else {
            loadLoggedOutBackground(backgroundUrl)
        }
        // A null group leaves the recommendation slider as it was.
        recommendationsGroup?.let { showRecommendations(it) }
    }

    private fun showLoading() {
        with(binding) {
            loading = true
            empty = false
            loggedIn = false
            loggedOut = false
        }
    }

    private fun showEmptyState() {
        // Clears both pages before switching the flags, so no stale items stay in the pager.
        basketPageAdapter.clear()
        with(binding) {
            loading = false
            empty = true
            loggedIn = false
            loggedOut = false
        }
    }

    private fun renderState(data: BasketViewState.Content) {
        updateBasketItems(data.items)
        updateSoldOutItems(data.soldOutItems)
        setSummaryValue(data.summary)
        // The tab strip shows only when there are sold-out items; with an empty sold-out list it
        // is hidden.
        setBasketVisible(data.soldOutItems.isNotEmpty())
        // The empty message takes priority over the cost. For example, emptyMessage false with
        // cost "4,95" shows the cost, and false with "" hides the line.
        if (data.emptyMessage) showEmptyMessage()
        else if (data.shippingCost.isNotEmpty()) showShippingCost(data.shippingCost)
        else hideShippingCost()
        showPromotion(data.promotion)
        // Runs last and passes the whole basket to the coupon widget.
        bindBasket(data.basket)
    }

    private fun showPromotion(promotion: Promotion?) {
        val promotionView = binding.basketContent.promotion
        if (promotion != null) {
            promotionView.visibility = View.VISIBLE
            promotionView.text = PromotionFormatter.format(promotion.title, promotion.url)
            // The tag is what onPromotionClick casts back. When the promotion is null the view is
            // hidden but the old tag stays.
            promotionView.tag = promotion
        } else {
            promotionView.visibility = View.GONE
        }
    }

    private fun showRecommendations(recommendationGroup: BasketMessage) {
        val sliderWidget = binding.loggedInLayer.recommendations.apply {
            visibility = View.VISIBLE
            setProducts(recommendationGroup)
        }
        // Clicks go to the view model with the product, its promotion id and the recommendation
        // type.
        sliderWidget.setOnItemClickListener(object : SliderWidget.OnItemClickListener {
            override fun onItemClick(item: Product, promotionId: String?, type: RecommendationType?) {
                viewModel.selectRecommendation(item, promotionId, type)
            }
        })
    }

    private fun enableCheckout() {
        binding.basketContent.basketSummary.checkout.apply {
            isEnabled = true
            // Replaces any minimum-value text that updateCheckoutButton wrote earlier.
            text = getString(StringRes.checkout)
        }
    }

    private fun updateCheckoutButton(minimumBasketValue: String?) {
        val checkout = binding.basketContent.basketSummary.checkout.apply {
            isEnabled = false
        }
        // A null minimum disables the button but keeps its previous text; a value is formatted
        // into the minimum-basket string.
        minimumBasketValue?.let {
            checkout.text = getString(StringRes.minimum_basket_value, it)
        }
    }

    private fun loadLoggedInBackground(url: String?) {
        with(binding.loggedInLayer) {
            loadBackground(root, backgroundLoggedIn, url)
        }
    }

    private fun loadLoggedOutBackground(url: String?) {
        with(binding.loggedOutLayer) {
            loadBackground(root, backgroundLoggedOut, url)
        }
    }

    private fun loadBackground(root: View, backgroundImage: NetworkImageView, backgroundUrl: String?) {
        root.visibility = View.VISIBLE
        backgroundImage.apply {
            // The error drawable is set before any load. A null or empty URL skips loading and
            // uses that drawable directly as the view's background.
            errorDrawable = ResourcesCompat.getDrawable(this@BasketFragment.resources, DrawableRes.background_error, null)
            if (!backgroundUrl.isNullOrEmpty()) {
                load(backgroundUrl, false, null)
            } else {
                background = errorDrawable
            }
        }
    }

    private fun showOnboardingLayer() {
        binding.basketContent.let { contentBinding ->
            contentBinding.tabs.also { view ->
                view.post { positionOnboarding(contentBinding) }
            }
        }
    }

    private fun hideOnboardingLayer() {
        getLayerContainer().hideLayer(AppLayer.ONBOARDING)
    }

    private fun showBasketCount() {
        binding.basketContent.basketPoints.apply {
            // Only changes visibility; the text comes from showRewardPoints or showBasketPoints.
            visibility = View.VISIBLE
        }
    }

    private fun hidePointsText() {
        binding.basketContent.basketPoints.apply {
            visibility = View.GONE
        }
    }

    private fun showBasketPoints(points: Int) {
        setPointsText(StringRes.basket_points, points)
    }

    private fun showRewardPoints(points: Int) {
        setPointsText(StringRes.reward_points, points)
    }

    private fun setPointsText(textRes: Int, points: Int) {
        // Replaces the literal "%d" instead of formatting. For example, "Collect %d points" with
        // 120 becomes "Collect 120 points".
        binding.basketContent.basketPoints.text = getString(textRes)
            .replace("%d", points.toString())
    }

    private fun setWishlistCount(wishlistItemCount: Int) {
        with(binding.toolbar) {
            // Each count update also resets the navigation icon and back handler and makes the
            // wishlist item visible before updating the badge.
            setNavigationIcon(DrawableRes.ic_back)
            setNavigationOnClickListener { onNavigationClick(this, it) }
            menu.findItem(LayerIds.wishlist).isVisible = true
            wishlistButton?.updateBadge(wishlistItemCount)
        }
    }

    private fun setBasketVisible(show: Boolean) {
        binding.basketContent.tabs.visibility = if (show) View.VISIBLE else View.GONE
    }

    private fun onNavigationClick(toolbar: Toolbar, view: View) {
        // The toolbar navigation arrow behaves like the system back action of the host activity.
        activity?.onBackPressed()
    }

    private fun showShippingCost(shippingCost: String) {
        binding.basketContent.basketSummary.shippingCost.apply {
            visibility = View.VISIBLE
            this.text = getString(StringRes.shipping_cost, shippingCost)
        }
    }

    private fun showEmptyMessage() {
        // Reuses the shipping-cost view for a fixed message, so only one of cost or message can
        // show at a time.
        binding.basketContent.basketSummary.shippingCost.apply {
            visibility = View.VISIBLE
            this.text = getString(StringRes.shipping_message)
        }
    }

    private fun hideShippingCost() {
        binding.basketContent.basketSummary.shippingCost.apply {
            visibility = View.GONE
        }
    }

    private fun showLoginPrompt() {
        with(getLayerContainer()) {
            val loginPromptButton = binding.basketContent.basketSummary.checkout
            // The checkout button's rect in root-layout coordinates, shrunk by 1px at top and
            // bottom. For example, top 800 and bottom 900 become 801 and 899.
            val buttonRect = getViewRect(loginPromptButton).apply {
                inset(0, 1) // reduce height by 2px total
            }
            (findLayer(AppLayer.LOGIN_PROMPT) as? LoginPromptView)?.apply {
                setBounds(
                    buttonRect.left,
                    buttonRect.top,
                    buttonRect.right,
                    buttonRect.bottom
                )
                setButtonListener { showLoginScreen() }
            }
            showLayer(AppLayer.LOGIN_PROMPT)
        }
    }

    /**
     * The parameter shadows the binding field and refers to the basket content binding.
     */
    private fun positionOnboarding(binding: BasketContentBinding) {
        val container = getLayerContainer()
        container.let { cont ->
            val itemRect = getViewRect(binding.tabs)
            (cont.findLayer(AppLayer.ONBOARDING) as? OnboardingLayerView)?.setBounds(
                itemRect.left,
                itemRect.top,
                itemRect.right,
                itemRect.bottom
            )
            // Shown even when the cast above fails and no bounds were set.
            cont.showLayer(AppLayer.ONBOARDING)
        }
    }

    /**
     * Calculates the visible rect of the given view relative to the root layout.
     */
    private fun getViewRect(view: View) = Rect().also {
        // The drawing rect is in the view's own coordinates, scroll included.
        // offsetDescendantRectToMyCoords converts it to rootLayout coordinates and throws
        // IllegalArgumentException if the view is not a descendant of rootLayout.
        view.getDrawingRect(it)
        binding.rootLayout.offsetDescendantRectToMyCoords(view, it)
    }

    private fun updateBasketItems(items: List<BasketItem>) {
        basketPageAdapter.update(BasketPagerAdapter.Tab.BASKET, items)
    }

    private fun updateSoldOutItems(items: List<BasketItem>) {
        basketPageAdapter.update(BasketPagerAdapter.Tab.SOLD_OUT, items)
    }

    private fun getSoldOutItems(): List<BasketItem> {
        // Returns the list last passed to updateSoldOutItems, which is what gets cleared after
        // confirmation.
        return basketPageAdapter.itemsOf(BasketPagerAdapter.Tab.SOLD_OUT)
    }

    private fun setSummaryValue(summaryValue: String) {
        with(binding.basketContent) {
            basketSummary.summaryValue.text = summaryValue
        }
    }

    private fun openArticle(articleId: String) {
        router.openArticle(context, articleId)
    }

    private fun showColorPicker(basketItem: BasketItem) {
        val colorPickerDialog = ColorPickerDialog.newInstance(
            basketItem.productId,
            basketItem.ean,
            true
        ).apply {
            // The picked color is applied to the basket item captured when the dialog was opened.
            onColorSelected = { viewModel.changeColor(basketItem, it) }
        }
        colorPickerDialog.show(childFragmentManager, tag)
    }

    private fun showQuantityPicker(basketItem: BasketItem) {
        val quantityPickerDialog = QuantityPickerDialog.newInstance(
            basketItem.quantity
        ).apply {
            // The picker starts from the item's current quantity.
            onQuantitySelected = { viewModel.changeQuantity(basketItem, it) }
        }
        quantityPickerDialog.show(childFragmentManager, quantityPickerDialog.tag)
    }

    private fun showSizePicker(basketItem: BasketItem) {
        val sizeSelectionDialog = SizeSelectionDialog.newInstance(
            basketItem.productId,
            basketItem.ean,
            false
        ).apply {
            // The first listener selects a size for the item; the second opens the notify-me
            // dialog for the chosen entry's EAN and size.
            setListeners(
                { viewModel.selectSize(basketItem, it.size) },
                { showNotifyMe(it.ean, it.size) }
            )
        }
        sizeSelectionDialog.show(childFragmentManager, sizeSelectionDialog.tag)
    }

    private fun showRemoveConfirmation(basketItem: BasketItem) {
        showConfirmDialog(
            StringRes.remove_item_message,
            StringRes.remove_item_confirm,
            android.R.string.cancel,
            { viewModel.removeItem(basketItem) },
            {},
            {}
        )
    }

    private fun showInfoToast() {
        activity?.let { Toasts.show(it, StringRes.info_message) }
    }

    private fun showMessage(messageRes: Int) {
        activity?.let { Toasts.show(it, messageRes) }
    }

    private fun reloadBasket() {
        router.reloadBasket(context)
    }

    private fun addToCart(productId: String, ean: String, optionValueId: String) {
        router.addToCart(activity, productId, ean, optionValueId = optionValueId)
    }

    private fun showNotifyMe(ean: String, size: String) {
        // The fixed tag makes a second request ignored while a notify-me dialog is registered,
        // whether it came from the size picker or from navigation.
        if (childFragmentManager.findFragmentByTag("notifyMe") == null) {
            NotifyMeDialog.newInstance(ean, size, true)
                .show(childFragmentManager, "notifyMe")
        }
    }

    private fun showRemoveDialog(positiveAction: () -> Unit) {
        // Only the positive action is given; the negative and cancel actions default to null and
        // do nothing.
        showConfirmDialog(
            StringRes.remove_sold_out_message,
            StringRes.remove_sold_out_confirm,
            android.R.string.cancel,
            positiveAction
        )
    }

    private fun showConfirmDialog(
        messageRes: Int,
        positiveButtonRes: Int,
        negativeButtonRes: Int,
        positiveAction: (() -> Unit)? = null,
        negativeAction: (() -> Unit)? = null,
        cancelAction: (() -> Unit)? = null
    ) {
        // With no activity nothing is shown and none of the actions runs. Each button routes
        // through an invoke helper that runs the action only if it is non-null.
        activity?.let { ctx ->
            showDialog(
                AlertDialog.Builder(ctx)
                    .setMessage(messageRes)
                    .setPositiveButton(positiveButtonRes) { dialog, _ ->
                        invokePositiveAction(positiveAction, dialog)
                    }
                    .setNegativeButton(negativeButtonRes) { dialog, _ ->
                        invokeNegativeAction(negativeAction, dialog)
                    }
                    .setOnCancelListener { dialog ->
                        invokeCancelAction(cancelAction, dialog)
                    }
                    .create()
            )
        }
    }

    private fun showOptionPicker(basketItem: BasketItem, optionValueId: String) {
        val optionPickerDialog = OptionPickerDialog.newInstance(basketItem.productId, optionValueId)
            .apply {
                // Only the chosen option's id is sent to the view model, together with the item.
                setListeners({ option ->
                    viewModel.selectOption(basketItem, option.id)
                })
            }
        optionPickerDialog.show(childFragmentManager, optionPickerDialog.tag)
    }

    private fun showClearDialog() {
        // Offers only a neutral button, and this dialog is not tracked in activeDialog. Dismissing
        // it any other way clears nothing.
        context?.let { ctx ->
            AlertDialog.Builder(ctx)
                .setTitle(StringRes.clear_dialog_title)
                .setMessage(StringRes.clear_dialog_message)
                .setNeutralButton(StringRes.clear_dialog_button) { _, _ -> onClearConfirmed() }
                .show()
        }
    }

    private fun onClearConfirmed() {
        viewModel.clearAll()
    }

    private fun showDialog(dialog: AlertDialog) {
        // Dismisses the previous dialog before showing the new one, so at most one tracked
        // confirmation is on screen.
        activeDialog?.dismiss()
        activeDialog = dialog
        dialog.show()
    }

    private fun openPromotion(promotion: Promotion) {
        activity?.let { act ->
            UrlOpener.open(act, promotion.url)
            Toasts.showLong(act, StringRes.promotion_message)
        }
    }

    private fun openStoreSearch(smacStoreSearchData: SmacStoreSearchData) {
        router.openStoreSearch(activity, smacStoreSearchData)
    }

    override fun setProgressVisible(visible: Boolean) {
        binding.loadingLayer.root.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun getLayerContainer(): LayerContainer {
        // Unchecked cast, guarded by the check in onViewCreated. A null activity makes it throw
        // NullPointerException.
        return activity as LayerContainer
    }

    override fun setToolbarVisible(visible: Boolean) {
    }

    override fun setContentVisible(visible: Boolean) {
        binding.basketContent.root.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun reset() {
    }

    private fun observeBasketState(): Job = LifecycleLaunch.launch(viewLifecycleOwner) {
        // Content clears all four binding flags before rendering, and LoginChanged passes the
        // inverse of loggedOut as the logged-in value.
        viewModel.basketState.collect { state ->
            when (state) {
                is BasketViewState.Content -> {
                    with(binding) {
                        loading = false
                        empty = false
                        loggedIn = false
                        loggedOut = false
                    }
                    renderState(state)
                }

                is BasketViewState.LoginChanged -> {
                    updateLoginState(!state.loggedOut, state.backgroundUrl, state.recommendations)
                }

                BasketViewState.Empty -> showEmptyState()
            }
        }
    }

    private fun bindBasket(basket: Basket) {
        val basketSummaryBinding = binding.basketContent.basketSummary
        val couponBinding = basketSummaryBinding.coupon
        couponBinding.setBasket(basket)
    }

    private fun observeMinimumBasketValue(): Job = LifecycleLaunch.launch(viewLifecycleOwner) {
        // Value disables checkout and shows the minimum if one is given; Reached re-enables it
        // with the plain label.
        viewModel.minimumBasketValue.collect { state ->
            when (state) {
                is MinimumBasketState.Value -> {
                    updateCheckoutButton(state.value)
                }

                MinimumBasketState.Reached -> {
                    enableCheckout()
                }
            }
        }
    }

    private fun observeCheckoutMenu(): Job = LifecycleLaunch.launch(viewLifecycleOwner) {
        // Toggles the remove-sold-out toolbar item, which onMenuItemSelected handles with a
        // confirmation dialog.
        viewModel.checkoutMenu.collect { visibility ->
            val checkoutIem = binding.toolbar.menu.findItem(LayerIds.remove_sold_out)
            when (visibility) {
                CheckoutMenuState.Hidden -> {
                    checkoutIem.isVisible = false
                }

                CheckoutMenuState.Visible -> {
                    checkoutIem.isVisible = true
                }
            }
        }
    }

    private fun observeOnboardingState(): Job = LifecycleLaunch.launch(viewLifecycleOwner) {
        // Position shows the overlay after layout via post; Hide hides it without removing it,
        // since removal happens in onDestroyView.
        viewModel.onboardingState.collect { state ->
            when (state) {
                OnboardingState.Hide -> {
                    hideOnboardingLayer()
                }

                OnboardingState.Position -> {
                    showOnboardingLayer()
                }
            }
        }
    }

    private fun observeBasketCount(): Job = LifecycleLaunch.launch(viewLifecycleOwner) {
        viewModel.basketCount.collect { state ->
            when (state) {
                BasketCountState.Hidden -> {
                    hidePointsText()
                }

                is BasketCountState.Updated -> {
                    showBasketCount()
                    // When both counts are present, basket points are written last and overwrite
                    // the reward-points text.
                    state.counts?.rewardPoints?.let { showRewardPoints(it.toInt()) }
                    state.counts?.basketPoints?.let { showBasketPoints(it.toInt()) }
                }
            }
        }
    }

    private fun observeWishlistCount(): Job = LifecycleLaunch.launch(viewLifecycleOwner) {
        viewModel.wishlistCount.collect { state ->
            when (state) {
                is WishlistCountState.Count -> {
                    setWishlistCount(state.count)
                }

                // Hidden changes nothing, so an earlier badge and menu visibility stay as they
                // were.
                WishlistCountState.Hidden -> Unit
            }
        }
    }

    private fun observeMenuState(): Job = LifecycleLaunch.launch(viewLifecycleOwner) {
        viewModel.menuState.collect { state ->
            when (state) {
                MenuState.Dismiss -> {
                    dismissMenu()
                }

                is MenuState.Options -> {
                    // Only loads options and the action callback into the dialog without showing
                    // it, so a Show state is needed afterwards. A later Options replaces the
                    // captured item.
                    showMenuOptions(state.item, state.options)
                }

                MenuState.Show -> {
                    showMenuDialog()
                }
            }
        }
    }

    private fun observeCouponState(): Job = LifecycleLaunch.launch(viewLifecycleOwner) {
        viewModel.couponState.collect { state ->
            val couponWidget = binding.basketContent.basketSummary.coupon
            // Input is cleared on every emission, Loading included, before the loading or reset
            // state is applied.
            couponWidget.clearInput()
            when (state) {
                CouponState.Idle -> {
                    couponWidget.setInputLoading(false)
                }
                CouponState.Loading -> {
                    couponWidget.setInputLoading(true)
                }

                CouponState.Reset -> {
                    couponWidget.resetInputState()
                }
            }
        }
    }

    private fun observeNavigation(): Job = LifecycleLaunch.launch(viewLifecycleOwner) {
        // Dispatches one-off navigation events; each branch delegates to a router call or to a
        // dialog helper above.
        viewModel.navigation.collect { navigate ->
            when (navigate) {
                is NavigationState.AddToCart -> {
                    addToCart(navigate.productId, navigate.ean, navigate.optionValueId)
                }

                is NavigationState.OpenArticle -> {
                    openArticle(navigate.articleId)
                }

                NavigationState.OpenShop -> {
                    router.openShop(context)
                }

                is NavigationState.OpenStoreSearch -> {
                    openStoreSearch(navigate.data)
                }

                NavigationState.ShowClearDialog -> {
                    showClearDialog()
                }

                is NavigationState.ShowColorPicker -> {
                    showColorPicker(navigate.item)
                }

                NavigationState.ShowInfoToast -> {
                    showInfoToast()
                }

                is NavigationState.ShowMessage -> {
                    showMessage(navigate.messageRes)
                }

                is NavigationState.ShowNotifyMe -> {
                    showNotifyMe(navigate.ean, navigate.size)
                }

                is NavigationState.ShowOptionPicker -> {
                    showOptionPicker(navigate.item, navigate.optionValueId)
                }

                is NavigationState.ShowQuantityPicker -> {
                    showQuantityPicker(navigate.item)
                }

                is NavigationState.ShowRemoveConfirmation -> {
                    showRemoveConfirmation(navigate.item)
                }

                is NavigationState.ShowSizePicker -> {
                    showSizePicker(navigate.item)
                }

                NavigationState.ShowLoginPrompt -> {
                    showLoginPrompt()
                }
            }
        }
    }

    private fun showMenuDialog() {
        menuDialogWrapper.show()
    }

    private fun dismissMenu() {
        menuDialogWrapper.dismiss()
    }

    private fun showMenuOptions(
        product: BasketItem,
        options: List<ProductOptionValueDto>
    ) {
        // The selected action is sent together with the basket item captured here.
        menuDialogWrapper.setOptions(options)
        menuDialogWrapper.setOnActionSelected { action ->
            viewModel.applyMenuAction(product, action)
        }
    }

    private fun invokeCancelAction(action: (() -> Unit)?, dialog: DialogInterface) {
        // The dialog argument is not used. AlertDialog buttons close the dialog themselves, so the
        // helpers only run the optional action.
        action?.invoke()
    }

    private fun invokeNegativeAction(action: (() -> Unit)?, dialog: DialogInterface) {
        action?.invoke()
    }

    private fun invokePositiveAction(
        action: (() -> Unit)?,
        dialog: DialogInterface
    ) {
        action?.invoke()
    }

}

/**
 * Tags shared by the add, find, show, hide and remove calls on the layer container; they must
 * match across all of them.
 */
private object AppLayer {

    const val ONBOARDING: String = "onboarding_layer_tag"

    const val LOGIN_PROMPT: String = "login_prompt_layer_tag"
}
