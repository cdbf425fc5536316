/*
 * Connects the fragment's annotated fields to its inflated layout and resources. The constructor
 * looks up the four views, failing when a required view is missing or has the wrong type, and
 * reads the two margins as pixel sizes and the two span counts as integers from the view's
 * resources. unbind clears only the view references, so the resource values stay in place.
 */
package com.esprit.espritapp.presentation.view.startpage;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.esprit.espritapp.R;

public class StartPageFragment_ViewBinding implements Unbinder {
    private StartPageFragment target;

    @UiThread
    public StartPageFragment_ViewBinding(StartPageFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils
                .findRequiredViewAsType(source, R.id.startpage_recycler, "field 'mRecyclerView'",
                        RecyclerView.class);

        target.mToolbar = Utils
                .findRequiredViewAsType(source, com.ad4screen.sdk.plugins.GooglePlayServices.R.id.toolbar,
                        "field 'mToolbar'", StartPageToolbar.class);
        
        target.mLoadingView = Utils.findRequiredView(source, R.id.loading_view, "field 'mLoadingView'");
        target.mEmptyView = Utils.findRequiredView(source, R.id.emptyView, "field 'mEmptyView'");

        Resources res = source.getContext().getResources();

        target.mOutsideCategoriesMargin = res.getDimensionPixelSize(R.dimen.startpage_category_margin);
        target.mInsideCategoriesMargin = res.getDimensionPixelSize(R.dimen.startpage_category_margin_small);
        target.mAdapterSpan = res.getInteger(R.integer.startpage_adapter_span);
        target.mAdapterCategoriesSpan = res.getInteger(R.integer.startpage_adapte_categories_span);
    }

    @Override
    @CallSuper
    public void unbind() {
        StartPageFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // target is cleared first, so a repeated unbind finds null and throws the
        // IllegalStateException above.
        this.target = null;

        target.mRecyclerView = null;
        target.mToolbar = null;
        target.mLoadingView = null;
        target.mEmptyView = null;
    }
}
