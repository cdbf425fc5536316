package com.esprit.espritapp.presentation.view.basket;

import com.esprit.espritapp.domain.interactor.DeleteBasketItemUseCase;
import com.esprit.espritapp.domain.interactor.GetBasketUseCase;
import com.esprit.espritapp.domain.interactor.GetCheckoutDataUseCase;
import com.esprit.espritapp.domain.interactor.GetProductColorsUseCase;
import com.esprit.espritapp.domain.interactor.GetRecommendationsUseCase;
import com.esprit.espritapp.domain.interactor.UpdateBasketItemAttributeUseCase;
import com.esprit.espritapp.domain.interactor.UpdateBasketItemQuantityUseCase;
import com.esprit.espritapp.domain.interactor.base.SingleUseCase;
import com.esprit.espritapp.domain.model.Article;
import com.esprit.espritapp.domain.model.Basket;
import com.esprit.espritapp.domain.model.BasketArticle;
import com.esprit.espritapp.domain.model.ProductColor;
import com.esprit.espritapp.domain.model.Promotion;
import com.esprit.espritapp.domain.model.Recommendation;
import com.esprit.espritapp.domain.model.RecommendationsResult;
import com.esprit.espritapp.domain.model.RecommendationsTarget;
import com.esprit.espritapp.domain.model.StyleColor;
import com.esprit.espritapp.domain.model.usecase.DeleteBasketItemUseCaseModel;
import com.esprit.espritapp.domain.model.usecase.GetBasketUseCaseModel;
import com.esprit.espritapp.domain.model.usecase.GetCheckoutDataUseCaseModel;
import com.esprit.espritapp.domain.model.usecase.ProductColorUseCaseModel;
import com.esprit.espritapp.domain.model.usecase.RecommendationsUseCaseModel;
import com.esprit.espritapp.domain.model.usecase.UpdateBasketItemUseCaseModel;
import com.esprit.espritapp.domain.repository.BasketItemEditionRepository;
import com.esprit.espritapp.domain.repository.OAuthRepository;
import com.esprit.espritapp.domain.repository.UserRepository;
import com.esprit.espritapp.domain.tracking.Analytics;
import com.esprit.espritapp.domain.util.CollectionUtilsKt;
import com.esprit.espritapp.presentation.base.ContentLoadingPresenter;
import com.esprit.espritapp.presentation.model.mapper.EspritExceptionMessageMapper;

import dagger.internal.Preconditions;

import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import timber.log.Timber;

/**
 * Presenter for the basket screen. An item edit starts by storing the article in
 * BasketItemEditionRepository, and every picker callback acts only while that edition is ongoing.
 * Every basket response goes through handleBasketResult, which also checks for out-of-stock items.
 */
public class BasketPresenter extends ContentLoadingPresenter<BasketView> {
	/**
	 * CHANGE_COLOR is offered only when there are more colors than this. Two colors show the
	 * option; one color does not.
	 */
	private static final int AT_LEAST_ONE_COLOR = 1;
	private final GetBasketUseCase mGetBasketUseCase;
	private final GetRecommendationsUseCase mGetRecommendationsUseCase;
	private final DeleteBasketItemUseCase mDeleteBasketItemUseCase;
	private final UpdateBasketItemAttributeUseCase mUpdateBasketItemAttributeUseCase;
	private final UpdateBasketItemQuantityUseCase mUpdateBasketItemQuantityUseCase;
	private final GetCheckoutDataUseCase mGetCheckoutDataUseCase;
	private final UserRepository mUserRepository;
	private final OAuthRepository mOAuthRepository;
	private final BasketItemEditionRepository mBasketItemEditionRepository;
	private final GetProductColorsUseCase mGetProductColorsUseCase;
	private final EspritExceptionMessageMapper mEspritExceptionMessageMapper;
	private final Analytics mAnalytics;

