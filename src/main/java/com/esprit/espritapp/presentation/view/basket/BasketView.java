/*
 * View contract driven by BasketPresenter: it renders the basket list, summary, points, promo bar
 * and empty states, and opens the pickers, dialogs and screens used by the edit flow. The
 * presenter reads the basket id from here for every load, delete and checkout request.
 */
package com.esprit.espritapp.presentation.view.basket;

import com.esprit.espritapp.domain.model.BasketArticle;
import com.esprit.espritapp.domain.model.CheckoutData;
import com.esprit.espritapp.domain.model.Promotion;
import com.esprit.espritapp.domain.model.Recommendation;
import com.esprit.espritapp.presentation.base.ContentLoadingView;
import com.esprit.espritapp.presentation.base.MvpView;

import java.util.List;

public interface BasketView extends MvpView, ContentLoadingView {
	String getBasketId();

	/**
	 * Called with the id of each displayed basket, so later requests use the id the server last
	 * returned.
	 */
	void setBasketId(String basketId);

	void setSummary(String basketValue);

	void openCheckout(CheckoutData checkout);

	/**
	 * Disabled when checkout is clicked; enableCheckoutButton undoes it on resume or when fetching
	 * checkout data fails.
	 */
	void disableCheckoutButton();

	void enableCheckoutButton();

	void setBasketItems(List<BasketArticle> basketItems);

	void setRecommendations(List<Recommendation> recommendations);

	void showEmptyLoggedIn();

	void showEmptyNotLoggedIn();

	void setPointsInfo(int points);

	void setPointsInfoLoggedOut(int points);

	/**
	 * Opened only after the presenter has started an edition for the chosen article, which its
	 * later quantity, size or color updates depend on.
	 */
	void openQuantityPicker(int maximumQuantity);

	void openSizePicker(String styleNumber, String colorId, String ean);

	void openColorPicker(String styleNumber, String colorId, String size);

	void openSingleProductView(String styleNumber, String colorId);

	void openSingleProductView(String styleNumber, String colorId, String ean);

	void openDeleteConfirmationDialog();

	void openItemsOutOfStockDialog(List<BasketArticle> outOfStockItems);

	void setupToolbar();

	void showMenuDialog();

	/**
	 * The show and delete actions are always present; quantity and size appear only when colors
	 * are known, and color only when there are two or more.
	 */
	void showOptions(final BasketArticle basketItem, List<BasketItemAction> actions);

	void hideItemMenuOptions();

	void hideEmptyView();

	void showPromoCode(Promotion promotion);

	void hidePromoCode();

	void copyPromoCode(Promotion promotion);

	void openLoginScreen();

	void openRegistrationScreen();

	void showBasketItemUpdateError(String message);
}
