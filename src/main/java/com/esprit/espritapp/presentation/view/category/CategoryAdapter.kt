/*
 * Backs a tabbed pager with one SubCategoryFragment page per Category, titled by the category
 * name. setItems replaces the whole list, and every lookup indexes that list by page position.
 */
package com.esprit.espritapp.presentation.view.category

import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter

import com.esprit.espritapp.domain.model.Category
import com.esprit.espritapp.presentation.view.subcategory.SubCategoryFragment

class CategoryAdapter(fragmentManager: FragmentManager) : FragmentStatePagerAdapter(fragmentManager) {

    private val mItems = ArrayList<Category>()

    /**
     * Clearing first means a repeated call replaces the list rather than appending to it.
     * notifyDataSetChanged makes the pager re-read getCount and its pages.
     */
    fun setItems(items: List<Category>) {
        mItems.clear()
        mItems.addAll(items)
        notifyDataSetChanged()
    }

    override fun getItem(position: Int): SubCategoryFragment {
        val category = mItems[position]
        return SubCategoryFragment.getInstance(category.navigationId)
    }

    fun getCategoryForItem(position: Int): Category {
        return mItems[position]
    }

    override fun getCount(): Int {
        return mItems.size
    }

    override fun getPageTitle(position: Int): String {
        return mItems[position].name
    }

}
