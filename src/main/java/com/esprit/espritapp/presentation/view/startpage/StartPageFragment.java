/*
 * Shows the start page as a grid list of recommendations, banners, greetings and category tiles,
 * and turns the user's taps into presenter calls. The presenter is injected in onCreate and drives
 * the screen through the StartPageView methods: setup builds the adapter, span rules and category
 * spacing, and showContent hands over the rows. Clicks flow from the adapter through
 * mOnItemClickListener to the presenter, which answers by calling the open methods here; those
 * pass navigation to the navigator or to the base class. Span counts and margins come from
 * resources into fields that setup and the spacing decoration share.
 */
package com.esprit.espritapp.presentation.view.startpage;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindDimen;
import butterknife.BindInt;
import butterknife.BindView;

import com.esprit.espritapp.R;
import com.esprit.espritapp.domain.model.Recommendation;
import com.esprit.espritapp.domain.tracking.Analytics;
import com.esprit.espritapp.presentation.base.BaseHomeFragment;
import com.esprit.espritapp.presentation.di.startpage.StartPageModule;
import com.esprit.espritapp.presentation.model.StartPageViewModel;
import com.esprit.espritapp.presentation.navigation.ActivityNavigator;
import com.esprit.espritapp.presentation.widget.toast.EspritToast;

import java.util.List;

import javax.inject.Inject;

