/*
 * Drives the filter and sort screen for one navigation id. It loads product metadata, fills the
 * view with sorter lists and filter groups, and sends the user's edits to FilterRepository. Edits
 * go to the repository's edited state through onTagSelected and onSorterSelected. Confirm applies
 * them, records analytics and closes with commit; cancel clears them and closes without commit;
 * reset clears them and leaves the screen open. The navigation id and tracking path are read from
 * the view on each call, so the view must be attached whenever these methods run.
 */
package com.esprit.espritapp.presentation.view.filter;

import com.esprit.espritapp.data.tracking.AnalyticsKeys;
import com.esprit.espritapp.data.tracking.AnalyticsKeys.Action;
import com.esprit.espritapp.data.tracking.AnalyticsKeys.Path;
import com.esprit.espritapp.domain.interactor.GetProductOverviewMetadataUseCase;
import com.esprit.espritapp.domain.model.FilterTag;
import com.esprit.espritapp.domain.model.MetadataOptionItem;
import com.esprit.espritapp.domain.model.MetadataType;
import com.esprit.espritapp.domain.repository.FilterRepository;
import com.esprit.espritapp.domain.tracking.Analytics;
import com.esprit.espritapp.domain.util.CollectionUtilsKt;
import com.esprit.espritapp.presentation.base.ContentLoadingPresenter;
import com.esprit.espritapp.presentation.model.FilterViewModel;
import com.esprit.espritapp.presentation.model.FilterViewModelKt;
import com.esprit.espritapp.presentation.model.mapper.ViewModelMapper;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import timber.log.Timber;

public class FilterPresenter extends ContentLoadingPresenter<FilterView> {

    private final GetProductOverviewMetadataUseCase mGetProductOverviewMetadataUseCase;
    private final FilterRepository mFilterRepository;
    private final ViewModelMapper mViewModelMapper;
    private final Analytics mAnalytics;

    public FilterPresenter(GetProductOverviewMetadataUseCase getProductOverviewMetadataUseCase,
                           FilterRepository filterRepository,
                           ViewModelMapper viewModelMapper,
                           Analytics analytics) {

        mGetProductOverviewMetadataUseCase = getProductOverviewMetadataUseCase;
        mFilterRepository = filterRepository;
        mViewModelMapper = viewModelMapper;
        mAnalytics = analytics;
    }

    @Override
    public void setup() {
        super.setup();
        loadData(getView().getNavigationId());
    }

    private void loadData(long navigationId) {
        showContentLoading();

        // The metadata becomes a FilterViewModel and is dropped when hasFilters is false, which
        // leaves the completion handler to show the empty state; errors also end in the empty
        // state, so the screen leaves loading whichever way the stream ends.
        handleDisposable(mGetProductOverviewMetadataUseCase.execute(navigationId)
                .map(metadata -> FilterViewModelKt.transform(mViewModelMapper, metadata))
                .filter(FilterViewModel::hasFilters)
                .subscribe(filterViewModel -> {
                    // The repository is prepared for editing before the view is filled, so the
                    // applied values read by handleSorter and getSelectedIndexes come after this
                    // call.
                    mFilterRepository.setupForEdition();
                    handleSorter(filterViewModel);
                    handleFilter(filterViewModel);
                    showContent();
                }, throwable -> {
                    Timber.e(throwable, "Error loading product metadata, id: %1$d", navigationId);
                    showEmpty();
                }, this::showEmpty));
    }

    /**
     * Edits are keyed by navigation id and take effect only when onConfirmClicked applies them.
     */
    void onTagSelected(FilterTag tag, boolean selected) {
        mFilterRepository.updateEditedFilter(getView().getNavigationId(), tag, selected);
    }

    void onSorterSelected(FilterTag tag) {
        mFilterRepository.updateEditedSorter(getView().getNavigationId(), tag);
    }

    void onConfirmClicked() {
        // Filters are applied before tracking because trackAppliedFilters reads the applied
        // values, not the edited ones.
        mFilterRepository.applyEditedFilters();
        trackAppliedFilters();
        mAnalytics.trackAction(getView().getTrackingPath() + Path.OVERVIEW + Path.FILTER_AND_SORT + Action.APPLY);
        getView().closeFilters(true);
    }

    void onCancelClicked() {
        mFilterRepository.clearEditedFilter(getView().getNavigationId());
        mAnalytics.trackAction(getView().getTrackingPath() + Path.OVERVIEW + Path.FILTER_AND_SORT + Action.CLOSE);
        getView().closeFilters(false);
    }

    /**
     * Clears the edited state and returns both sorters and all filter groups in the view to their
     * defaults without closing the screen.
     */
    void onResetClicked() {
        FilterView view = getView();
        mFilterRepository.clearEditedFilter(view.getNavigationId());
        view.resetSorterBrand();
        view.resetSorterOther();
        view.resetFilters();
        mAnalytics.trackAction(getView().getTrackingPath() + Path.OVERVIEW + Path.FILTER_AND_SORT + AnalyticsKeys.Action.CLEAR);
    }

