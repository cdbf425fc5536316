/*
 * View contract for the basket container: one callback to navigate back.
 */
package com.esprit.espritapp.presentation.view.basket;

import com.esprit.espritapp.presentation.base.MvpView;

public interface BasketContainerView extends MvpView {
	void goBack();
}