public class StartPageFragment
        extends BaseHomeFragment<StartPageView, StartPagePresenter>
        implements StartPageView {

    @Inject
    StartPagePresenter mStartPagePresenter;

    @Inject
    ActivityNavigator mActivityNavigator;

    @BindView(R.id.startpage_recycler) RecyclerView mRecyclerView;
    @BindView(com.ad4screen.sdk.plugins.GooglePlayServices.R.id.toolbar) StartPageToolbar mToolbar;
    @BindView(R.id.loading_view) View mLoadingView;
    @BindView(R.id.emptyView) View mEmptyView;

    /**
     * Span width given to every non-category item; the decoration also treats it as the width of
     * one row in columns.
     */
    @BindInt(R.integer.startpage_adapter_span) int mAdapterSpan;
    /**
     * Span width of one category tile; the decoration subtracts it from mAdapterSpan to find where
     * the last tile in a row starts.
     */
    @BindInt(R.integer.startpage_adapte_categories_span) int mAdapterCategoriesSpan;
    /**
     * Pixel margin on the outer edge of the first and last category tile in a row; the smaller
     * margin below goes between tiles.
     */
    @BindDimen(R.dimen.startpage_category_margin) int mOutsideCategoriesMargin;
    @BindDimen(R.dimen.startpage_category_margin_small) int mInsideCategoriesMargin;

    private StartPageAdapter mAdapter;

    public static StartPageFragment getInstance() {
        return new StartPageFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // mStartPagePresenter and mActivityNavigator stay null until this injection runs, so it
        // must happen before getPresenter is used.
        getMainActivitySubComponent().startPageComponent(new StartPageModule()).inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_startpage, container, false);
    }

    @Override
    public StartPagePresenter getPresenter() {
        return mStartPagePresenter;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The search click handler disables the icon, so it is made clickable again each time the
        // screen resumes.
        mToolbar.getSearchIcon().setClickable(true);
    }

    @Override
    public void setup() {
        mAdapter = new StartPageAdapter();
        mAdapter.setItemClickListener(mOnItemClickListener);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addItemDecoration(
                new CategoriesDividerDecoration(mOutsideCategoriesMargin, mInsideCategoriesMargin));
        setupLayoutManager(mAdapterSpan, mAdapterCategoriesSpan);

        mToolbar.getSearchIcon().setOnClickListener(view -> {
            mStartPagePresenter.searchIconClicked();
            view.setClickable(false);
        });
    }

    @Override
    public void showContent(List<StartPageViewModel> shoppingTags) {
        // mAdapter is only created in setup, so setup must have run before rows arrive.
        mAdapter.setData(shoppingTags);
    }

    @Override
    public void showError(String message) {
        EspritToast.makeNegative(getContext(), message).show();
    }

    @Override
    public void showOfflineError() {
        EspritToast.makeNegative(getContext(), R.string.server_error_no_internet_connection)
                .show();
    }

    @Override
    public void openCategoryOverview(long categoryId) {
        mActivityNavigator.openCategoryOverviewPage(getContext(), categoryId);
    }

    @Override
    public void openLink(String link) {
        handleNavigationAction(link);
    }

    @Override
    public void openSingleProduct(Recommendation p) {
        mActivityNavigator.openSingleProductScreen(
                getActivity(), p.getStyleNumber(), "",
                p.getColorId(), Analytics.ProductNavigationSource.RECOMMENDATION);
    }

    @Override
    public void openSearch() {
        mActivityNavigator.openSearch(getContext());
    }

    @Override
    public void setContentVisibility(boolean visible) {
        // INVISIBLE keeps the list's layout space while hidden, whereas the loading and empty
        // views below use GONE and give theirs up.
        mRecyclerView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void setContentLoadingVisibility(boolean visible) {
        mLoadingView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setEmptyViewVisibility(boolean visible) {
        mEmptyView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Category tiles take categoriesSpan columns and every other item takes adapterSpan; if the
     * grid's span count equals adapterSpan, for example 4 with categoriesSpan 2, two tiles share a
     * row while other items fill a row alone. Without a GridLayoutManager no lookup is set.
     */
    private void setupLayoutManager(final int adapterSpan, final int categoriesSpan) {
        final RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();

        if (layoutManager instanceof GridLayoutManager) {
            ((GridLayoutManager) layoutManager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (mAdapter.getItemViewType(position) == StartPageAdapter.CATEGORY) {
                        return categoriesSpan;
                    }
                    return adapterSpan;
                }
            });
        }
    }

    /**
     * Adds horizontal margins around category tiles only, reading the enclosing fragment's span
     * fields to find each tile's place in its row. Example with mAdapterSpan 6 and
     * mAdapterCategoriesSpan 2: tiles start at span indexes 0, 2 and 4; 0 is first, 4 is last
     * because 4 >= 6 - 2, and 2 gets the inside margin on both sides.
     */
    class CategoriesDividerDecoration extends RecyclerView.ItemDecoration {

        final int mOutsideMargin, mInsideMargin;

        CategoriesDividerDecoration(final int outsideMargin, final int insideMargin) {
            this.mOutsideMargin = outsideMargin;
            this.mInsideMargin = insideMargin;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                   RecyclerView.State state) {

            final int position = parent.getChildAdapterPosition(view);
            final int viewType = parent.getAdapter().getItemViewType(position);
            final ViewGroup.LayoutParams lp = view.getLayoutParams();

            // Offsets are set only for grid items; with other layout params outRect is left as
            // passed in.
            if (lp instanceof GridLayoutManager.LayoutParams) {

                final int spanIndex = ((GridLayoutManager.LayoutParams) lp).getSpanIndex();

                if (viewType == StartPageAdapter.CATEGORY) {

                    if (spanIndex % mAdapterSpan == 0) {

                        // It's the first view in the row: outside margin on the left
                        outRect.set(mOutsideMargin, 0, mInsideMargin, 0);

                    } else if (spanIndex % mAdapterSpan >= (mAdapterSpan - mAdapterCategoriesSpan)) {

                        // It's the last view in the row: outside margin on the right
                        outRect.set(mInsideMargin, 0, mOutsideMargin, 0);

                    } else {
                        // The view is between. It only uses mInsideMargin
                        outRect.set(mInsideMargin, 0, mInsideMargin, 0);
                    }

                } else {

                    // Remove margin for other view types
                    // else the spacing between categories and
                    // other views is not equal
                    outRect.setEmpty();
                }
            }
        }
    }

    /**
     * Created when the fragment is constructed, so it already exists when setup gives it to the
     * adapter; each callback passes its arguments unchanged to the matching presenter method.
     */
    private final StartPageAdapter.OnItemClickListener mOnItemClickListener =
            new StartPageAdapter.OnItemClickListener() {

                @Override
                public void onRecommendationClicked(Recommendation product, int sliderPosition,
                                                    int dotPosition) {
                    mStartPagePresenter.onSliderItemClicked(product, sliderPosition, dotPosition);
                }

                @Override
                public void onBannerItemClicked(String banner, String lookbookTitle, int position) {
                    mStartPagePresenter.onLookbookClicked(banner, lookbookTitle, position);
                }

                @Override
                public void onGreetingsButtonClicked(String starStyleNumber, String starColor) {
                    mStartPagePresenter.onGreetingsButtonClicked(starStyleNumber, starColor);
                }

                @Override
                public void onCategoryBannerClicked(String banner, String categoryTitle) {
                    mStartPagePresenter.onCategoryClicked(banner, categoryTitle);
                }
            };

    @Override
    public void hideSearchIcon() {
        // GONE removes the icon from the toolbar layout; onResume changes only its clickability,
        // not its visibility.
        mToolbar.getSearchIcon().setVisibility(View.GONE);
    }

}
