/*
 * Loads categories, keeps the view on a chosen page and records page changes. setup hands control
 * to the view, which attaches its pager and then calls loadRootCategories. Loading maps the
 * fetched categories, together with the shopping preference, the stored last page index and the
 * view's initial category id, into a model with a starting index. It shows the categories and
 * jumps to that index when it is in range. categoriesPageChanged stores the selected index back
 * into local config and reports the category to analytics.
 */
package com.esprit.espritapp.presentation.view.category

import com.esprit.espritapp.domain.interactor.GetCategoriesUseCase
import com.esprit.espritapp.domain.model.Category
import com.esprit.espritapp.domain.repository.LocalConfigRepository
import com.esprit.espritapp.domain.repository.UserRepository
import com.esprit.espritapp.domain.tracking.Analytics
import com.esprit.espritapp.presentation.base.MvpBasePresenter
import com.esprit.espritapp.presentation.model.transform
import com.esprit.espritapp.presentation.model.mapper.ViewModelMapper

import timber.log.Timber

class CategoryPresenter(
        private val mGetCategoriesUseCase: GetCategoriesUseCase,
        private val mLocalConfigRepository: LocalConfigRepository,
        private val mUserRepository: UserRepository,
        private val mViewModelMapper: ViewModelMapper,
        private val mAnalytics: Analytics) : MvpBasePresenter<CategoryView>() {

    override fun setup() {
        super.setup()
        view.setup()
    }

    fun loadRootCategories() {
        // The no-argument form loads from ROOT_CATEGORY_ID, which is 0.
        loadRootCategories(ROOT_CATEGORY_ID)
    }

    fun loadRootCategories(navigationId: Long) {

        val categoriesObservable = mGetCategoriesUseCase
                .execute(navigationId)
                .map { currentCategories: List<Category> ->
                    mViewModelMapper.transform(mUserRepository.shoppingPreference, currentCategories, mLocalConfigRepository.getLastCategoriesIndex(), view.initialSelectionCategoryId)
                }

        // Errors from fetching or mapping are only logged through Timber, and the view is left
        // unchanged.
        handleDisposable(categoriesObservable
                .subscribe({ model ->
                    val startingIndex = model.startingIndex

                    view.showCategories(model.categories)
                    // only jump to the starting page if it exists
                    val fallbackIsWithinBounds = startingIndex >= 0 && model.categories.size > startingIndex
                    if (fallbackIsWithinBounds) {
                        view.selectCategoryByPageIndex(startingIndex)
                        view.setBackground(startingIndex)
                    }
                },
                        { throwable ->
                            Timber.e(throwable, "Getting categories failed")
                        }
                )
        )
    }

    fun categoriesPageChanged() {
        val selectedCategoryPageIndex = view.selectedCategoryPageIndex
        mLocalConfigRepository.setLastCategoriesIndex(selectedCategoryPageIndex)
        view.setBackground(selectedCategoryPageIndex)

        val category = view.getCategoryByPageIndex(selectedCategoryPageIndex)
        if (category != null) {
            mAnalytics.trackCategoryActionParam(category.trackingPath)
        }
    }

    fun searchIconClicked() {
        mAnalytics.searchIconClicked()
        view.openSearch()
    }

    companion object {
        private const val ROOT_CATEGORY_ID = 0L
    }
}
