/*
 * Shows one category's products in a two-column grid with endless loading, and shows the active
 * filters as a row of removable tags. It acts as the view of a CategoryOverviewFramePresenter. Its
 * dependency component is built in onAttach from the hosting activity, and injection runs in
 * onCreate, so the presenter exists before onViewCreated asks it to load content. The view methods
 * let the presenter read and set the paging counters kept here, read the adapter item count and
 * the arguments, and push product pages and filter tags. The navigation id and tracking path come
 * only from the arguments that getInstance sets.
 */
package com.esprit.espritapp.presentation.view.categoryframe;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;

import butterknife.BindView;

import com.esprit.espritapp.R;
import com.esprit.espritapp.data.model.mapper.util.PictureParameterProvider;
import com.esprit.espritapp.domain.model.FilterTag;
import com.esprit.espritapp.domain.model.ProductOverview;
import com.esprit.espritapp.domain.tracking.Analytics;
import com.esprit.espritapp.presentation.base.ContentLoadingFragment;
import com.esprit.espritapp.presentation.base.adapter.FadeInAnimator;
import com.esprit.espritapp.presentation.base.adapter.SpacesItemDecoration;
import com.esprit.espritapp.presentation.di.categoryframe.CategoryOverviewFrameModule;
import com.esprit.espritapp.presentation.di.categoryframe.CategoryOverviewFrameSubComponent;
import com.esprit.espritapp.presentation.navigation.ActivityNavigator;
import com.esprit.espritapp.presentation.view.categoryoverview.CategoryOverviewFrameContainer;
import com.esprit.espritapp.presentation.widget.TagListWidget;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import java.util.List;
import java.util.Set;

import javax.inject.Inject;