	public BasketPresenter(GetBasketUseCase getBasketUseCase, GetRecommendationsUseCase getRecommendationsUseCase,
						   DeleteBasketItemUseCase deleteBasketArticleUseCase,
						   UpdateBasketItemAttributeUseCase updateBasketItemAttributeUseCase,
						   UpdateBasketItemQuantityUseCase updateBasketItemQuantityUseCase,
						   GetCheckoutDataUseCase getCheckoutDataUseCase, UserRepository userRepository,
						   OAuthRepository oAuthRepository, BasketItemEditionRepository basketItemEditionRepository,
						   GetProductColorsUseCase getProductColorsUseCase,
						   EspritExceptionMessageMapper espritExceptionMessageMapper, Analytics analytics) {
		mGetBasketUseCase = Preconditions.checkNotNull(getBasketUseCase);
		mGetRecommendationsUseCase = Preconditions.checkNotNull(getRecommendationsUseCase);
		mDeleteBasketItemUseCase = Preconditions.checkNotNull(deleteBasketArticleUseCase);
		mUpdateBasketItemAttributeUseCase = Preconditions.checkNotNull(updateBasketItemAttributeUseCase);
		mUpdateBasketItemQuantityUseCase = Preconditions.checkNotNull(updateBasketItemQuantityUseCase);
		mGetCheckoutDataUseCase = Preconditions.checkNotNull(getCheckoutDataUseCase);
		mUserRepository = Preconditions.checkNotNull(userRepository);
		mOAuthRepository = Preconditions.checkNotNull(oAuthRepository);
		mBasketItemEditionRepository = Preconditions.checkNotNull(basketItemEditionRepository);
		mGetProductColorsUseCase = Preconditions.checkNotNull(getProductColorsUseCase);
		mEspritExceptionMessageMapper = espritExceptionMessageMapper;
		mAnalytics = Preconditions.checkNotNull(analytics);
	}

	@Override
	public void setup() {
		super.setup();
		getView().setupToolbar();
	}

	@Override
	public void resume() {
		super.resume();
		// The basket is reloaded on every resume. The checkout button is re-enabled here because
		// onCheckoutClicked re-enables it only on error.
		loadBasketItems();
		getView().enableCheckoutButton();
	}

	/**
	 * Opens the single product screen to show a single item (from Recommendations)
	 *
	 * @param product The selected {@link Recommendation}
	 */
	void onRecommendationClick(Recommendation product) {
		mAnalytics.basketRecommendationProductClicked();
		getView().openSingleProductView(product.getStyleNumber(), product.getColorId());
	}

	/**
	 * Opens the Login screen.
	 */
	void onLoginClicked() {
		mAnalytics.basketLoginClicked();
		getView().openLoginScreen();
	}

	/**
	 * Opens the registration screen.
	 */
	void onRegisterClicked() {
		mAnalytics.basketRegisterClicked();
		getView().openRegistrationScreen();
	}

	/**
	 * Show the empty View receiving the appropriate view
	 */
	void requestedEmptyScreen(boolean mIsBasketEmpty) {
		// Recommendations are fetched only for a logged-in user. If they fail, the error is only
		// logged and the empty view stays without recommendations.
		if (mIsBasketEmpty) {
			if (mUserRepository.isLoggedIn()) {
				mAnalytics.basketEmptyLoggedInDisplayed();
				getView().showEmptyLoggedIn();
				RecommendationsUseCaseModel model = new RecommendationsUseCaseModel(
						Collections.singletonList(
								RecommendationsTarget.EMPTY_BASKET));
				handleDisposable(mGetRecommendationsUseCase.execute(model)
						.subscribe(this::handleRecommendationsResult,
								throwable -> Timber.e(throwable,
										"Error getting recommendations")));
			} else {
				mAnalytics.basketEmptyLoggedOutDisplayed();
				getView().showEmptyNotLoggedIn();
			}
		} else {
			getView().hideEmptyView();
		}
	}

	/**
	 * When the "Edit" option has been clicked on a BasketItem we then show the menu dialog
	 * and feed it with all the possible alternatives for the current article.
	 *
	 * @param basketArticle that needs to be edited
	 */
	void onBasketItemMenuClicked(BasketArticle basketArticle) {
		getView().showMenuDialog();
		ProductColorUseCaseModel model = new ProductColorUseCaseModel(basketArticle.getStyleNumber());
		// A failed color lookup becomes an empty list, so the dialog still gets SHOW_ITEM and
		// DELETE_ITEM and does not stay on its loader.
		handleDisposable(mGetProductColorsUseCase.execute(model)
				.onErrorReturnItem(Collections.emptyList())
				.map(this::getBasketItemAction)
				.subscribe(basketItemEditionOptions -> getView().showOptions(basketArticle,
																			 basketItemEditionOptions)));
	}

	/**
	 * Opens the single product view from tapping on an item image
	 *
	 * @param basketArticle Article to show
	 */
	void onBasketItemImageClicked(BasketArticle basketArticle) {
		mAnalytics.basketShowProduct();
		getView().openSingleProductView(basketArticle.getStyleNumber(), basketArticle.getColorId());
	}

