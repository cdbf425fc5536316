/*
 * Category overview screen that shows a category's entries as tabs over a ViewPager fed by
 * CategoryOverviewAdapter, under a toolbar with back, filter and basket actions. setup creates the
 * adapter, forwards page selection to CategoryOverviewPresenter and builds the toolbar. The
 * presenter then decides which categories, tabs, title and filter icon state to show. The filter
 * screen is opened for a result, which goes to both the adapter and the presenter. Injection runs
 * through a category overview subcomponent that is created once per activity.
 */
package com.esprit.espritapp.presentation.view.categoryoverview;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;

import com.esprit.espritapp.R;
import com.esprit.espritapp.domain.model.Category;
import com.esprit.espritapp.presentation.base.MvpBaseActivity;
import com.esprit.espritapp.presentation.di.basket.BasketModule;
import com.esprit.espritapp.presentation.di.categoryoverview.CategoryOverviewModule;
import com.esprit.espritapp.presentation.di.categoryoverview.CategoryOverviewSubComponent;
import com.esprit.espritapp.presentation.navigation.ActivityNavigator;
import com.esprit.espritapp.presentation.view.filter.FilterActivity;
import com.esprit.espritapp.presentation.widget.BasketActionButton;

import java.util.List;

import javax.inject.Inject;

