/*
 * Operations CategoryOverviewPresenter performs on its screen. They read the main category id, the
 * selected and invalid tab indexes and the category at an index. They also show the title, the
 * tabs or a single category, the basket badge, the filter icon and its state, and open the filter
 * screen.
 */
package com.esprit.espritapp.presentation.view.categoryoverview;

import com.esprit.espritapp.domain.model.Category;
import com.esprit.espritapp.presentation.base.MvpView;

import java.util.List;

public interface CategoryOverviewView extends MvpView {
    void setup();

    Category getCategory(int index);

    int getInvalidTabIndex();

    int getSelectedTab();

    void showSingleCategory(Category category);

    void showCategories(List<Category> categories);

    void showTabs();

    void hideTabs();

    void showTitle(String title);

    long getMainCategoryId();

    void updateBasketActionBadge(int count);

    void openFilterScreen(long id, String trackingPath);

    void setFilterChecked();

    void setFilterUnchecked();

    void showFilterIcon();
}
