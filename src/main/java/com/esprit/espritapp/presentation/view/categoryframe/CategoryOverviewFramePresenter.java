/*
 * Loads and shows pages of product overviews for one category, asking GetProductOverviewUseCase
 * for each page with the sorters and filters that the FilterRepository holds for the view's
 * category id. The paging state lives in the view. setup sets it to 0 of 1, every non-empty
 * response replaces it with the server's paging, and loadMoreContent compares the next page number
 * against the maximum. Each new request first disposes the previous subscription. Changing filters
 * or removing a tag clears the list and reloads from page 1, and the tag bar is refreshed when
 * that page arrives. Product clicks and removed tags go to Analytics, and failures are logged to
 * Crashlytics with the request state.
 */
package com.esprit.espritapp.presentation.view.categoryframe;

import com.crashlytics.android.Crashlytics;
import com.esprit.espritapp.data.tracking.AnalyticsKeys;
import com.esprit.espritapp.domain.interactor.GetProductOverviewUseCase;
import com.esprit.espritapp.domain.model.FilterTag;
import com.esprit.espritapp.domain.model.MetadataType;
import com.esprit.espritapp.domain.model.Paging;
import com.esprit.espritapp.domain.model.ProductOverview;
import com.esprit.espritapp.domain.model.ProductOverviewPage;
import com.esprit.espritapp.domain.model.usecase.ProductOverviewUseCaseModel;
import com.esprit.espritapp.domain.repository.FilterRepository;
import com.esprit.espritapp.domain.tracking.Analytics;
import com.esprit.espritapp.domain.util.CollectionUtilsKt;
import com.esprit.espritapp.domain.util.TextToolsKt;
import com.esprit.espritapp.presentation.base.ContentLoadingPresenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableSingleObserver;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import retrofit2.HttpException;

import timber.log.Timber;

