package com.esprit.espritapp.presentation.base;

import android.view.View;

import butterknife.BindView;

import com.esprit.espritapp.R;

/**
 * MVP fragment counterpart of ContentLoadingActivity: it shows or hides the bound loading and
 * empty views, using GONE so that hidden views take no space.
 */
public abstract class ContentLoadingFragment<V extends ContentLoadingView, P extends ContentLoadingPresenter<V>>
        extends MvpBaseFragment<V, P> implements ContentLoadingView {

    @BindView(R.id.loading_view)
    View mLoadingView;

    @BindView(R.id.empty_view)
    View mEmptyView;

    /**
     * Both setters need the views bound, because the fields are null until binding.
     */
    @Override
    public void setContentLoadingVisibility(boolean visibility) {
        mLoadingView.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setEmptyViewVisibility(boolean visibility) {
        mEmptyView.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }
}
