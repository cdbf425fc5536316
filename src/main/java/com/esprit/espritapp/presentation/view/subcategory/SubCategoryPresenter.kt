/*
 * Presents a category's sub-categories. On setup it prepares the view, loads the categories for
 * the view's navigation id and hands them to the view. Category taps go either to a web page or to
 * a native overview screen, depending on the stored country data.
 */
package com.esprit.espritapp.presentation.view.subcategory

import com.esprit.espritapp.domain.interactor.GetCategoriesUseCase
import com.esprit.espritapp.domain.model.Category
import com.esprit.espritapp.domain.repository.UserStorage
import com.esprit.espritapp.presentation.base.MvpBasePresenter
import timber.log.Timber

class SubCategoryPresenter(
        private val getCategoriesUseCase: GetCategoriesUseCase,
        private val userStorage: UserStorage) : MvpBasePresenter<SubCategoryView>() {

    override fun setup() {
        super.setup()
        view.setup()
        loadSubCategories()
    }

    private fun loadSubCategories() {
        // Load failures are only logged, so on error the view receives no sub-categories and this
        // code shows nothing to the user.
        handleDisposable(getCategoriesUseCase.execute(view.categoryNavigationId).subscribe({ categories -> view.showSubCategories(categories) },
                { error -> Timber.e(error, "Getting sub categories failed") }))
    }

    fun openCategoryOverviewPage(category: Category) {
        view.trackCategory(category.trackingPath)
        // When the stored country data reports China, the category's URL opens as a page; every
        // other country gets the native overview screen.
        if (userStorage.countryData.isChina()) {
            view.openCategoryPage(category.url)
        } else {
            view.openCategoryOverviewPage(category)
        }
    }

    fun onCategoryExpanded(category: Category) {
        // A category with no children is a leaf and opens at once. Expanding a parent category
        // only records tracking.
        if (category.subCategories.isEmpty()) {
            openCategoryOverviewPage(category)
        } else {
            view.trackCategoryWithParam(category.trackingPath)
        }
    }
}