	/**
	 * When the user selects an option from the Edit menu, we then need to retrieve the selected
	 * {@link BasketItemAction} from the menu and continue the action (again through the activity)
	 * depending on it.
	 *
	 * @param basketArticle User has selected to edit this {@link BasketArticle}
	 * @param action        Action chosen in the {@link MenuDialogWrapper}
	 */
	void onBasketItemAction(BasketArticle basketArticle, BasketItemAction action) {
		getView().hideItemMenuOptions();

		// The article is kept in the repository until a picker result, a cancel or a finished
		// request resets it. An unknown action resets it at once so no edition is left open.
		mBasketItemEditionRepository.startEdition(basketArticle);
		switch (action) {
		case SHOW_ITEM:
			mAnalytics.basketShowProduct();
			getView().openSingleProductView(basketArticle.getStyleNumber(),
											basketArticle.getColorId(),
											basketArticle.getEan());
			break;
		case CHANGE_COUNT:
			mAnalytics.basketEditAmount();
			getView().openQuantityPicker(basketArticle.getMaximumQuantity());
			break;
		case CHANGE_SIZE:
			mAnalytics.basketEditSize();
			getView().openSizePicker(basketArticle.getStyleNumber(),
									 basketArticle.getColorId(),
									 basketArticle.getEan());
			break;
		case CHANGE_COLOR:
			mAnalytics.basketEditColor();
			getView().openColorPicker(basketArticle.getStyleNumber(),
									  basketArticle.getColorId(),
									  basketArticle.getSize());
			break;
		case DELETE_ITEM:
			mAnalytics.basketDelete();
			getView().openDeleteConfirmationDialog();
			break;
		default:
			mBasketItemEditionRepository.reset();
		}
	}

	/**
	 * The user wants to remove an item from the basket. We then get that item from the temporary
	 * repository, and make the call to remove it.
	 */
	void onBasketItemDeleteConfirmed() {
		// Without an ongoing edition, nothing is deleted.
		if (mBasketItemEditionRepository.isEditionOngoing()) {
			BasketArticle mArticleToBeDeleted = mBasketItemEditionRepository.getBasketArticle();

			mAnalytics.basketItemDeleted(mArticleToBeDeleted);
			// The edition is reset after success or error, so a later confirm does nothing until a
			// new edition starts.
			handleDisposable(deleteArticles(Collections.singletonList(mArticleToBeDeleted))
									 .doOnSubscribe(disposable -> showContentLoading())
									 .doAfterTerminate(mBasketItemEditionRepository::reset)
									 .subscribe(this::handleBasketResult, throwable -> {
										 Timber.d(throwable, "Error deleting item from basket");
										 loadBasketItems();
										 getView().showBasketItemUpdateError(
												 mEspritExceptionMessageMapper.transform(throwable));
									 }));
		}
	}

	/**
	 * Close the dialog when user cancels deletion
	 */
	void onBasketItemDeleteCancelled() {
		pickerCanceled();
	}

	/**
	 * Update the new color
	 *
	 * @param color StyleColor
	 */
	void onNewColor(StyleColor color, int quantity, int selected) {
		if (mBasketItemEditionRepository.isEditionOngoing()) {
			BasketArticle basketArticle = mBasketItemEditionRepository.getBasketArticle();
			// Only the color id is replaced; EAN, position, quantity, size and style number are
			// taken from the stored article.
			UpdateBasketItemUseCaseModel model = new UpdateBasketItemUseCaseModel(
					basketArticle.getEan(), basketArticle.getPositionId(), basketArticle.getQuantity(),
					basketArticle.getTrackingPath(), basketArticle.getSize(), color.getId(),
					basketArticle.getStyleNumber());
			handleBasketUpdateDisposable(mUpdateBasketItemAttributeUseCase, model);
		}
	}

	/**
	 * Update the new size
	 *
	 * @param stock Article with the selected size
	 */
	void onNewSize(Article stock) {
		if (mBasketItemEditionRepository.isEditionOngoing()) {
			BasketArticle basketArticle = mBasketItemEditionRepository.getBasketArticle();
			// Only the size is replaced; the color id comes from the stored article.
			UpdateBasketItemUseCaseModel model = new UpdateBasketItemUseCaseModel(
					basketArticle.getEan(), basketArticle.getPositionId(), basketArticle.getQuantity(),
					basketArticle.getTrackingPath(), stock.getSize(), basketArticle.getColorId(),
					basketArticle.getStyleNumber());
			handleBasketUpdateDisposable(mUpdateBasketItemAttributeUseCase, model);
		}
	}

