/*
 * Contract through which the presenter drives the start page: setup, rows, error messages, hiding
 * the search icon, and opening category, link, product or search screens, on top of the
 * content-loading contract it extends.
 */
package com.esprit.espritapp.presentation.view.startpage;

import com.esprit.espritapp.domain.model.Recommendation;
import com.esprit.espritapp.presentation.base.ContentLoadingView;
import com.esprit.espritapp.presentation.model.StartPageViewModel;

import java.util.List;

public interface StartPageView extends ContentLoadingView {

    void showContent(List<StartPageViewModel> viewModels);

    void showError(String message);

    void setup();

    void hideSearchIcon();

    void showOfflineError();

    void openCategoryOverview(long categoryId);

    void openLink(String link);

    void openSingleProduct(Recommendation p);

    void openSearch();

}
