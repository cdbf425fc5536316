/*
 * Shows a two-column grid of search results for a query, which a world can narrow, and passes
 * every load request and tile click to SearchResultWorldPresenter. The arguments that getInstance
 * stores supply the query, world, worldId and searchId properties that the presenter reads. After
 * onCreate injects the dependencies, onViewCreated asks the presenter to load. The presenter's
 * setup calls setup here to build the RecyclerView, and each page comes back through
 * showProductOverviews. currentPage and mMaxPage live on the fragment, but only the presenter
 * writes them, and together they drive the endless scrolling.
 */
package com.esprit.espritapp.presentation.view.searchresult

import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator

import com.esprit.espritapp.R
import com.esprit.espritapp.data.model.mapper.util.PictureParameterProvider
import com.esprit.espritapp.domain.model.ProductOverview
import com.esprit.espritapp.domain.tracking.Analytics
import com.esprit.espritapp.presentation.base.ContentLoadingFragment
import com.esprit.espritapp.presentation.base.adapter.FadeInAnimator
import com.esprit.espritapp.presentation.base.adapter.SpacesItemDecoration
import com.esprit.espritapp.presentation.navigation.ActivityNavigator
import com.esprit.espritapp.presentation.view.categoryframe.CategoryOverviewFrameAdapter

import eu.davidea.flexibleadapter.FlexibleAdapter

import javax.inject.Inject

import kotlinx.android.synthetic.main.framgent_search_result_worlds.*

class SearchResultWorldFragment :
    ContentLoadingFragment<SearchResultWorldView, SearchResultWorldPresenter>(),
    SearchResultWorldView {

    // Paging state written by the presenter: currentPage is the last page loaded, 0 before any
    // load, and mMaxPage is the page total taken from the last response's paging.
    override var currentPage: Int = 0
    override var mMaxPage: Int = 0
    // Falls back to an empty string when the arguments or the query entry are missing, so the
    // request never gets a null query.
    override val query: String
        get() = arguments?.getString(QUERY_BUNDLE) ?: ""
    override val world: String?
        get() = arguments?.getString(WORLD_BUNDLE)
    // Returns 0 when there are no arguments. The presenter reads 0 as "no world" and then sends an
    // empty world name.
    override val worldId: Int
        get() = arguments?.getInt(WORLD_ID_BUNDLE) ?: 0
    // Is null only when there are no arguments. If the key alone is missing, Bundle's getLong
    // returns 0L.
    override val searchId: Long?
        get() = arguments?.getLong(SEARCH_ID_BUNDLE)

    @Inject
    lateinit var mSearchResultWorldPresenter: SearchResultWorldPresenter
    @Inject
    lateinit var mPictureParameterProvider: PictureParameterProvider
    @Inject
    lateinit var mActivityNavigator: ActivityNavigator

    // Assigned in setup(). Any earlier access, for example from the span lookup or
    // showProductOverviews, throws UninitializedPropertyAccessException.
    private lateinit var mSearchResultWorldFrameAdapter: CategoryOverviewFrameAdapter

    companion object Factory {

        private const val ADD_ANIMATION_DURATION = 1000L
        private const val QUERY_BUNDLE = "query"
        private const val WORLD_BUNDLE = "world"
        private const val SEARCH_ID_BUNDLE = "search_id"
        private const val WORLD_ID_BUNDLE = "world_id_bundle"

        /**
         * Query and world may be null. A worldId of 0 makes the presenter send no world name.
         */
        fun getInstance(query: String?, world: String?, worldId: Int, searchId: Long): SearchResultWorldFragment {

            val fragment = SearchResultWorldFragment()
            val args = Bundle()
            args.putString(QUERY_BUNDLE, query)
            args.putString(WORLD_BUNDLE, world)
            args.putLong(SEARCH_ID_BUNDLE, searchId)
            args.putInt(WORLD_ID_BUNDLE, worldId)
            fragment.arguments = args

            return fragment
        }
    }

    override val presenter get() = mSearchResultWorldPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before onViewCreated, because that method calls the injected presenter.
        fragmentComponent.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // On a restored instance, paging restarts from zero to match the fresh first-page load
        // that follows.
        if (savedInstanceState != null) {
            currentPage = 0
        }
        mSearchResultWorldPresenter.loadContent()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.framgent_search_result_worlds, container, false)
    }

    override fun setup() {

        // Setup RecyclerView
        val spacingInPixels = resources.getDimensionPixelOffset(R.dimen.product_tile_padding)
        recycler_view.addItemDecoration(SpacesItemDecoration(spacingInPixels))
        val interpolator = OvershootInterpolator(1f)
        val fadeInAnimator = FadeInAnimator(interpolator)
        fadeInAnimator.addDuration = ADD_ANIMATION_DURATION
        recycler_view.itemAnimator = fadeInAnimator
        // The span lookup reads the adapter field only when spans are measured, so the manager can
        // be set before the adapter below exists.
        recycler_view.layoutManager = createNewGridLayoutManager()

        // Setup CategoryFrameAdapter
        mSearchResultWorldFrameAdapter = CategoryOverviewFrameAdapter(mPictureParameterProvider)
        mSearchResultWorldFrameAdapter.setOnProductTileClickedListener(object : CategoryOverviewFrameAdapter.OnProductTileClickedListener {
            override fun onProductTileClicked(styleNumber: String, colorId: String?) {
                mSearchResultWorldPresenter.onProductTileSelected(styleNumber, colorId)
            }
        })
        recycler_view.adapter = mSearchResultWorldFrameAdapter
        // Reaching the end of the list asks the presenter for the next page. The page number the
        // adapter passes in is ignored, because the presenter uses the view's currentPage.
        mSearchResultWorldFrameAdapter.setEndlessScrollListener(object : FlexibleAdapter.EndlessScrollListener {
            override fun onLoadMore(lastPosition: Int, currentPage: Int) {
                mSearchResultWorldPresenter.loadMoreContent()
            }

            override fun noMoreLoad(newItemsSize: Int) {
            }
        })
    }

    private fun createNewGridLayoutManager(): GridLayoutManager {
        val gridLayoutManager = GridLayoutManager(activity, 2)
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // A progress row fills both columns and a product tile fills one. For example,
                // tiles at positions 0 and 1 share a row, while a progress item after them takes a
                // whole row.
                if (mSearchResultWorldFrameAdapter.getItemViewType(position) != R.layout.progress_item) {
                    return 1
                } else {
                    return 2
                }
            }
        }
        return gridLayoutManager
    }

    override fun setContentVisibility(visible: Boolean) {
        // INVISIBLE hides the list but keeps its layout space.
        recycler_view.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    override fun showProductOverviews(productOverviews: List<ProductOverview>?) {
        // Also receives null or empty lists when paging is exhausted or a later page is missing,
        // which completes the adapter's pending load-more.
        mSearchResultWorldFrameAdapter.onLoadMoreCompleted(productOverviews)
    }

    override fun openProductOverview(styleNumber: String, colorId: String?) {
        mActivityNavigator.openSingleProductScreen(activity, styleNumber, "", colorId, Analytics.ProductNavigationSource.SEARCH)
    }
}