	/**
	 * Update selected quantity on the item displayed on the Basket
	 *
	 * @param quantity new quantity value
	 */
	void onNewQuantity(int quantity) {
		if (mBasketItemEditionRepository.isEditionOngoing()) {
			BasketArticle basketArticle = mBasketItemEditionRepository.getBasketArticle();
			// A quantity change uses the shorter model, with no size, color or style number.
			UpdateBasketItemUseCaseModel model = new UpdateBasketItemUseCaseModel(
					basketArticle.getEan(), basketArticle.getPositionId(), quantity,
					basketArticle.getTrackingPath());
			handleBasketUpdateDisposable(mUpdateBasketItemQuantityUseCase, model);
		}
	}

	/**
	 * Method executed whenever the user input is canceled, as dismiss the temporary item
	 */
	void pickerCanceled() {
		mBasketItemEditionRepository.reset();
	}

	/**
	 * Displays the Checkout screen by getting first the data from the Basket
	 */
	void onCheckoutClicked() {
		// The button stays disabled after a successful request. It is enabled again here only on
		// error, or on the next resume.
		getView().disableCheckoutButton();
		mAnalytics.basketToCheckout();

		GetCheckoutDataUseCaseModel model = new GetCheckoutDataUseCaseModel(
				mAnalytics.getAnalyticsParams(), getView().getBasketId());
		handleDisposable(mGetCheckoutDataUseCase.execute(model)
								 .subscribe(getView()::openCheckout, throwable -> {
									 Timber.e(throwable, "Error getting Checkout data");
									 getView().enableCheckoutButton();
								 }));
	}

	/**
	 * Copies the Promo code
	 */
	void onPromoCodeClicked(Promotion promotion) {
		mAnalytics.basketPromotionBannerClicked();
		getView().copyPromoCode(promotion);
	}

	/**
	 * Calls a {@link SingleUseCase} to update a BasketItem. On success the new Basket is handled,
	 * on error the Basket is loaded again and the error is shown
	 *
	 * @param singleUseCase Update an article Attribute
	 * @param model         Data needed for the Single use Case
	 * @param <T>           Type of data required by {@link SingleUseCase}
	 */
	private <T extends UpdateBasketItemUseCaseModel> void handleBasketUpdateDisposable(
			SingleUseCase<T, Basket> singleUseCase, T model) {
		// On error, the basket is reloaded so the list matches the server, and then the mapped
		// message is shown. The edition is reset after either outcome.
		handleDisposable(singleUseCase.execute(model)
								 .doOnSubscribe(disposable -> showContentLoading())
								 .doOnError(throwable -> loadBasketItems())
								 .doAfterTerminate(mBasketItemEditionRepository::reset)
								 .subscribe(this::handleBasketResult, throwable -> getView().showBasketItemUpdateError(
										 mEspritExceptionMessageMapper.transform(throwable))));
	}

	/**
	 * Displays the empty basket
	 *
	 * @param recommendationsResult Should contain a list with the Empty Basket recommendations
	 */
	private void handleRecommendationsResult(RecommendationsResult recommendationsResult) {
		if (recommendationsResult.hasRecommendations(RecommendationsTarget.EMPTY_BASKET)) {
			getView().setRecommendations(recommendationsResult.getRecommendations(RecommendationsTarget.EMPTY_BASKET));
		}
	}

	/**
	 * Loads the Basket. As it might be the case that the basket only contains out of stock
	 * Articles, the basket should be checked
	 */
	void loadBasketItems() {
		String mBasketId = getView().getBasketId();

		// A failed load shows the empty state, not an error message.
		handleDisposable(mGetBasketUseCase.execute(new GetBasketUseCaseModel(mBasketId))
								 .doOnSubscribe(disposable -> showContentLoading())
								 .subscribe(this::handleBasketResult, throwable -> {
									 Timber.e(throwable, "Failed getting basket");
									 showEmpty();
								 }));
	}

	/**
	 * Delete from the back-end the given list of BasketArticles and handle the updated Basket
	 */
	void processOutOfStockItems(List<BasketArticle> articles) {
		// The returned basket goes through handleBasketResult again. If it still has items with
		// stock 0, the out-of-stock dialog opens again.
		handleDisposable(deleteArticles(articles).doOnSubscribe(disposable -> showContentLoading())
								 .subscribe(this::handleBasketResult, throwable -> {
									 Timber.e(throwable, "Failed removing out of stock items");
									 showEmpty();
								 }));
	}

