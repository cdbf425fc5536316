/*
 * Contract the filter screen fulfils for FilterPresenter: it supplies the navigation id, tracking
 * path and default sorter labels, and renders sorter lists and filter groups with preselected
 * positions.
 */
package com.esprit.espritapp.presentation.view.filter;

import com.esprit.espritapp.domain.model.FilterTag;
import com.esprit.espritapp.presentation.base.ContentLoadingView;

import java.util.Collection;
import java.util.List;

public interface FilterView extends ContentLoadingView {

    long getNavigationId();

    String getTrackingPath();

    String getSorterBrandDefaultValue();

    String getSorterOtherDefaultValue();

    /**
     * selectedIndex is a position in items, whose first entry is the default option, or -1 when no
     * applied sorter matches.
     */
    void showSorterOther(String title, List<FilterTag> items, int selectedIndex);

    void showSorterBrand(String title, List<FilterTag> items, int selectedIndex);

    void showSorter(String title);

    void hideSorter();

    void addColorFilter(String name, Collection<FilterTag> items, List<Integer> selectedIndexes);

    void addRegularFilter(String name, Collection<FilterTag> items, List<Integer> selectedIndexes);

    void closeFilters(boolean commit);

    void resetFilters();

    void resetSorterBrand();

    void resetSorterOther();
}
