/*
 * Shows the sub-categories of one navigation entry as an expandable list and forwards user actions
 * to SubCategoryPresenter. The navigation id travels in the fragment arguments, from getInstance
 * to getCategoryNavigationId. Dependencies are injected in onCreate. setup builds the adapter and
 * configures the RecyclerView, so it must run before showSubCategories, which uses mAdapter. The
 * remaining view methods open pages through the navigator or MainActivity and record analytics
 * through the inherited mAnalytics.
 */
package com.esprit.espritapp.presentation.view.subcategory;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.esprit.espritapp.MainActivity;
import com.esprit.espritapp.R;
import com.esprit.espritapp.domain.model.Category;
import com.esprit.espritapp.domain.model.LocaleItem;
import com.esprit.espritapp.models.AppData;
import com.esprit.espritapp.presentation.base.BaseHomeFragment;
import com.esprit.espritapp.presentation.di.subcategory.SubCategoryModule;
import com.esprit.espritapp.presentation.navigation.ActivityNavigator;

import eu.davidea.flexibleadapter.common.SmoothScrollLinearLayoutManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class SubCategoryFragment extends BaseHomeFragment<SubCategoryView, SubCategoryPresenter> implements SubCategoryView {

    /**
     * The key is built from this class's name, which keeps it specific to this fragment within the
     * arguments bundle.
     */
    private static final String EXTRA_BUNDLE_NAV_ID = SubCategoryFragment.class.getSimpleName() + "_EXTRA_NAV_ID";

    @Inject
    SubCategoryPresenter mSubCategoryPresenter;
    @Inject
    ActivityNavigator mActivityNavigator;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private SubCategoryAdapter mAdapter;

    /**
     * Stores the id in the arguments bundle, which Android keeps when it recreates the fragment
     * through the no-argument constructor.
     */
    public static SubCategoryFragment getInstance(final long navigationId) {
        SubCategoryFragment fragment = new SubCategoryFragment();
        Bundle args = new Bundle();
        args.putLong(EXTRA_BUNDLE_NAV_ID, navigationId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs in onCreate, before the view exists, so the injected fields are set
        // before onCreateView.
        getMainActivitySubComponent().subCategoryComponent(new SubCategoryModule())
                .inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sample, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public SubCategoryPresenter getPresenter() {
        return mSubCategoryPresenter;
    }

    @Override
    public void setup() {
        // Creates a new adapter on each call, so calling setup again drops any rows already shown.
        mAdapter = new SubCategoryAdapter();
        // Child taps and header expansions are both handed to the presenter rather than handled
        // here.
        mAdapter.setSubItemClickListener(category -> {
            mPresenter.openCategoryOverviewPage(category);
        });
        mAdapter.setOnExpandListener(category -> {
            mPresenter.onCategoryExpanded(category);
        });
        mRecyclerView.setLayoutManager(createNewLinearLayoutManager());
        mRecyclerView.setAdapter(mAdapter);
        // Tells RecyclerView that changes to its content do not change its own size, so it can
        // skip some relayout work.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * Protected so that subclasses can supply another manager. SmoothScrollLinearLayoutManager
     * animates the scroll when the adapter brings an expanded group into view.
     */
    protected LinearLayoutManager createNewLinearLayoutManager() {
        return new SmoothScrollLinearLayoutManager(getActivity());
    }

    @Override
    public void showSubCategories(List<Category> subCategories) {
        // Appends rather than replaces, so each call adds the given categories after those already
        // listed.
        mAdapter.addItems(subCategories);
    }

    @Override
    public long getCategoryNavigationId() {
        // Requires the fragment to have been created through getInstance, which is where the
        // arguments bundle is set.
        return getArguments().getLong(EXTRA_BUNDLE_NAV_ID);
    }

    @Override
    public void openCategoryOverviewPage(Category category) {
        mActivityNavigator.openCategoryOverviewPage(getActivity(), category.getNavigationId());
    }

    @Override
    public void openCategoryPage(String url) {
        LocaleItem localeItem = AppData.getAppData().getCountryData();
        String linkUrl = "http://" + localeItem.getEshopHost() + url;
        // Analytics parameters are added to the full URL before it is handed on.
        linkUrl = mAnalytics.addAnalyticsParamsToUrlWithMc(linkUrl);

        // The URL is passed under the key "url" together with the shop action string, and the cast
        // requires the host activity to be a MainActivity.
        Map<String, String> map = new HashMap<>();
        map.put("url", linkUrl);
        ((MainActivity) getActivity()).handleNavigationAction("esprit://shop", map);
    }

    @Override
    public void trackCategoryWithParam(String categoryName) {
        // Both tracking methods forward directly to the inherited analytics helper.
        mAnalytics.trackCategoryActionParam(categoryName);
    }

    @Override
    public void trackCategory(String categoryAction) {
        mAnalytics.trackCategoryAction(categoryAction);
    }
}
