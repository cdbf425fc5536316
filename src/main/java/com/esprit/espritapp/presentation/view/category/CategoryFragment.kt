/*
 * Hosts a tab strip and a view pager of categories as the view half of a presenter pair. onCreate
 * injects the presenter, adapter and navigator through a Dagger subcomponent. setup then attaches
 * the adapter, links the tabs and asks the presenter to load root categories. Page selections and
 * search clicks go to the presenter, which calls back to select pages, change the background or
 * open search. An optional category id in the arguments bundle is offered as the initial
 * selection.
 */
package com.esprit.espritapp.presentation.view.category

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import butterknife.OnClick
import butterknife.OnPageChange

import com.esprit.espritapp.R
import com.esprit.espritapp.domain.model.Category
import com.esprit.espritapp.presentation.base.BaseHomeFragment
import com.esprit.espritapp.presentation.di.category.CategoryModule
import com.esprit.espritapp.presentation.navigation.ActivityNavigator

import javax.inject.Inject

import kotlin.jvm.JvmStatic

import kotlinx.android.synthetic.main.fragment_category.*

class CategoryFragment : BaseHomeFragment<CategoryView, CategoryPresenter>(), CategoryView {
    @Inject
    lateinit var mCategoryPresenter: CategoryPresenter

    @Inject
    lateinit var mCategoryAdapter: CategoryAdapter

    @Inject
    lateinit var mActivityNavigator: ActivityNavigator

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The lateinit fields stay unset until this line runs, and reading one earlier throws
        // UninitializedPropertyAccessException.
        mainActivitySubComponent.categoryComponent(CategoryModule(this)).inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_category, container, false)
    }

    override fun showCategories(categories: List<Category>) {
        mCategoryAdapter.setItems(categories)
        // The background view gets the same list, and requestBackgroundChange is later called with
        // page indexes into it.
        background_image.fetchBackgroundImages(categories)
    }

    override val selectedCategoryPageIndex: Int
        get() = pager.currentItem

    override val initialSelectionCategoryId: String?
        get() = arguments?.getString(EXTRA_BUNDLE_CATEGORY_ID)

    override fun getCategoryByPageIndex(index: Int): Category {
        return mCategoryAdapter.getCategoryForItem(index)
    }


    override fun selectCategoryByPageIndex(index: Int) {
        // Passing false jumps to the page without the scroll animation.
        pager.setCurrentItem(index, false)
    }

    @OnClick(R.id.search_container)
    fun searchClickedListener() {
        mCategoryPresenter.searchIconClicked()
    }

    @OnPageChange(value = intArrayOf(R.id.pager), callback = OnPageChange.Callback.PAGE_SELECTED)
    fun onPageSelected() {
        mCategoryPresenter.categoriesPageChanged()
    }

    override fun setBackground(index: Int) {
        background_image.requestBackgroundChange(index)
    }

    override fun openSearch() {
        mActivityNavigator.openSearch(context)
    }

    override val presenter: CategoryPresenter
        get() = mCategoryPresenter

    override fun setup() {
        pager.adapter = mCategoryAdapter
        tabs.setupWithViewPager(pager)

        mCategoryPresenter.loadRootCategories()
    }

    companion object Factory {
        /**
         * getInstance writes this key and initialSelectionCategoryId reads it.
         */
        val EXTRA_BUNDLE_CATEGORY_ID = CategoryFragment::class.java.simpleName + "_EXTRA_CATEGORY_ID"

        @JvmStatic
        val instance: CategoryFragment
            get() = CategoryFragment()

        @JvmStatic
        fun getInstance(categoryId: String): CategoryFragment {
            val fragment = CategoryFragment()
            val bundle = Bundle()
            bundle.putString(EXTRA_BUNDLE_CATEGORY_ID, categoryId)
            fragment.arguments = bundle
            return fragment
        }
    }
}
