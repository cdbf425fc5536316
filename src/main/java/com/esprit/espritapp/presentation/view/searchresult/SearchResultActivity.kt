/*
 * Shows the search results for a query passed in the start intent, with one tab and pager page for
 * each result world. injectMembers fills the navigator and presenter fields, and the presenter
 * then drives the screen through the SearchResultView methods. It reads the query and page here,
 * then calls showResult, openSingleProduct or the error toast. onCreate connects the pager to the
 * adapter and the tabs to the pager before any result arrives. It also fills the no-results and
 * example texts from the query up front.
 */
package com.esprit.espritapp.presentation.view.searchresult

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.design.widget.TabLayout
import com.esprit.espritapp.R
import com.esprit.espritapp.domain.tracking.Analytics
import com.esprit.espritapp.presentation.base.ContentLoadingActivity
import com.esprit.espritapp.presentation.di.searchresult.SearchResultModule
import com.esprit.espritapp.presentation.navigation.ActivityNavigator
import com.esprit.espritapp.presentation.utils.Utils
import com.esprit.espritapp.presentation.widget.toast.EspritToast
import com.esprit.espritapp.domain.model.SearchResult
import kotlinx.android.synthetic.main.activity_search_result.*
import javax.inject.Inject

class SearchResultActivity : ContentLoadingActivity<SearchResultView, SearchResultPresenter>(), SearchResultView {

    companion object Factory {

        /**
         * Intent extra key that getStartIntent writes and the query getter reads, so both must use
         * this same key.
         */
        private val EXTRA_BUNDLE_QUERY = "query"

        @JvmStatic
        fun getStartIntent(context: Context, query: String): Intent {
            // Inside with(context), this is the caller's context, so the Intent is built from the
            // context that was passed in.
            return with(context) { Intent(this, SearchResultActivity::class.java).apply {
                putExtra(EXTRA_BUNDLE_QUERY, query)
            }}
        }
    }

    @Inject
    lateinit var mActivityNavigator: ActivityNavigator

    @Inject
    lateinit var mSearchResultPresenter: SearchResultPresenter

    /**
     * Created when the activity object is built and empty until showResult gives it worlds, so the
     * pager starts with no pages.
     */
    private val mAdapter = SearchResultAdapter(supportFragmentManager)

    /**
     * Starts at 1; the presenter reads it both for the search request and for the results-opened
     * analytics event.
     */
    override var currentPage: Int = 1

    /**
     * Read again from the launch intent on each access, so it always returns the value given to
     * getStartIntent.
     */
    override val query: String
        get() = intent.getStringExtra(EXTRA_BUNDLE_QUERY)

    /**
     * Pixel sizes that showDefaultScreen passes to Utils.getBulletList for the example list.
     */
    override val bulletRadiusPx: Int
        get() = resources.getDimensionPixelSize(R.dimen.search_results_bullet_radius)

    override val bulletGapWidthPx: Int
        get() = resources.getDimensionPixelSize(R.dimen.search_results_bullet_gap_width)

    override fun getLayoutId() = R.layout.activity_search_result

    override fun setTitle(value: String) {
        toolbar.title = value
    }

    override fun getToolbarTitle(): String = toolbar.title.toString()

    override fun getPresenter(): SearchResultPresenter = mSearchResultPresenter

    override fun injectMembers() {
        // Fills the @Inject fields; both are lateinit, so reading either one before this runs
        // throws an exception.
        applicationComponent.getSearchResultComponent(SearchResultModule()).inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbar()
        pager.adapter = mAdapter
        // The adapter is set first because setupWithViewPager builds the tabs from the pager
        // adapter's page titles.
        tabs.setupWithViewPager(pager)
        showDefaultScreen()
    }

    override fun setContentVisibility(visible: Boolean) {
        val visibility = if (visible) android.view.View.VISIBLE else android.view.View.GONE
        tabs.visibility = visibility
        pager.visibility = visibility
    }

    override fun openSingleProduct(styleNumber: String, colorNumber: String) {
        mActivityNavigator.openSingleProductScreen(this, styleNumber, "",
                colorNumber, Analytics.ProductNavigationSource.SEARCH)
        // Closing this screen takes it off the back stack, so going back from the product skips
        // the search results.
        finish()
    }

    override fun showResult(searchResult: SearchResult) {
        // Query and search id are set before notifyDataSetChanged so that fragments made by
        // getItem receive them.
        mAdapter.mQuery = query
        mAdapter.mSearchId = searchResult.searchId
        mAdapter.worlds = searchResult.worlds!!
        mAdapter.notifyDataSetChanged()

        tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // The cast fails if the tab has no text; a null page, when no fragment is primary
                // yet, is reported by the presenter as 1.
                mSearchResultPresenter.onTabSelected(tab?.text as String, mAdapter.currentFragment?.currentPage)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) { }

            override fun onTabUnselected(tab: TabLayout.Tab?) { }

        })
    }

    private fun setupToolbar() {
        toolbar.setNavigationOnClickListener { finish() }
    }

    override fun showDefaultServerError() {
        EspritToast.makeNegative(this, "Error " + getString(R.string.aasServerError)).show()
    }

    private fun showDefaultScreen() {
        // The query is put into the no-results string's format placeholder.
        search_no_results_info.text = String.format(resources.getString(R.string.search_no_results_info), query)
        // The four example strings are joined with newlines so each becomes one bullet.
        search_example_info.text =
                Utils.getBulletList(
                        resources.getString(R.string.search_example_styleNumber) + "\n" +
                        resources.getString(R.string.search_example_styleName) + "\n" +
                        resources.getString(R.string.search_examples_category) + "\n" +
                        resources.getString(R.string.search_example_color),
                        bulletGapWidthPx, bulletRadiusPx)
    }
}
