/*
 * Lets a host hand the CategoryOverviewSubComponent to the category overview frames it contains.
 */
package com.esprit.espritapp.presentation.view.categoryoverview;

import com.esprit.espritapp.presentation.di.categoryoverview.CategoryOverviewSubComponent;

public interface CategoryOverviewFrameContainer {
  CategoryOverviewSubComponent getCategoryOverviewComponent();
}
