/*
 * Hosts a search screen with a toolbar holding an expanded search field over a list of past
 * queries, and hands user actions to a presenter. Submitting text or tapping a history row goes to
 * the presenter. The presenter then calls back through the view methods here to drop focus, hide
 * the keyboard and open results, either in a native result screen or in a web page. mSearchView
 * and mHistoryAdapter are lateinit and assigned in onCreate, so the presenter's calls into this
 * view must come after it.
 */
package com.esprit.espritapp.presentation.view.search

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.MenuItem
import android.view.inputmethod.InputMethodManager
import com.esprit.espritapp.R
import com.esprit.espritapp.presentation.base.MvpBaseActivity
import com.esprit.espritapp.presentation.di.search.SearchModule
import com.esprit.espritapp.presentation.navigation.ActivityNavigator
import kotlinx.android.synthetic.main.activity_search.*
import javax.inject.Inject

class SearchActivity : MvpBaseActivity<SearchView, SearchPresenter>(), SearchView {
    @Inject
    lateinit var mSearchPresenter: SearchPresenter

    @Inject
    lateinit var mActivityNavigator: ActivityNavigator

    private lateinit var mHistoryAdapter: SearchHistoryAdapter
    private lateinit var mSearchView: android.support.v7.widget.SearchView

    override fun getLayoutId(): Int = R.layout.activity_search

    override fun getPresenter(): SearchPresenter = mSearchPresenter

    override fun injectMembers() {
        applicationComponent.getSearchComponent(SearchModule()).inject(this)
    }

    /**
     * Toolbar setup must come before search view setup, because setupSearchView attaches a
     * listener to the mSearchView that setupToolbar assigns.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbar()
        setupSearchView()
    }

    /**
     * The presenter calls this after trimming the query, and it forwards straight back to
     * performSearch, which picks native or web results.
     */
    override fun onQuerySubmitted(query: String) = mSearchPresenter.performSearch(query)

    override fun getQuery(): CharSequence = mSearchView.query
    /**
     * Passing false replaces the text without firing onQueryTextSubmit.
     */
    override fun clearQuery() = mSearchView.setQuery("", false)

    override fun clearSearchFocus() = mSearchView.clearFocus()

    override fun setSoftInputVisibility(visible: Boolean) = setImeVisibility(visible)

    override fun showSearchHistory(entries: Collection<String>) = mHistoryAdapter.setItems(entries)

    /**
     * Passing true submits the text, so the listener in setupSearchView routes the history entry
     * through submitQuery like typed text, trimming it and adding it to history again.
     */
    override fun selectAndQuery(historyItem: String) {
        mSearchView.setQuery(historyItem, true)
    }

    override fun openSearchResults(query: String) {
        mActivityNavigator.openSearchResult(this, query)
    }

    /**
     * The query here is the full web URL built by the presenter's generateUrl, not the raw search
     * text.
     */
    override fun openLegacySearchResults(query: String) {
        mActivityNavigator.openWebPage(this, "Search", query, false)
    }

    private fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        // Both the navigation icon and collapsing the action view end the activity, so the search
        // field never stays on screen collapsed.
        toolbar.setNavigationOnClickListener { finish() }
        toolbar.inflateMenu(R.menu.search_menu)
        val item = toolbar.menu.findItem(R.id.action_search)
        mSearchView = item.actionView as android.support.v7.widget.SearchView
        // The item is expanded before the expand listener is attached, so this first expansion
        // never reaches it.
        item.expandActionView()
        item.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
            override fun onMenuItemActionExpand(item: MenuItem?): Boolean = true

            override fun onMenuItemActionCollapse(item: MenuItem?): Boolean {
                finish()
                // Returning false after finish stops the action view from collapsing while the
                // activity closes.
                return false
            }
        })
    }

    private fun setupSearchView() {
        mHistoryAdapter = SearchHistoryAdapter()
        mHistoryAdapter.setOnItemClickListener(object : SearchHistoryAdapter.OnItemClickListener {
            override fun onClick(item: String) {
                mSearchPresenter.historyItemClicked(item)
            }
        })

        recycler_view.adapter = mHistoryAdapter
        recycler_view.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Only the start of a user drag hides the keyboard, and settling or idle states
                // are ignored.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    mSearchPresenter.historyScrollStarted()
                }
            }
        })

        mSearchView.setOnQueryTextListener(object : android.support.v7.widget.SearchView.OnQueryTextListener {
            override fun onQueryTextChange(newText: String): Boolean {
                // Text changes are consumed and do nothing, so only a submit reaches the
                // presenter.
                return true
            }

            override fun onQueryTextSubmit(query: String): Boolean {
                mSearchPresenter.submitQuery(query)
                // Returning true marks the submit as handled, so the SearchView performs no
                // default action.
                return true
            }
        })

        // Stored history loads only once the adapter is attached, and an empty history leaves the
        // list as it was.
        mSearchPresenter.feedHistoryAdapter()
    }

    private fun setImeVisibility(visible: Boolean) {
        if (visible) {
            // Showing is posted to the view's message queue, and hiding first removes any queued
            // show so that a late runnable cannot reopen the keyboard.
            mSearchView.post(mShowImeRunnable)
        } else {
            mSearchView.removeCallbacks(mShowImeRunnable)
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(mSearchView.windowToken, 0)
        }
    }

    private val mShowImeRunnable = Runnable {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // This toggles the keyboard rather than showing it outright, so it relies on the keyboard
        // being hidden when the runnable runs.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)
    }

    companion object Factory {
        @JvmStatic
        fun getStartIntent(context: Context): Intent {
            return Intent(context, SearchActivity::class.java)
        }
    }

}