	/**
	 * Deals with the result of a call to the Basket service. The call can either be a Load Basket,
	 * Update an Article or Delete an Article. The Basket is displayed and checked for out of stock
	 * Articles.
	 *
	 * @param basket New Basket response
	 */
	private void handleBasketResult(Basket basket) {
		List<BasketArticle> articles = basket.getItems();
		// A null or empty item list shows the empty state and skips the stock check.
		if (CollectionUtilsKt.isNullOrEmpty(articles)) {
			showEmpty();
		} else {
			// The basket is displayed on subscribe, before the stock check finishes. The dialog
			// opens only when the Maybe emits a non-empty list; otherwise it completes with
			// nothing.
			handleDisposable(checkForOutOfStockItems(articles).doOnSubscribe(
					disposable -> displayBasket(basket))
									 .subscribe(
											 outOfStockArticles -> getView().openItemsOutOfStockDialog(
													 outOfStockArticles),
											 throwable -> Timber.e(throwable, "error checking basket")));
		}
	}

	/**
	 * Displays the Item on the List of the Items and the updated Basket Value
	 *
	 * @param basket Data containing the Items and the value
	 */
	private void displayBasket(Basket basket) {
		List<BasketArticle> articlesList = basket.getItems();

		// Setting the new articles to the Adapter
		getView().setBasketItems(articlesList);
		getView().setBasketId(basket.getBasketId());

		// Setting the new summary
		getView().setSummary(basket.getBasketValue());
		// The promo bar is updated before showContent, so content never appears with a stale
		// promotion.
		updatePromoBar(basket);

		showContent();

		// User points
		updatePointsInfo(basket.getPoints());
		mAnalytics.basketItemsDisplayed();
	}

	/**
	 * Creates a {@link Single} with the action of deleting the Articles passed
	 *
	 * @param articles Articles to be removed from the Basket in the Back-end
	 * @return the Single for deleting BasketArticles in the back-end
	 */
	private Single<Basket> deleteArticles(List<BasketArticle> articles) {
		// Both single deletions and out-of-stock cleanup use the basket id currently held by the
		// view.
		DeleteBasketItemUseCaseModel model = new DeleteBasketItemUseCaseModel(articles, getView().getBasketId());
		return mDeleteBasketItemUseCase.execute(model);
	}

	/**
	 * Checks if the Basket has any item that is not available on stock
	 *
	 * @param basketItems List of the Items in the Basket
	 * @return If any of the Items is not available on stock, it will return it. Otherwise it will be empty
	 */
	private Maybe<List<BasketArticle>> checkForOutOfStockItems(List<BasketArticle> basketItems) {
		// Only a stock of exactly 0 counts. Stocks [3, 0, 1] emit the one item with 0; stocks [3,
		// 1] give an empty Maybe.
		return Observable.fromIterable(basketItems)
				.filter(basketItem -> basketItem.getStock() == 0)
				.toList()
				.filter(outOfStockItems -> !outOfStockItems.isEmpty());
	}

	/**
	 * Shows the promotion of the first Basket item having one, hides the PromoBar otherwise
	 *
	 * @param basket Basket
	 */
	private void updatePromoBar(Basket basket) {
		// The bar is hidden first so a promotion from the previous basket does not remain. Only
		// the first article with a promotion is shown.
		getView().hidePromoCode();
		for (BasketArticle article : basket.getItems()) {
			if (article.getPromotion() != null) {
				getView().showPromoCode(article.getPromotion());
				break;
			}
		}
	}

	/**
	 * Notify the View to shown/removed depending on the User's current login state
	 *
	 * @param points of the current User
	 */
	private void updatePointsInfo(int points) {
		// Points are passed in both states; only the view method differs.
		if (mUserRepository.isLoggedIn()) {
			getView().setPointsInfo(points);
		} else {
			getView().setPointsInfoLoggedOut(points);
		}
	}

	/**
	 * Builds the edit options; quantity and size only when colors are known, color only when
	 * there is more than one
	 */
	private LinkedList<BasketItemAction> getBasketItemAction(List<? extends ProductColor> productColors) {
		// The order matters because MenuDialogWrapper maps a list position back to an action. One
		// color gives SHOW_ITEM, CHANGE_COUNT, CHANGE_SIZE, DELETE_ITEM; null or empty gives
		// SHOW_ITEM, DELETE_ITEM.
		LinkedList<BasketItemAction> basketItemActions = new LinkedList<>();
		basketItemActions.add(BasketItemAction.SHOW_ITEM);
		if (productColors != null && !productColors.isEmpty()) {
			basketItemActions.add(BasketItemAction.CHANGE_COUNT);
			basketItemActions.add(BasketItemAction.CHANGE_SIZE);
			if (productColors.size() > AT_LEAST_ONE_COLOR) {
				basketItemActions.add(BasketItemAction.CHANGE_COLOR);
			}
		}
		basketItemActions.add(BasketItemAction.DELETE_ITEM);
		return basketItemActions;
	}

}
