/*
 * Presenter that answers a back request by telling its attached view to go back.
 */
package com.esprit.espritapp.presentation.view.basket;

import com.esprit.espritapp.presentation.base.MvpBasePresenter;

public class BasketContainerPresenter extends MvpBasePresenter<BasketContainerView> {

	public void onBackPressed() {
		getView().goBack();
	}
}
