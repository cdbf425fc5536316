/*
 * Drives the shopping basket screen. It loads the basket through use-case flows and turns each
 * result into read-only state flows for the basket content, checkout button, coupon field,
 * sold-out onboarding, selected tab, login prompt and wishlist badge. One-off navigation and error
 * events go out through two shared flows. Nearly every path ends in onBasketLoaded, which fetches
 * the country configuration and passes the basket to handleBasket; that either shows the content
 * or builds the empty-basket state from the background and recommendations. Every flow is launched
 * in viewModelScope, so pending work stops when the view model is cleared.
 */
package com.esprit.espritapp.presentation.view.basket.content

import action.BasketItemAction
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.esprit.espritapp.data.exception.BasketCouponException
import com.esprit.espritapp.domain.exception.EspritException
import com.esprit.espritapp.domain.exception.EspritException.ErrorCode
import extension.flatMapOnError
import extension.mapOnSuccess
import extension.switchMap
import extension.thenFlatMap
import extension.toAnalyticsProduct
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import logging.CrashReporter
import mapper.ExceptionMessageMapper
import model.ArticleAvailability
import model.ArticleOption
import model.BackgroundScreen
import model.Basket
import model.BasketArticle
import model.CountryConfiguration
import model.Feature
import model.ProductAdditionalData
import model.ProductColor
import model.ProductType
import model.Recommendation
import model.RecommendationsTarget
import model.StoreAvailabilityProduct
import model.WishlistArticle
import params.RecommendationScoringParams
import params.RecommendationsParams
import params.UpdateBasketItemParams
import repository.BasketItemEditionRepository
import repository.LocalConfigRepository
import repository.MemberRepository
import result.DataResult
import result.onResult
import service.AnalyticsListType
import service.AnalyticsService
import service.WishlistUpdateService
import uimodel.BasketTabType
import uimodel.LoyaltyPoints
import usecase.AddCouponToBasketUseCase
import usecase.AddWishlistItemUseCase
import usecase.DeleteBasketItemUseCase
import usecase.GetBackgroundUrlUseCase
import usecase.GetBasketUseCase
import usecase.GetCountryConfigurationUseCase
import usecase.GetProductAdditionalDataUseCase
import usecase.GetRecommendationsUseCase
import usecase.LogoutUserUseCase
import usecase.RemoveCouponFromBasketUseCase
import usecase.SendOpenRecommendationScoringUseCase
import usecase.UpdateBasketItemAttributeUseCase
import java.io.InterruptedIOException
import java.net.ConnectException
import java.net.UnknownHostException

/**
 * Each piece of screen state is held in a private mutable flow and exposed read-only. Public
 * methods launch a flow collection in viewModelScope and do not return basket data directly.
 */