public class CategoryOverviewActivity extends MvpBaseActivity<CategoryOverviewView,
        CategoryOverviewPresenter> implements
        CategoryOverviewView, CategoryOverviewFrameContainer {

    /**
     * The key is prefixed with the class's simple name so it cannot clash with extras of other
     * screens.
     */
    private static final String EXTRA_NAVIGATION_ID =
        CategoryOverviewActivity.class.getSimpleName() + "_EXTRA_NAVIGATION_ID";

    /**
     * Reuses FilterActivity's request code so that onActivityResult can recognise results from the
     * filter screen.
     */
    private static final int REQUEST_CODE_FILTER = FilterActivity.FILTER_REQUEST_CODE;

    /** Creates the intent that opens this screen for the given navigation id. */
    public static Intent getInstance(Context context, long navigationId) {
        Intent getCategoryOverview = new Intent(context, CategoryOverviewActivity.class);
        getCategoryOverview.putExtra(EXTRA_NAVIGATION_ID, navigationId);
        return getCategoryOverview;
    }

    @BindView(R.id.mPager)
    ViewPager mPager;
    @BindView(R.id.mTabs)
    TabLayout mTabs;
    @BindView(R.id.fragment_toolbar)
    Toolbar mToolbar;

    @Inject
    CategoryOverviewPresenter mPresenter;
    @Inject
    ActivityNavigator mActivityNavigator;

    private CategoryOverviewSubComponent mCategoryOverviewSubComponent;
    private CategoryOverviewAdapter mCategoryOverviewAdapter;
    private BasketActionButton mBasketActionButton;
    private MenuItem mFilterButton;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK counts as changed filters; a cancelled filter screen passes false. The
        // adapter is told before the presenter. super runs for every request code.
        switch (requestCode) {
            case REQUEST_CODE_FILTER: {
                mCategoryOverviewAdapter.notifyDataSetChanged(resultCode == RESULT_OK);
                mPresenter.onFiltersResult(resultCode == RESULT_OK);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_category_overview;
    }

    @Override
    protected void injectMembers() {
        // The category overview subcomponent then injects mPresenter and mActivityNavigator.
        getApplicationComponent().getBasketSubComponent(new BasketModule());
        getCategoryOverviewComponent().inject(this);
    }

    @Override
    protected CategoryOverviewPresenter getPresenter() {
        return mPresenter;
    }

    @Override
    public CategoryOverviewSubComponent getCategoryOverviewComponent() {
        // Built on first use and reused afterwards, so every caller of this container method
        // shares one subcomponent.
        if (mCategoryOverviewSubComponent == null) {
            mCategoryOverviewSubComponent =
                getApplicationComponent().getCategoryOverviewSubComponent(new CategoryOverviewModule());
        }
        return mCategoryOverviewSubComponent;
    }

    @Override
    public void setup() {
        // The adapter reports a navigation id. When it matches the selected tab's category, the
        // filter icon goes back to inactive. The -1 check keeps getCategory from being asked for a
        // missing tab.
        mCategoryOverviewAdapter = new CategoryOverviewAdapter(getSupportFragmentManager(), id -> {
            if (mTabs.getSelectedTabPosition() != getInvalidTabIndex()
                && getCategory(mTabs.getSelectedTabPosition()).getNavigationId() == id) {
                mFilterButton.setIcon(R.drawable.ic_filter);
            }
          });

        // The listener is added before the adapter is set, so page selections go to the presenter
        // from the start.
        mPager.addOnPageChangeListener(mOnPageChangeListener);
        mPager.setAdapter(mCategoryOverviewAdapter);

        // setupToolbar assigns mFilterButton, so setFilterChecked, setFilterUnchecked and the
        // adapter callback depend on setup having run.
        setupToolbar();
    }

    /**
     * Only page selection matters here; the selected position is passed to the presenter
     * unchanged.
     */
    private ViewPager.OnPageChangeListener mOnPageChangeListener =
        new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mPresenter.onTabSelected(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        };

    @Override
    public void showCategories(List<Category> categories) {
        mCategoryOverviewAdapter.setItems(categories);
    }

    @Override
    public void showSingleCategory(Category category) {
        mCategoryOverviewAdapter.setItem(category);
    }

    @Override
    public void showTabs() {
        // Linking the tabs to the pager builds one tab for each adapter page before the tabs are
        // shown.
        mTabs.setupWithViewPager(mPager);
        mTabs.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideTabs() {
        mTabs.setVisibility(View.GONE);
    }

    @Override
    public void showTitle(String title) {
        mToolbar.setTitle(title);
    }

    @Override
    public long getMainCategoryId() {
        // Returns 0 when the intent carries no navigation id.
        return getIntent().getLongExtra(EXTRA_NAVIGATION_ID, 0);
    }

    @Override
    public int getSelectedTab() {
        return mTabs.getSelectedTabPosition();
    }

    @Override
    public Category getCategory(int index) {
        return mCategoryOverviewAdapter.getCategory(index);
    }

    @Override
    public void openFilterScreen(long categoryId, String path) {
        mActivityNavigator.openFilter(this, REQUEST_CODE_FILTER, categoryId, path);
    }

    @Override
    public void setFilterChecked() {
        mFilterButton.setIcon(R.drawable.ic_filter_active);
    }

    @Override
    public void setFilterUnchecked() {
        mFilterButton.setIcon(R.drawable.ic_filter);
    }

    @Override
    public void updateBasketActionBadge(int itemCount) {
        // The basket button exists only after setupToolbar, so earlier badge updates are dropped.
        if (mBasketActionButton != null) {
            mBasketActionButton.updateBadge(itemCount);
        }
    }

    @Override
    public void showFilterIcon() {
        mToolbar.getMenu().findItem(R.id.action_filter).setVisible(true);
    }

    @Override
    public int getInvalidTabIndex() {
        // -1 matches what TabLayout.getSelectedTabPosition returns when no tab is selected.
        return -1;
    }

    private void setupToolbar() {
        mToolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        mToolbar.setNavigationOnClickListener(view -> onBackPressed());
        mToolbar.inflateMenu(R.menu.category_overview_menu);
        setupBasketButton();
        mFilterButton = mToolbar.getMenu().findItem(R.id.action_filter);

        mToolbar.setOnMenuItemClickListener(mOnMenuItemClickListener);
    }

    private void setupBasketButton() {
        final MenuItem basketItem = mToolbar.getMenu().findItem(R.id.action_test);
        mBasketActionButton = ((BasketActionButton) MenuItemCompat.getActionProvider(basketItem));
        // The basket action provider's own clicks are routed to the menu listener, so both paths
        // open the basket.
        mBasketActionButton.setOnClickListener(view -> mOnMenuItemClickListener.onMenuItemClick(basketItem));
    }

    /**
     * Returns true for the filter and basket items to mark them handled; any other item returns
     * false.
     */
    private final Toolbar.OnMenuItemClickListener mOnMenuItemClickListener = (menuItem) -> {
        switch (menuItem.getItemId()) {
            case R.id.action_filter:
                mPresenter.onFiltersClicked();
                return true;
            case R.id.action_test:
                mActivityNavigator.openBasketScreen(CategoryOverviewActivity.this);
                return true;
            default:
                return false;
        }
    };

}
