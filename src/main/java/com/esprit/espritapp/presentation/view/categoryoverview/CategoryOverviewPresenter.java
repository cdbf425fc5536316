/*
 * Loads the main category and tells CategoryOverviewView to show either one frame, when there are
 * no subcategories, or one tab per subcategory. It also keeps the basket badge current while the
 * screen is resumed and maintains the filter icon and the analytics page name. The order is fixed:
 * setup resets filters, sets up the view, then loads. Resume subscribes to basket updates and
 * pause disposes that subscription. Filter actions find the current category through
 * getSelectedTabIndex.
 */
package com.esprit.espritapp.presentation.view.categoryoverview;

import com.esprit.espritapp.data.tracking.AnalyticsKeys;
import com.esprit.espritapp.domain.interactor.GetCategoryUseCase;
import com.esprit.espritapp.domain.model.Category;
import com.esprit.espritapp.domain.repository.FilterRepository;
import com.esprit.espritapp.domain.service.BasketUpdateService;
import com.esprit.espritapp.domain.tracking.Analytics;
import com.esprit.espritapp.domain.util.CollectionUtilsKt;
import com.esprit.espritapp.presentation.base.MvpBasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableSingleObserver;

import java.util.List;

import timber.log.Timber;

public class CategoryOverviewPresenter extends MvpBasePresenter<CategoryOverviewView> {

  private final GetCategoryUseCase mGetCategoryUseCase;
  private final FilterRepository mFilterRepository;
  private final BasketUpdateService mBasketUpdateService;
  private final Analytics mAnalytics;
  /**
   * Basket-badge subscription; it is non-null only between resume and pause.
   */
  private Disposable mDisposable;

  public CategoryOverviewPresenter(GetCategoryUseCase getCategoryUseCase, FilterRepository filterRepository, BasketUpdateService basketUpdateService, Analytics analytics) {
    mGetCategoryUseCase = getCategoryUseCase;
    mFilterRepository = filterRepository;
    mBasketUpdateService = basketUpdateService;
    mAnalytics = analytics;
  }

  @Override
  public void setup() {
    super.setup();
    mFilterRepository.reset();
    getView().setup();
    loadCategories();
  }

  @Override
  public void resume() {
    // Disposes any earlier subscription first, so calling resume twice never leaves two
    // subscriptions updating the badge.
    cancelUpdateBasket();
    mDisposable = mBasketUpdateService.getBasketUpdatedObservable()
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(basketSize -> getView().updateBasketActionBadge(basketSize),
        throwable -> Timber.e("Error updating basket count"));
  }

  @Override
  public void pause() {
    cancelUpdateBasket();
  }

  /**
   * Safe to call repeatedly; nulling the field makes later calls do nothing.
   */
  private void cancelUpdateBasket() {
    if (mDisposable != null) {
      mDisposable.dispose();
      mDisposable = null;
    }
  }

  /**
   * Fetches the category for the view's main category id and passes the subscription to
   * handleDisposable. On error it only logs, and the view is left as it was.
   */
  public void loadCategories() {
    handleDisposable(mGetCategoryUseCase.execute(getView().getMainCategoryId())
      .subscribeWith(new DisposableSingleObserver<Category>() {
          @Override
          public void onSuccess(Category category) {
            getView().showTitle(category.getName());

            final List<Category> subCategories = category.getSubCategories();
            if (subCategories.isEmpty()) {
              // directly add frame fragment for main category
              getView().hideTabs();
              getView().showSingleCategory(category);
            } else {
              // show page sliding tab strip and pages
              getView().showTabs();
              getView().showCategories(subCategories);
            }

            // The page name is the tracking path plus the overview suffix; onFiltersResult sets
            // the same value again.
            mAnalytics.setPageName(category.getTrackingPath() + AnalyticsKeys.Path.OVERVIEW);
            showFilterIcon();
          }

          @Override
          public void onError(Throwable e) {
            Timber.e(e, "Getting categories failed");
          }
        }
      )
    );
  }

  void onFiltersClicked() {
    CategoryOverviewView view = getView();
    final Category category = view.getCategory(getSelectedTabIndex());
    view.openFilterScreen(category.getRedirectNavigationId(), category.getTrackingPath());

    mAnalytics.trackAction(category.getTrackingPath() + AnalyticsKeys.Path.OVERVIEW
        + AnalyticsKeys.Path.FILTER_AND_SORT + AnalyticsKeys.Action.OPEN);
  }

  /**
   * Uses tab 0 when the view reports its invalid tab index as the selected one. For example, if
   * both return -1 the result is 0, while a selected tab of 2 stays 2.
   */
  int getSelectedTabIndex() {
    int selectedTab = getView().getSelectedTab();
    int invalidTab = getView().getInvalidTabIndex();
    if (invalidTab == selectedTab) {
      selectedTab = 0;
    }
    return selectedTab;
  }

  void onTabSelected(int tabIndex) {
    final Category category = getView().getCategory(tabIndex);
    mAnalytics.subcategoryTabSelected(tabIndex, category);
    updateFilterIcon(category.getRedirectNavigationId());
  }

  /**
   * Handles the filter screen's result. The page name is always restored, but the icon is
   * refreshed only when filters were applied, so a cancel leaves the icon unchanged.
   */
  public void onFiltersResult(boolean filtersApplied) {
    final Category category = getView().getCategory(getSelectedTabIndex());
    mAnalytics.setPageName(category.getTrackingPath() + AnalyticsKeys.Path.OVERVIEW);
    if (filtersApplied) {
      updateFilterIcon(category.getRedirectNavigationId());
    }
  }

  /**
   * The icon is checked only when the repository returns a non-null, non-empty collection of
   * applied filters for this navigation id.
   */
  private void updateFilterIcon(final long navigationId) {
    boolean hasFilters = !CollectionUtilsKt.isNullOrEmpty(mFilterRepository.getAppliedFilters(navigationId));
    if (hasFilters) {
      getView().setFilterChecked();
    } else {
      getView().setFilterUnchecked();
    }
  }

  private void showFilterIcon() {
    getView().showFilterIcon();
  }
}