public class CategoryOverviewFrameFragment extends
        ContentLoadingFragment<CategoryOverviewFrameView, CategoryOverviewFramePresenter> implements
        CategoryOverviewFrameView {

    /**
     * Add-animation duration in milliseconds, passed to the item animator in setup.
     */
    private static final long ADD_ANIMATION_DURATION = 1000;

    /**
     * The key is prefixed with the class's simple name so it cannot clash with other keys in the
     * same arguments Bundle.
     */
    private static final String EXTRA_NAVIGATION_ID = CategoryOverviewFrameFragment.class
            .getSimpleName() + "_EXTRA_NAVIGATION_ID";

    private static final String EXTRA_TRACKING_PATH = CategoryOverviewFrameFragment.class
            .getSimpleName() + "_EXTRA_TRACKING_PATH";

    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.tag_list_horizontal)
    TagListWidget mTagList;
    @Inject
    ActivityNavigator mActivityNavigator;
    @Inject
    PictureParameterProvider mPictureParameterProvider;
    @Inject
    CategoryOverviewFramePresenter mCategoryOverviewFramePresenter;
    /**
     * These counters only store values; the presenter reads and changes them through the getters
     * and setters below.
     */
    private int mCurrentPage;
    private int mMaxPages;
    private CategoryOverviewFrameSubComponent mComponent;
    private CategoryOverviewFrameAdapter mCategoryOverviewFrameAdapter;
    private OnFiltersHideListener mOnFiltersHideListener;

    public CategoryOverviewFrameFragment() {
    }

    /**
     * Fragments need a no-argument constructor so the system can recreate them, and the arguments
     * Bundle survives that recreation, so the id and the path are placed there instead of in
     * fields.
     */
    public static CategoryOverviewFrameFragment getInstance(long navigationId, String parentTrackingPath) {
        CategoryOverviewFrameFragment categoryOverviewFrameFragment = new CategoryOverviewFrameFragment();

        Bundle args = new Bundle();
        args.putLong(EXTRA_NAVIGATION_ID, navigationId);
        args.putString(EXTRA_TRACKING_PATH, parentTrackingPath);
        categoryOverviewFrameFragment.setArguments(args);

        return categoryOverviewFrameFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement CategoryOverviewFrameContainer or this cast throws; the
        // component must exist before onCreate injects.
        mComponent = ((CategoryOverviewFrameContainer) getActivity()).getCategoryOverviewComponent()
                .categoryOverviewFrameComponent(new CategoryOverviewFrameModule());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after onAttach has built mComponent; before this call the presenter and the
        // navigator are still null.
        mComponent.inject(this);
    }

    @Override
    public CategoryOverviewFramePresenter getPresenter() {
        return mCategoryOverviewFramePresenter;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_category_overvirew_frame, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // When the fragment is restored from saved state, the page counter goes back to 0 before
        // content is loaded again.
        if ( savedInstanceState  != null) {
            mCurrentPage = 0;
        }

        // Runs each time the view is created, including when the view is recreated.
        mCategoryOverviewFramePresenter.loadContent();
    }

    @Override
    public int getCurrentPage() {
        return mCurrentPage;
    }

    @Override
    public void setMaxPages(int maxPages) {
        mMaxPages = maxPages;
    }

    @Override
    public int getMaxPages() {
        return mMaxPages;
    }

    @Override
    public int getItemCount() {
        // Requires setup to have created the adapter first; before that this call throws
        // NullPointerException.
        return mCategoryOverviewFrameAdapter.getItemCount();
    }

    @Override
    public void resetPage() {
        mCurrentPage = 0;
    }

    @Override
    public void setCurrentPage(int currentPage) {

        mCurrentPage = currentPage;
    }

    @Override
    public void setup() {
        // setup is meant to run once per view: a second call adds another spacing decoration and
        // replaces the adapter.
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(
                getResources().getDimensionPixelOffset(R.dimen.product_tile_padding)));

        FadeInAnimator animator = new FadeInAnimator(new OvershootInterpolator(1f));
        animator.setAddDuration(ADD_ANIMATION_DURATION);
        mRecyclerView.setItemAnimator(animator);
        mRecyclerView.setLayoutManager(createNewGridLayoutManager());

        mCategoryOverviewFrameAdapter = new CategoryOverviewFrameAdapter(
                mPictureParameterProvider);
        mCategoryOverviewFrameAdapter.setOnProductTileClickedListener(
                (productId, productName) -> mCategoryOverviewFramePresenter.onProductTileSelected(
                        productId, productName));
        // The adapter's lastPosition and currentPage are ignored; paging state lives in
        // mCurrentPage, which the presenter reads and sets.
        mCategoryOverviewFrameAdapter.setEndlessScrollListener(
                new FlexibleAdapter.EndlessScrollListener() {
                    @Override
                    public void onLoadMore(int lastPosition, int currentPage) {
                        mCategoryOverviewFramePresenter.loadMoreContent();
                    }

                    @Override
                    public void noMoreLoad(int newItemsSize) {
                    }
                }
        );
        mRecyclerView.setAdapter(mCategoryOverviewFrameAdapter);

        mTagList.enableRemoval(true);
        mTagList.setPreferLongLabels(true);
        // Tag removal goes through the inherited mPresenter, not through the injected field.
        mTagList.setOnTagRemovedListener(tag -> mPresenter.onFilterTagRemoved(tag));
    }

    public void setOnFiltersHideListener(OnFiltersHideListener mOnFiltersHideListener) {
        this.mOnFiltersHideListener = mOnFiltersHideListener;
    }

    @Override
    public void showFilterTags(Set<FilterTag> filterTags) {
        mTagList.setVisibility(View.VISIBLE);
        // Clearing first makes the row show exactly the given set, with no tags left over from an
        // earlier call.
        mTagList.clearObjects();
        mTagList.addTagObjects(filterTags);
    }

    @Override
    public void hideFilterTags() {
        mTagList.setVisibility(View.GONE);

        // The listener is optional, and it receives the category id unboxed from getCategoryId.
        if ( mOnFiltersHideListener  != null) {
            mOnFiltersHideListener.onFiltersHide(getCategoryId());
        }
    }

    @Override
    public Long getCategoryId() {
        // Bundle.getLong returns 0 when the key is absent, so a fragment built without getInstance
        // reports category 0.
        return getArguments().getLong(EXTRA_NAVIGATION_ID);
    }

    @Override
    public void showProductOverviews(List<ProductOverview> productOverviews) {
        mCategoryOverviewFrameAdapter.onLoadMoreCompleted(productOverviews);
    }

    @Override
    public void removeAllProductOverviews() {
        // Removes every item from 0 to the current count, then forces a full rebind; with an empty
        // adapter the range is empty.
        mCategoryOverviewFrameAdapter.removeRange(0, mCategoryOverviewFrameAdapter.getItemCount());
        mCategoryOverviewFrameAdapter.notifyDataSetChanged();
    }

    @Override
    public void openProductOverview(String productId, String productName) {
        mActivityNavigator.openSingleProductScreen(getActivity(), productId, getTrackingPath(),
                productName, Analytics.ProductNavigationSource.NAVIGATION);
    }

    @Override
    public void setContentVisibility(boolean visibility) {
        // INVISIBLE rather than GONE keeps the list's layout space while it is hidden.
        mRecyclerView.setVisibility(visibility ? View.VISIBLE : View.INVISIBLE);
    }

    public void filter(boolean isFilterActive) {
        mPresenter.onFilterResult(isFilterActive);
    }

    private GridLayoutManager createNewGridLayoutManager() {
        // Two columns: a row whose view type is progress_item spans both columns (size 2), so the
        // loading row is full width, while each product tile takes 1, giving two tiles per row.
        final int spanCount = 2;

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), spanCount);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The adapter is read when layout happens, so it may be assigned after this
                // manager is created.
                return mCategoryOverviewFrameAdapter.getItemViewType(position) ==
                        R.layout.progress_item ? 2 : 1;
            }
        });
        return gridLayoutManager;
    }

    @Override
    public String getTrackingPath() {
        // Returns null if the arguments were set without a tracking path.
        return getArguments().getString(EXTRA_TRACKING_PATH);
    }

    public interface OnFiltersHideListener{
        void onFiltersHide(long identifier);
    }
}
