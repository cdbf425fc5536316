/*
 * Contract between CategoryOverviewFramePresenter and its screen: the view supplies the category
 * id, tracking path and paging state, and receives product pages, filter tags and navigation
 * requests.
 */
package com.esprit.espritapp.presentation.view.categoryframe;

import com.esprit.espritapp.domain.model.FilterTag;
import com.esprit.espritapp.domain.model.ProductOverview;
import com.esprit.espritapp.presentation.base.ContentLoadingView;
import com.esprit.espritapp.presentation.base.MvpView;

import java.util.List;
import java.util.Set;

public interface CategoryOverviewFrameView
    extends MvpView, ContentLoadingView {


  void setup();

  int getItemCount();

  int getCurrentPage();

  void setCurrentPage(int page);

  int getMaxPages();

  void setMaxPages(int maxPage);

  void resetPage();

  /**
   * A null list tells the view that no further pages follow.
   */
  void showProductOverviews(List<ProductOverview> overviews);

  void removeAllProductOverviews();

  Long getCategoryId();

  void openProductOverview(String productId, String styleId);

  void showFilterTags(Set<FilterTag> filterTags);

  void hideFilterTags();

  String getTrackingPath();
}
