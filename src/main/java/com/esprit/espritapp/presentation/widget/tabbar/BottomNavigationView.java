/*
 * Contract a presenter uses to drive a bottom tab bar: read the selected tab, select or navigate
 * to each named tab, set and read an isApac flag, check for a basket tab, and push basket and
 * specials counts.
 */
package com.esprit.espritapp.presentation.widget.tabbar;

import com.esprit.espritapp.presentation.base.MvpView;

public interface BottomNavigationView extends MvpView {
    /**
     * Returns the tab type nested in BottomBarNavigationWidget, so callers compare against its
     * values.
     */
    BottomBarNavigationWidget.Tab getSelectedTab();

    void selectHomeTab();

    void navigateToHomeTab();

    void selectCategoryTab();

    void navigateToCategoryTab();

    void selectScanTab();

    void navigateToScanTab();

    void selectMyAccountTab();

    void navigateToMyAccountTab();

    void selectInspirationTab();

    void navigateToInspirationTab();

    void selectBasketTab();

    void navigateToBasketTab();

    void selectFirstTab();

    void navigateToFirstTab();

    void navigateToStorefinderTab();

    void setIsApac(boolean isApac);

    boolean isApac();

    boolean hasBasketTab();

    void setBasketCount(int basketCount);

    void setSpecialsCount(int specialsCount);
}
