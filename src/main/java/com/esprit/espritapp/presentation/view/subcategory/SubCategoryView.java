/*
 * Screen contract for the sub-category list: showing categories, one-time setup, opening pages,
 * reading the navigation id, and analytics tracking.
 */
package com.esprit.espritapp.presentation.view.subcategory;

import com.esprit.espritapp.domain.model.Category;
import com.esprit.espritapp.presentation.base.MvpView;

import java.util.List;

public interface SubCategoryView extends MvpView {

    /**
     * SubCategoryFragment appends the given categories rather than replacing the list.
     */
    void showSubCategories(List<Category> items);

    void setup();

    void openCategoryOverviewPage(Category category);

    void openCategoryPage(String url);

    long getCategoryNavigationId();

    void trackCategoryWithParam(String categoryName);

    void trackCategory(String categoryAction);
}