class BasketViewModel(
    application: Application,
    private val getBasketUseCase: GetBasketUseCase,
    private val addCouponToBasketUseCase: AddCouponToBasketUseCase,
    private val removeCouponFromBasketUseCase: RemoveCouponFromBasketUseCase,
    private val getRecommendationsUseCase: GetRecommendationsUseCase,
    private val deleteBasketItemUseCase: DeleteBasketItemUseCase,
    private val updateBasketItemAttributeUseCase: UpdateBasketItemAttributeUseCase,
    private val memberRepository: MemberRepository,
    private val basketItemEditionRepository: BasketItemEditionRepository,
    private val getProductAdditionalDataUseCase: GetProductAdditionalDataUseCase,
    private val localConfigRepository: LocalConfigRepository,
    private val addWishlistItemUseCase: AddWishlistItemUseCase,
    private val wishlistUpdateService: WishlistUpdateService,
    private val getBackgroundUrlUseCase: GetBackgroundUrlUseCase,
    private val getCountryConfigurationUseCase: GetCountryConfigurationUseCase,
    private val sendOpenRecommendationScoringUseCase: SendOpenRecommendationScoringUseCase,
    private val analyticsService: AnalyticsService,
    private val logoutUserUseCase: LogoutUserUseCase,
    private val espritExceptionMessageMapper: ExceptionMessageMapper
) : AndroidViewModel(application) {

    private val _wishlistState = MutableStateFlow<WishlistState>(WishlistState.Hidden)
    val wishlistState: StateFlow<WishlistState> = _wishlistState

    /**
     * Kept so onFullscreenChanged can cancel the previous wishlist-count observer before starting
     * a new one. Without it, repeated calls would stack collectors that all write wishlistState.
     */
    private var wishlistCountJob: Job? = null

    /**
     * Starts as Loading, so the screen shows progress until the first basket result arrives.
     */
    private val _basketState = MutableStateFlow<BasketState>(BasketState.Loading)
    val basketState: StateFlow<BasketState> = _basketState

    /**
     * Has no replay, so an event emitted while nothing collects is dropped. Because emit suspends,
     * calls from non-suspending code wrap it in viewModelScope.launch.
     */
    private val _basketActions = MutableSharedFlow<BasketAction>()
    val basketActions: SharedFlow<BasketAction> = _basketActions

    /**
     * Starts without a message; showBasket later supplies the basket's checkoutMessage when
     * checkout is disabled.
     */
    private val _checkoutState = MutableStateFlow<CheckoutState>(CheckoutState.Disabled())
    val checkoutState: StateFlow<CheckoutState> = _checkoutState

    private val _soldOutState = MutableStateFlow<SoldOutState>(SoldOutState.Hidden)
    val soldOutState: StateFlow<SoldOutState> = _soldOutState

    private val _couponState = MutableStateFlow<CouponState>(CouponState.Idle)
    val couponState: StateFlow<CouponState> = _couponState

    private val _basketTabState = MutableStateFlow<TabState>(TabState.Basket)
    val basketTabState: StateFlow<TabState> = _basketTabState

    private val _loginState = MutableStateFlow<LoginState>(LoginState.Hidden)
    val loginState: StateFlow<LoginState> = _loginState

    private val _actionSheetEvents = MutableSharedFlow<ActionSheetEvent>()
    val actionSheetEvents: SharedFlow<ActionSheetEvent> = _actionSheetEvents

    /**
     * Shared path for every attribute change. The basket goes to Loading and the update runs. If
     * the error is an EspritException with a causedBy code, that message is shown and the basket
     * is fetched again, so the screen shows the server's current basket. Other errors reach
     * handleError. A successful Basket goes on to onBasketLoaded.
     */
    private fun updateArticle(params: UpdateBasketItemParams): Job =
        updateBasketItemAttributeUseCase.execute(params)
            .onStart { _basketState.value = BasketState.Loading }
            .flatMapOnError { error ->
                if (showEspritError(error.throwable)) getBasket() else flow { emit(error) }
            }
            .onResult({ onBasketLoaded(it) }, { handleError(it) })
            .launchIn(viewModelScope)

    /**
     * Arguments are passed by position, so their order must match the StoreAvailabilityProduct
     * constructor.
     */
    private fun toStoreAvailabilityProduct(article: BasketArticle) = StoreAvailabilityProduct(
        article.name,
        article.ean,
        article.imageUrl,
        article.price,
        article.colorName,
        article.size,
        article.reducedPrice,
        article.articleNumber,
        article.productId
    )

    private fun showBasket(basket: Basket, hasTaxes: Boolean, isLoginPossible: Boolean) {
        // The first flag is true when any sold-out articles exist. The tax flag is true only when
        // the HAS_TAXES feature is on and taxInfo is empty. The promotion comes from the first
        // article that has a non-null one, and is null if none does.
        _basketState.value = BasketState.Content(
            basket.soldOutArticles.isNotEmpty(),
            basket.articles,
            basket.soldOutArticles,
            basket.totalPrice,
            hasTaxes && basket.taxInfo.isEmpty(),
            basket.taxInfo,
            basket.articles.firstOrNull { it.promotion != null }?.promotion,
            basket
        )
        _checkoutState.value =
            if (basket.isCheckoutEnabled) CheckoutState.Enabled else CheckoutState.Disabled(basket.checkoutMessage)
        // The same basket.loyaltyPoints value goes into the first LoyaltyPoints argument for a
        // logged-in member and into the second for everyone else, with null in the other slot.
        _loginState.value = when {
            !isLoginPossible -> LoginState.Hidden
            memberRepository.isLoggedIn() -> LoginState.Visible(LoyaltyPoints(basket.loyaltyPoints, null))
            else -> LoginState.Visible(LoyaltyPoints(null, basket.loyaltyPoints))
        }
        // Runs every time the basket is shown, so each reload or edit tracks the full article list
        // again.
        analyticsService.trackBasket(basket.articles.map { toAnalyticsProduct(AnalyticsListType.BASKET, it) })
    }

    /**
     * Each null argument falls back to the article's current value, so callers pass only the
     * attribute that changed. For example, changeSize(article, "M") keeps the ean, quantity and
     * colorId and sends size "M". Options are not copied from the article; they default to an
     * empty list.
     */
    private fun createUpdateParams(
        article: BasketArticle,
        colorId: String? = null,
        ean: String? = null,
        size: String? = null,
        quantity: Int? = null,
        options: List<ArticleOption> = emptyList()
    ) = UpdateBasketItemParams(
        article.itemId,
        ean ?: article.ean,
        quantity ?: article.quantity,
        colorId ?: article.colorId,
        article.articleNumber,
        article.productId,
        size ?: article.size,
        options
    )

    /**
     * Builds the action-sheet entries in display order, with SHOW_ITEM always first and
     * DELETE_ITEM always last. When data is null, only SHOW_ITEM, possibly CHANGE_COUNT, and
     * DELETE_ITEM remain. For example, availableQuantity 3 with two colours, a current colour that
     * has sizes, and a wishlistable product gives SHOW_ITEM, CHANGE_COUNT, CHANGE_SIZE,
     * CHANGE_COLOR, ADD_TO_WISHLIST, DELETE_ITEM.
     */
    private fun getArticleActions(data: ProductAdditionalData?, article: BasketArticle): List<BasketItemAction> {
        val actions = mutableListOf<BasketItemAction>()
        actions.add(BasketItemAction.SHOW_ITEM)
        // A quantity of 0 or 1 offers no count change.
        if (article.availableQuantity > 1) {
            actions.add(BasketItemAction.CHANGE_COUNT)
        }
        if (data?.type == ProductType.GIFTCARD) {
            actions.add(BasketItemAction.CHANGE_VALUE)
        }
        data?.colors?.let { colors ->
            val currentColor = colors.firstOrNull { it.colorId == article.colorId }
            // Size change requires the article's colorId to be among the product colours and that
            // colour to have sizes.
            if (currentColor != null && currentColor.hasSizes) {
                actions.add(BasketItemAction.CHANGE_SIZE)
            }
            // Colour change needs at least two colours, one of which is the current one.
            if (colors.size > 1) {
                actions.add(BasketItemAction.CHANGE_COLOR)
            }
        }
        if (data != null && data.isWishlistable) {
            actions.add(BasketItemAction.ADD_TO_WISHLIST)
        }
        actions.add(BasketItemAction.DELETE_ITEM)
        return actions
    }

    /**
     * The return type is Any because the branches yield a Job or Unit; callers ignore it. Any
     * sold-out article sends the basket to the last branch. For example, no active articles and
     * one sold-out article still shows content, then checks the onboarding.
     */
    private fun handleBasket(basket: Basket, hasTaxes: Boolean, isLoginPossible: Boolean): Any = when {
        basket.articles.isEmpty() && basket.soldOutArticles.isEmpty() -> loadEmptyBasket()
        basket.articles.isNotEmpty() && basket.soldOutArticles.isEmpty() -> showBasket(basket, hasTaxes, isLoginPossible)
        else -> {
            showBasket(basket, hasTaxes, isLoginPossible)
            showSoldOutOnboarding(localConfigRepository.soldOutOnboardingShown)
        }
    }

    // Pairs the login prompt visibility with the background result.
    private fun getBackground() =
        getBackgroundUrlUseCase.execute(BackgroundScreen.BASKET).flatMapMerge { background ->
            if (background is DataResult.Error) {
                // A failed background is only reported. The error result itself still travels in
                // the pair and ends up in BasketState.Empty.
                CrashReporter.report(background.throwable, "Error while getting basket background")
            }
            // A failed configuration counts as null, which makes isLoginPromptVisible return
            // false.
            getCountryConfigurationUseCase.execute(Unit).map { configuration ->
                Pair(isLoginPromptVisible((configuration as? DataResult.Success)?.data), background)
            }
        }

    /**
     * Sold-out articles get a fixed menu. Only SHOW_ITEM depends on the article being displayable.
     */
    private fun getSoldOutArticleActions(article: BasketArticle): List<BasketItemAction> {
        val actions = mutableListOf<BasketItemAction>()
        if (article.isDisplayable) {
            actions.add(BasketItemAction.SHOW_ITEM)
        }
        actions.add(BasketItemAction.AVAILABILITY_IN_STORE)
        actions.add(BasketItemAction.ALTERNATIVE_PRODUCTS)
        actions.add(BasketItemAction.EMAIL_NOTIFICATION)
        actions.add(BasketItemAction.DELETE_ITEM)
        return actions
    }

    private fun handleError(error: Throwable) {
        viewModelScope.launch {
            // Any error that is not an EspritException, or has no causedBy, is shown with the
            // UNKNOWN message.
            val causedBy = (error as? EspritException)?.causedBy ?: ErrorCode.UNKNOWN
            _basketActions.emit(BasketAction.ShowError(espritExceptionMessageMapper.getMessage(causedBy)))
        }
    }

    /**
     * The basket is shown only after the country configuration arrives, because the tax and login
     * flags come from its features. A configuration failure is ignored and leaves the basket state
     * as it was.
     */
    private fun onBasketLoaded(basket: Basket): Job =
        getCountryConfigurationUseCase.execute(Unit)
            .onResult({
                handleBasket(
                    basket,
                    it.features.isEnabled(Feature.HAS_TAXES),
                    it.features.isEnabled(Feature.LOGIN_REGISTRATION_ENABLED)
                )
            }, { })
            .launchIn(viewModelScope)

    /**
     * If the login prompt is hidden, recommendations for BASKET_EMPTY are loaded and embedded in
     * the empty state. If it is visible, the empty state carries no recommendations and the flag
     * true. Errors from this chain are ignored.
     */
    private fun loadEmptyBasket(): Job =
        getBackground()
            .switchMap { loginAndBackground ->
                if (!loginAndBackground.first) {
                    getRecommendationsUseCase
                        .execute(RecommendationsParams(listOf(RecommendationsTarget.BASKET_EMPTY)))
                        .mapOnSuccess { recommendations ->
                            BasketState.Empty(loginAndBackground.second, recommendations, false)
                        }
                } else {
                    flow {
                        emit(DataResult.Success(BasketState.Empty(loginAndBackground.second, emptyList(), true)))
                    }
                }
            }
            .onResult({ _basketState.value = it }, { })
            .launchIn(viewModelScope)

    /**
     * The persisted flag makes the onboarding appear only once: it is set right after the first
     * display, and every later call hides it.
     */
    private fun showSoldOutOnboarding(soldOutOnboardingShown: Boolean) {
        if (!soldOutOnboardingShown) {
            _soldOutState.value = SoldOutState.Visible
            localConfigRepository.soldOutOnboardingShown = true
        } else {
            _soldOutState.value = SoldOutState.Hidden
        }
    }

    /**
     * Returned uncollected so callers attach their own handling. It is used both by loadBasket and
     * as the fallback reload in the edit error paths.
     */
    private fun getBasket() =
        getBasketUseCase.execute(Unit)
            .onStart {
                if (_basketState.value != BasketState.Loading) {
                    _basketState.value = BasketState.Loading
                }
            }
            .flatMapOnError { handleBasketError(it) }

    /**
     * Connectivity failures, including timeouts since socket timeouts are InterruptedIOException
     * subclasses, pass through unchanged. handleError then shows a message without logging the
     * user out.
     */
    private fun handleBasketError(result: DataResult.Error) = when (result.throwable) {
        is UnknownHostException -> flow { emit(result) }
        is InterruptedIOException -> flow { emit(result) }
        is ConnectException -> flow { emit(result) }
        else -> {
            // Any other error logs the user out and reloads the basket.
            showEspritError(result.throwable)
            // The reload after logout calls the use case directly rather than getBasket, so its
            // errors are not routed back through this method and cannot loop.
            logoutUserUseCase.execute(Unit).thenFlatMap { getBasketUseCase.execute(Unit) }
        }
    }

    /**
     * A successful add is followed by deleteArticle, which turns this into a move from basket to
     * wishlist. Errors without an error code show nothing.
     */
    private fun addToWishlist(article: BasketArticle) {
        addWishlistItemUseCase.execute(WishlistArticle(article))
            .flatMapOnError { error ->
                showEspritError(error.throwable)
                flow { emit(error) }
            }
            .onResult({
                deleteArticle(article)
                analyticsService.trackAddToWishlist(toAnalyticsProduct(AnalyticsListType.BASKET, article))
            }, { })
            .launchIn(viewModelScope)
    }

    private suspend fun openProduct(article: BasketArticle) {
        when (article.availability) {
            // For a colour or size that is sold out, only the product id is sent, so no variant is
            // preselected. Otherwise the ean and any gift card option value, or null, go along.
            ArticleAvailability.COLOR_SOLD_OUT, ArticleAvailability.SIZE_SOLD_OUT ->
                _basketActions.emit(BasketAction.OpenProduct(article.productId))
            else -> _basketActions.emit(
                BasketAction.OpenProduct(
                    article.productId,
                    article.ean,
                    article.options.firstOrNull { it.type == ArticleOption.Type.GIFTCARD }?.value
                )
            )
        }
    }

    /**
     * Returns true only for an EspritException with a causedBy code. The error event is emitted in
     * a separate coroutine, so callers get the boolean at once and can choose their fallback.
     */
    private fun showEspritError(error: Throwable): Boolean {
        val causedBy = (error as? EspritException)?.causedBy
        if (causedBy != null) {
            viewModelScope.launch {
                _basketActions.emit(BasketAction.ShowError(espritExceptionMessageMapper.getMessage(causedBy)))
            }
            return true
        }
        return false
    }

    /**
     * The prompt shows only when the user is neither logged in nor a guest and the login feature
     * is on. A null configuration makes the answer false.
     */
    private fun isLoginPromptVisible(countryConfiguration: CountryConfiguration?): Boolean {
        val loginEnabled =
            countryConfiguration?.features?.isEnabled(Feature.LOGIN_REGISTRATION_ENABLED) ?: false
        return !memberRepository.isLoggedIn() && !memberRepository.isGuest() && loginEnabled
    }

    /**
     * Every call replaces the wishlist-count observer and reloads the basket, whether entering or
     * leaving fullscreen.
     */
    fun onFullscreenChanged(isFullscreen: Boolean) {
        wishlistCountJob?.cancel()
        if (isFullscreen) {
            wishlistCountJob = wishlistUpdateService.observeWishlistCount()
                .onEach { _wishlistState.value = WishlistState.Visible(it) }
                .launchIn(viewModelScope)
        } else {
            _wishlistState.value = WishlistState.Hidden
        }
        loadBasket()
    }

    fun addCoupon(coupon: String): Job =
        addCouponToBasketUseCase.execute(coupon)
            .onStart { _couponState.value = CouponState.Loading }
            .onResult({
                _couponState.value = CouponState.Idle
                onBasketLoaded(it)
            }, { error ->
                _couponState.value = CouponState.Idle
                // The state is set to Idle first and then possibly overwritten. StateFlow
                // conflates values, so collectors may see only Invalid. Any other failure shows
                // the generic message and is reported as a BasketCouponException that keeps the
                // original message.
                if (error is EspritException && error.causedBy == ErrorCode.INVALID_REQUEST_PARAMETERS) {
                    _couponState.value = CouponState.Invalid
                } else {
                    viewModelScope.launch {
                        _basketActions.emit(
                            BasketAction.ShowError(espritExceptionMessageMapper.getMessage(ErrorCode.UNKNOWN))
                        )
                    }
                    CrashReporter.report(
                        BasketCouponException.create(
                            error.message ?: "Error while adding coupon to the basket",
                            ErrorCode.UNKNOWN
                        )
                    )
                }
            })
            .launchIn(viewModelScope)

    /**
     * Public entry for a full reload. Its errors go through handleBasketError before reaching
     * handleError.
     */
    fun loadBasket(): Job =
        getBasket()
            .onResult({ onBasketLoaded(it) }, { handleError(it) })
            .launchIn(viewModelScope)

    fun onArticleAction(article: BasketArticle, action: BasketItemAction) {
        // The article is stored before the coroutine starts. The sheet is hidden before the action
        // is routed. Actions not listed fall through to Unit.
        basketItemEditionRepository.setArticle(article)
        viewModelScope.launch {
            _actionSheetEvents.emit(ActionSheetEvent.Hide)
            when (action) {
                BasketItemAction.SHOW_ITEM -> openProduct(article)
                BasketItemAction.CHANGE_COUNT -> _basketActions.emit(BasketAction.ChangeQuantity(article))
                BasketItemAction.CHANGE_SIZE -> _basketActions.emit(BasketAction.ChangeSize(article))
                BasketItemAction.CHANGE_COLOR -> _basketActions.emit(BasketAction.ChangeColor(article))
                // addToWishlist starts its own flow and does not suspend this coroutine.
                BasketItemAction.ADD_TO_WISHLIST -> addToWishlist(article)
                BasketItemAction.DELETE_ITEM -> _basketActions.emit(BasketAction.DeleteItem(article))
                BasketItemAction.AVAILABILITY_IN_STORE -> _basketActions.emit(
                    BasketAction.CheckStoreAvailability(toStoreAvailabilityProduct(article))
                )
                BasketItemAction.EMAIL_NOTIFICATION -> _basketActions.emit(
                    BasketAction.NotifyWhenAvailable(article.ean, article.size)
                )
                BasketItemAction.ALTERNATIVE_PRODUCTS -> _basketActions.emit(
                    BasketAction.ShowAlternatives(article.productId)
                )
                BasketItemAction.CHANGE_VALUE -> _basketActions.emit(
                    BasketAction.ChangeGiftCardValue(
                        article,
                        article.options.firstOrNull { it.type == ArticleOption.Type.GIFTCARD }?.value
                    )
                )
                else -> Unit
            }
        }
    }

    fun onArticleClicked(article: BasketArticle) {
        // Clicks on sold-out articles are ignored; those items are reached through their own menu.
        if (!article.isSoldOut) {
            viewModelScope.launch {
                openProduct(article)
            }
        }
    }

    /**
     * Loading is emitted when collection starts. Because every result is mapped to Success, a
     * failed additional-data lookup still opens the sheet with the reduced action list from a null
     * data argument.
     */
    fun onArticleMenuClicked(article: BasketArticle) {
        val additionalData = getProductAdditionalDataUseCase.execute(article.productId)
            .onStart { _actionSheetEvents.emit(ActionSheetEvent.Loading) }
        additionalData
            .map { result ->
                DataResult.Success(getArticleActions((result as? DataResult.Success)?.data, article))
            }
            .onResult({ options ->
                viewModelScope.launch {
                    _actionSheetEvents.emit(ActionSheetEvent.Show(article, options))
                }
            }, { })
            .launchIn(viewModelScope)
    }

    /**
     * Checkout is disabled while the configuration loads and re-enabled on both outcomes. On
     * success, OpenCheckout carries whether the login prompt should be shown.
     */
    fun startCheckout() {
        getCountryConfigurationUseCase.execute(Unit)
            .onStart { _checkoutState.value = CheckoutState.Disabled() }
            .onResult({ configuration ->
                _checkoutState.value = CheckoutState.Enabled
                viewModelScope.launch {
                    _basketActions.emit(BasketAction.OpenCheckout(isLoginPromptVisible(configuration)))
                }
            }, { error ->
                _checkoutState.value = CheckoutState.Enabled
                CrashReporter.report(error, "Error while getting Checkout data")
                viewModelScope.launch {
                    _basketActions.emit(
                        BasketAction.ShowError(espritExceptionMessageMapper.getMessage(ErrorCode.UNKNOWN))
                    )
                }
            })
            .launchIn(viewModelScope)
    }

    /**
     * Uses the same Loading, error-reload and onBasketLoaded path as updateArticle, for the whole
     * list in one call.
     */
    fun deleteSoldOutArticles(soldoutList: List<BasketArticle>) {
        deleteBasketItemUseCase.execute(soldoutList)
            .onStart { _basketState.value = BasketState.Loading }
            .flatMapOnError { error ->
                if (showEspritError(error.throwable)) getBasket() else flow { emit(error) }
            }
            .onResult({ onBasketLoaded(it) }, { handleError(it) })
            .launchIn(viewModelScope)
    }

    fun changeColor(article: BasketArticle, newColor: ProductColor): Job =
        updateArticle(createUpdateParams(article, colorId = newColor.colorId))

    /**
     * Replaces the options with a single GIFTCARD option holding the new value. Every other
     * attribute keeps the article's current value.
     */
    fun changeGiftCardValue(article: BasketArticle, newOption: String): Job =
        updateArticle(
            createUpdateParams(
                article,
                options = listOf(ArticleOption(ArticleOption.Type.GIFTCARD, newOption))
            )
        )

    fun changeQuantity(article: BasketArticle, newQuantity: Int): Job =
        updateArticle(createUpdateParams(article, quantity = newQuantity))

    fun changeSize(article: BasketArticle, newSize: String): Job =
        updateArticle(createUpdateParams(article, size = newSize))

    fun onRecommendationClicked(
        recommendation: Recommendation,
        recommendationUUID: String?,
        recommendationsTarget: RecommendationsTarget?
    ) {
        val scoringParams =
            RecommendationScoringParams(recommendationsTarget, recommendationUUID, recommendation.productId)
        // Scoring is called before OpenProduct in the same coroutine.
        viewModelScope.launch {
            sendOpenRecommendationScoringUseCase.execute(scoringParams)
            _basketActions.emit(BasketAction.OpenProduct(recommendation.productId))
        }
    }

    fun onSoldOutArticleMenuClicked(article: BasketArticle) {
        viewModelScope.launch {
            _actionSheetEvents.emit(ActionSheetEvent.Loading)
            // The actions are computed locally, so Show follows Loading immediately with no remote
            // call.
            _actionSheetEvents.emit(ActionSheetEvent.Show(article, getSoldOutArticleActions(article)))
        }
    }

    /**
     * On the basket tab, login visibility depends only on the feature flag, and Visible carries no
     * loyalty points. The sold-out tab always hides login. Selecting any tab hides the sold-out
     * onboarding.
     */
    fun onTabSelected(basketTabType: BasketTabType) {
        if (basketTabType == BasketTabType.BASKET) {
            _basketTabState.value = TabState.Basket
            getCountryConfigurationUseCase.execute(Unit)
                .onResult({
                    _loginState.value = if (it.features.isEnabled(Feature.LOGIN_REGISTRATION_ENABLED)) {
                        LoginState.Visible()
                    } else {
                        LoginState.Hidden
                    }
                }, { })
                .launchIn(viewModelScope)
        } else if (basketTabType == BasketTabType.SOLD_OUT) {
            _loginState.value = LoginState.Hidden
            _basketTabState.value = TabState.SoldOut
        }
        _soldOutState.value = SoldOutState.Hidden
    }

    fun deleteArticle(article: BasketArticle) {
        deleteBasketItemUseCase.execute(listOf(article))
            .onStart {
                _actionSheetEvents.emit(ActionSheetEvent.Hide)
                _basketState.value = BasketState.Loading
            }
            .flatMapOnError { error ->
                if (showEspritError(error.throwable)) getBasket() else flow { emit(error) }
            }
            .onResult({ onBasketLoaded(it) }, { handleError(it) })
            .launchIn(viewModelScope)
    }

    /**
     * Coupon state is not touched here. Every failure shows the generic UNKNOWN message.
     */
    fun removeCoupon(couponId: String): Job =
        removeCouponFromBasketUseCase.execute(couponId)
            .onResult({ onBasketLoaded(it) }, {
                viewModelScope.launch {
                    _basketActions.emit(
                        BasketAction.ShowError(espritExceptionMessageMapper.getMessage(ErrorCode.UNKNOWN))
                    )
                }
            })
            .launchIn(viewModelScope)
}