public class CategoryOverviewFramePresenter
    extends ContentLoadingPresenter<CategoryOverviewFrameView> {

  /**
   * Page numbers sent to the use case start at 1, and only this page controls the filter tag
   * refresh and the empty state.
   */
  private static final int FIRST_PAGE = 1;

  /**
   * The current page before anything has loaded, so that loadMoreContent computes 0 + 1 = 1 as the
   * next page.
   */
  private static final int INITIAL_PAGE = 0;

  /**
   * Lets page 1 pass canLoadMore before the server has reported any paging: next page 1 <= 1.
   */
  private static final int DEFAULT_MAX_PAGE = 1;

  private final GetProductOverviewUseCase mGetProductOverviewUseCase;
  private final FilterRepository mFilterRepository;
  private final Analytics mAnalytics;

  /**
   * The subscription of the latest request, kept so the next loadContentInternal can dispose it
   * before starting another.
   */
  private Disposable mDisposableCache;

  public CategoryOverviewFramePresenter(final GetProductOverviewUseCase getProductOverviewUseCase,
      final FilterRepository filterRepository, final Analytics analytics) {
    mGetProductOverviewUseCase = getProductOverviewUseCase;
    mFilterRepository = filterRepository;
    mAnalytics = analytics;
  }

  /**
   * Resets the paging state of the view and lets it set itself up.
   */
  @Override
  public void setup() {
    super.setup();

    getView().setCurrentPage(INITIAL_PAGE);
    getView().setMaxPages(DEFAULT_MAX_PAGE);
    getView().setup();
  }


  /** Called when the user clicked on a specific product. */
  void onProductTileSelected(String productId, String styleId) {
    trackProductSelection();
    getView().openProductOverview(productId, styleId);
  }

  /** Loads the first page, showing the content loader. */
  void loadContent() {
    loadContentInternal(true, FIRST_PAGE);
  }

  /** Loads the next page if there is one, otherwise tells the view that no more items follow. */
  void loadMoreContent() {
    // Example: current page 2 and max 3 gives next page 3, which is loaded; current page 3 gives 4
    // > 3, so the view is told the list has ended.
    int nextPageToDownload = getView().getCurrentPage() + 1;
    if (canLoadMore(nextPageToDownload)) {
      loadContentInternal(false, nextPageToDownload);
    } else {
      // A null list, not an empty one, is the end-of-list signal; the 404 path for later pages
      // sends the same value.
      getView().showProductOverviews(null);
    }
  }

  private boolean canLoadMore(int nextPageToDownload) {
    // The bound is inclusive, so the last page reported by the server is still requested.
    return nextPageToDownload <= getView().getMaxPages();
  }

  /**
   * Fetches the given page of product overviews with the currently applied filters and sorters.
   * With showContentLoader set, the content loader is shown while loading; otherwise the
   * already shown content stays visible.
   */
  private void loadContentInternal(final boolean showContentLoader, final int pageToDownload) {

    if (showContentLoader) {
      showContentLoading();
    }

    // The model is built at call time from the repository, so the request uses the filters applied
    // at that moment; a null sorter or filter string means that kind is not applied.
    final ProductOverviewUseCaseModel model =
        new ProductOverviewUseCaseModel(getView().getCategoryId(), pageToDownload, getSortBrand(),
            getSortOther(), getSizeIds(), getFitIds(), getColorIds());

    // Disposes any request still running before a new one starts, so results from older filters or
    // pages are not delivered.
    if (mDisposableCache != null) {
      disposeAndClear(mDisposableCache);
      mDisposableCache = null;
    }

    // The subscription is passed through handleDisposable and also kept in mDisposableCache, so
    // the next load can dispose it early.
    mDisposableCache = handleDisposable(
        mGetProductOverviewUseCase.execute(model)
            .subscribeWith(new DisposableSingleObserver<ProductOverviewPage>() {
              @Override
              public void onSuccess(ProductOverviewPage productOverviewPage) {
                final List<ProductOverview> newProductOverviews =
                    productOverviewPage.getStyles();
                // Whether this is page 1 decides two things: whether the tag bar refreshes, and
                // whether an empty result means an empty screen.
                final boolean isFirstPage = pageToDownload == FIRST_PAGE;

                if (isFirstPage) {
                  // Filters only change right before a page-1 load, so refreshing the tags here
                  // keeps them in step with the results shown.
                  refreshFilterTags();
                }

                // An IndexOutOfBoundsException from the view's list update is logged with paging
                // and filter details instead of crashing; the paging update below still runs.
                try {
                  getView().showProductOverviews(newProductOverviews);
                } catch (final IndexOutOfBoundsException indexOutOfBoundsException) {
                  Timber.e(indexOutOfBoundsException);
                  logException(indexOutOfBoundsException, newProductOverviews, model);
                }

                // Paging changes only on a non-empty page. An empty later page leaves the current
                // and max page as they were and still reaches showContent below.
                if (!newProductOverviews.isEmpty()) {
                  final Paging paging = productOverviewPage.getPaging();
                  getView().setCurrentPage(paging.getCurrentPage());
                  getView().setMaxPages(paging.getTotalPageAmount());
                } else if (isFirstPage) {
                  //First page is empty, show empty
                  showEmpty();
                  // Returning here skips showContent, so the empty state stays on screen.
                  return;
                }

                // Loads of later pages never showed the loader, so there is nothing to switch back
                // from.
                if (showContentLoader) {
                  showContent();
                }
              }

              @Override
              public void onError(Throwable throwable) {
                // Every error is logged, but only an HTTP 404 changes the screen: page 1 shows the
                // empty state and a later page ends the list. Other errors leave the view as it
                // is.
                Timber.e(throwable, "Error loading category overview");
                logException(throwable, null, model);
                if (throwable instanceof HttpException) {
                  if (((HttpException) throwable).code() == 404) {

                    if (pageToDownload == FIRST_PAGE) {
                      showEmpty();
                    } else {
                      getView().showProductOverviews(null);
                    }
                  }
                }
              }
            }));
  }

  /**
   * A false result means the filter screen changed nothing, so the current list and paging are
   * kept.
   */
  void onFilterResult(final boolean filtersChanged) {
    if (filtersChanged) {
      refreshFilterTags();
      getView().resetPage();
      getView().removeAllProductOverviews();
      loadContentInternal(true, FIRST_PAGE);
    }
  }

  /**
   * Brand and OTHER tags are sorters and are cleared through updateAppliedSorter; every other type
   * is a filter, switched off with false.
   */
  void onFilterTagRemoved(final FilterTag removedFilterTag) {
    if (removedFilterTag.isOfType(MetadataType.BRAND) || removedFilterTag.isOfType(
        MetadataType.OTHER)) {
      mFilterRepository.updateAppliedSorter(getView().getCategoryId(), removedFilterTag);
    } else {
      mFilterRepository.updateAppliedFilter(getView().getCategoryId(), removedFilterTag, false);
    }

    // Hides the tag bar at once when nothing is left; otherwise the bar is refreshed when page 1
    // arrives.
    if (CollectionUtilsKt.isNullOrEmpty(getAllFilterTags())) {
      getView().hideFilterTags();
    }

    getView().resetPage();
    getView().removeAllProductOverviews();
    loadContentInternal(true, FIRST_PAGE);

    trackRemovedTag(removedFilterTag);
  }

  /**
   * An empty set hides the bar; otherwise the view gets the whole merged set of sorters and
   * filters.
   */
  private void refreshFilterTags() {
    final Set<FilterTag> allFilterTags = getAllFilterTags();
    if (CollectionUtilsKt.isNullOrEmpty(allFilterTags)) {
      getView().hideFilterTags();
    } else {
      getView().showFilterTags(allFilterTags);
    }
  }

  /**
   * Merges the brand sorter, the other sorter and all applied filters into one set. The result is
   * never null, is empty when nothing is applied, and collapses duplicates by FilterTag equality.
   */
  private Set<FilterTag> getAllFilterTags() {
    final long categoryId = getView().getCategoryId();

    // Despite its name, this set holds the applied filters of every type; getIds is where they are
    // split by type.
    final Set<FilterTag> appliedSizeFilters = mFilterRepository.getAppliedFilters(categoryId);
    final FilterTag selectedBrand = mFilterRepository.getAppliedBrandSorter(categoryId);
    final FilterTag selectedOtherSorter = mFilterRepository.getAppliedOtherSorter(categoryId);

    final Set<FilterTag> allFilterTags = new HashSet<>();

    if (selectedBrand != null) {
      allFilterTags.add(selectedBrand);
    }

    if (selectedOtherSorter != null) {
      allFilterTags.add(selectedOtherSorter);
    }

    if (!CollectionUtilsKt.isNullOrEmpty(appliedSizeFilters)) {
      allFilterTags.addAll(appliedSizeFilters);
    }

    return allFilterTags;
  }

  /**
   * Joins the brand tag's item ids with commas. It returns null when no brand is selected or the
   * tag is not applicable, so the request carries no brand sort.
   */
  private String getSortBrand() {
    final FilterTag selectedBrand =
        mFilterRepository.getAppliedBrandSorter(getView().getCategoryId());

    return selectedBrand != null && selectedBrand.isApplicable() ? TextToolsKt.join(
        selectedBrand.getItem().getIds(), ',') : null;
  }

  private String getSortOther() {
    final FilterTag selectedOtherSorter =
        mFilterRepository.getAppliedOtherSorter(getView().getCategoryId());

    // Same rule as getSortBrand, applied to the OTHER sorter.
    return selectedOtherSorter != null && selectedOtherSorter.isApplicable() ? TextToolsKt.join(
        selectedOtherSorter.getItem().getIds(), ',') : null;
  }

  /**
   * The size, fit and color strings each rescan the repository's filter set for their own type.
   */
  private String getSizeIds() {
    return getIds(MetadataType.SIZE);
  }

  private String getFitIds() {
    return getIds(MetadataType.FIT);
  }

  private String getColorIds() {
    return getIds(MetadataType.COLOR);
  }

  /**
   * Example: with a SIZE tag holding ids a and b and a COLOR tag holding c, the SIZE call joins a
   * and b with commas and the COLOR call yields c. It yields null when the repository returns null
   * or no ids of the type are collected.
   */
  private String getIds(MetadataType type){
    final Set<FilterTag> appliedFilters =
        mFilterRepository.getAppliedFilters(getView().getCategoryId());

    if (appliedFilters == null) {
      return null;
    } else {
      final List<String> filterIds = new ArrayList<>();
      for (FilterTag appliedFilter : appliedFilters) {
        if (appliedFilter.isOfType(type)) {
          filterIds.addAll(appliedFilter.getItem().getIds());
        }
      }

      return !TextToolsKt.isTextArrayEmpty(filterIds) ? TextToolsKt.join(filterIds, ',') : null;
    }
  }

  /**
   * The OTHER type is reported as a price reset; a tag of a type outside these five is not
   * reported.
   */
  private void trackRemovedTag(FilterTag filterTag) {
    String categoryPath = getView().getTrackingPath();
    if (filterTag.isOfType(MetadataType.BRAND)) {
      mAnalytics.overviewBrandReset(categoryPath, filterTag.getTrackingId());
    } else if (filterTag.isOfType(MetadataType.OTHER)) {
      mAnalytics.overviewPriceReset(categoryPath, filterTag.getTrackingId());
    } else if (filterTag.isOfType(MetadataType.SIZE)) {
      mAnalytics.overviewSizeReset(categoryPath, filterTag.getTrackingId());
    } else if (filterTag.isOfType(MetadataType.FIT)) {
      mAnalytics.overviewFitReset(categoryPath, filterTag.getTrackingId());
    } else if (filterTag.isOfType(MetadataType.COLOR)) {
      mAnalytics.overviewColorReset(categoryPath, filterTag.getTrackingId());
    }
  }

  private void trackProductSelection() {
    // The click path is the view's tracking path followed by the overview, product and click keys.
    final String categoryOverviewPath = getView().getTrackingPath() + AnalyticsKeys.Path.OVERVIEW
        + AnalyticsKeys.Path.PRODUCT + AnalyticsKeys.Action.CLICK;
    Timber.d(categoryOverviewPath);
    mAnalytics.trackAction(categoryOverviewPath);
  }

  /**
   * Crashlytics breadcrumbs are written before the exception so the report carries the view's
   * paging state, item counts and the request's filters. On the error path newProductOverviews is
   * null, so the new item size is left out.
   */
  private void logException(Throwable throwable, List<ProductOverview> newProductOverviews, ProductOverviewUseCaseModel productOverviewUseCaseModel) {
    final CategoryOverviewFrameView categoryOverviewFrameView = getView();
    Crashlytics.log("category_id " + categoryOverviewFrameView.getCategoryId());
    Crashlytics.log("current_page " + categoryOverviewFrameView.getCurrentPage());
    Crashlytics.log("max_pages " + categoryOverviewFrameView.getMaxPages());
    Crashlytics.log("old_items_size " + categoryOverviewFrameView.getItemCount());
    Crashlytics.log("new_items_exist " + (newProductOverviews != null ? "true" : "false"));
    if (newProductOverviews != null) {
      Crashlytics.log("new_items_size " + newProductOverviews.size());
    }
    Crashlytics.log("filters_page " + productOverviewUseCaseModel.getPage());
    Crashlytics.log("filters_color " + productOverviewUseCaseModel.getFilterColor());
    Crashlytics.log("filters_fit " + productOverviewUseCaseModel.getFilterFit());
    Crashlytics.log("filters_size " + productOverviewUseCaseModel.getFilterSize());
    Crashlytics.log("filters_brand " + productOverviewUseCaseModel.getSortBrand());
    Crashlytics.log("filters_other " + productOverviewUseCaseModel.getSortOther());
    Crashlytics.log("filters_category " + productOverviewUseCaseModel.getCategoryId());
    Crashlytics.logException(throwable);
  }

}
