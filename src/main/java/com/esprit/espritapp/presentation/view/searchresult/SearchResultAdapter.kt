/*
 * Pager adapter that creates one SearchResultWorldFragment per world, passing along the query and
 * search id. It titles each tab with the world's name and result count. The activity fills the
 * fields and then calls notifyDataSetChanged. setPrimaryItem records the fragment being shown,
 * whose page the activity reports to analytics.
 */
package com.esprit.espritapp.presentation.view.searchresult

import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter
import android.view.ViewGroup
import com.esprit.espritapp.domain.model.SearchResultWorld

class SearchResultAdapter(fragmentManager: FragmentManager): FragmentStatePagerAdapter(fragmentManager) {

    internal var mQuery: String? = null
    internal var mSearchId: Long? = null

    internal var worlds: List<SearchResultWorld> = emptyList()
    internal var currentFragment: SearchResultWorldFragment? = null

    override fun getItem(position: Int): SearchResultWorldFragment {
        // A missing search id is passed as 0L.
        return SearchResultWorldFragment.Factory.getInstance(mQuery, worlds[position].name, position, mSearchId ?: 0L)
    }

    override fun getCount(): Int {
        return worlds.size
    }

    override fun setPrimaryItem(container: ViewGroup, position: Int, current: Any) {
        // Runs each time the pager settles its visible page, so currentFragment follows the page
        // being shown.
        currentFragment = current as SearchResultWorldFragment
        super.setPrimaryItem(container, position, current)
    }

    override fun getPageTitle(position: Int): String {
        var title = ""
        // Out-of-range positions get an empty title; a world "Women" with count 12 at position 0
        // gives "Women (12)".
        if (worlds.isNotEmpty() && worlds.size > position) {
            title = worlds[position].name + " (" + worlds[position].count + ")"
        }
        return title
    }
}