    /**
     * Each sorter list gets a default entry at index 0, which shifts every real option up by one;
     * the selected index is the applied sorter's position in the shifted list. Example: options
     * [A, B] become [default, A, B], an applied B gives index 2, and no match gives -1. The
     * model's lists are changed in place.
     */
    private void handleSorter(FilterViewModel model) {
        FilterView view = getView();
        List<FilterTag> brandSorter = model.getBrandSorter();
        List<FilterTag> otherSorter = model.getOtherSorter();
        boolean hasBrandSorter = !CollectionUtilsKt.isNullOrEmpty(brandSorter);
        boolean hasOtherSorter = !CollectionUtilsKt.isNullOrEmpty(otherSorter);
        long navigationId = view.getNavigationId();

        if (hasBrandSorter) {
            brandSorter.add(0, createDefaultItem(MetadataType.BRAND, getView().getSorterBrandDefaultValue()));
            view.showSorterBrand(model.getSorterBrandTitle(), brandSorter, brandSorter.indexOf(mFilterRepository.getAppliedBrandSorter(navigationId)));
        }

        if (hasOtherSorter) {
            otherSorter.add(0, createDefaultItem(MetadataType.OTHER, getView().getSorterOtherDefaultValue()));
            view.showSorterOther(model.getSorterOtherTitle(), otherSorter, otherSorter.indexOf(mFilterRepository.getAppliedOtherSorter(navigationId)));
        }

        // The sorter section is hidden only when both lists are null or empty.
        if (!hasBrandSorter && !hasOtherSorter) {
            view.hideSorter();
        } else {
            view.showSorter(model.getSorterTitle());
        }
    }

    private FilterTag createDefaultItem(MetadataType type, String defaultValue) {
        MetadataOptionItem item = new MetadataOptionItem(defaultValue);
        return new FilterTag(type, item);
    }

    private void handleFilter(FilterViewModel model) {
        // Groups with a null or empty tag list are skipped, and the type of a group's first tag
        // picks the color or regular widget for the whole group.
        for (String filterName : model.getFiltersSet()) {
            List<FilterTag> categoryFilterTags = model.getFilters(filterName);

            if (CollectionUtilsKt.isNullOrEmpty(categoryFilterTags)) {
                continue;
            }

            if (categoryFilterTags.get(0).isOfType(MetadataType.COLOR)) {
                getView().addColorFilter(filterName, categoryFilterTags, getSelectedIndexes(categoryFilterTags));
            } else {
                getView().addRegularFilter(filterName, categoryFilterTags, getSelectedIndexes(categoryFilterTags));
            }
        }
    }

    /**
     * Maps applied filters to positions in this group's list, in the set's iteration order; tags
     * from other groups give -1 and are skipped, and a null set gives an empty list.
     */
    private List<Integer> getSelectedIndexes(List<FilterTag> filterTags) {
        Set<FilterTag> selectedTags = mFilterRepository.getAppliedFilters(getView().getNavigationId());
        List<Integer> selectedIndexes = new ArrayList<>();

        if (selectedTags != null) {
            for (FilterTag selectedTag : selectedTags) {
                int index = filterTags.indexOf(selectedTag);

                if (index != -1) {
                    selectedIndexes.add(index);
                }
            }
        }

        return selectedIndexes;
    }

    /**
     * A sorter is tracked only when present and applicable; the other sorter is reported through
     * the price event.
     */
    private void trackAppliedFilters() {
        long navigationId = getView().getNavigationId();
        String trackingPath = getView().getTrackingPath();

        FilterTag appliedBrandSorter = mFilterRepository.getAppliedBrandSorter(navigationId);

        if (appliedBrandSorter != null && appliedBrandSorter.isApplicable()) {
            mAnalytics.filtersSorterBrandSet(trackingPath, appliedBrandSorter.getTrackingId());
        }

        FilterTag appliedOtherSorter = mFilterRepository.getAppliedOtherSorter(navigationId);

        if (appliedOtherSorter != null && appliedOtherSorter.isApplicable()) {
            mAnalytics.filtersSorterPriceSet(trackingPath, appliedOtherSorter.getTrackingId());
        }

        Set<FilterTag> appliedFilters = mFilterRepository.getAppliedFilters(navigationId);

        if (!CollectionUtilsKt.isNullOrEmpty(appliedFilters)) {
            // Size is reported by label, fit and color by tracking id; applied tags of any other
            // type send no event.
            for (FilterTag filterTag : appliedFilters) {
                if (filterTag.isOfType(MetadataType.SIZE)) {
                    mAnalytics.filtersSizeSet(trackingPath, filterTag.getTagLabel());
                } else if (filterTag.isOfType(MetadataType.FIT)) {
                    mAnalytics.filtersFitSet(trackingPath, filterTag.getTrackingId());
                } else if (filterTag.isOfType(MetadataType.COLOR)) {
                    mAnalytics.filtersColorSet(trackingPath, filterTag.getTrackingId());
                }
            }
        }
    }
}
