/*
 * Base fragment that binds views and fetches analytics once the view is created, and collects Rx
 * subscriptions that are cleared when the view is destroyed or when dispose is called.
 */
package com.esprit.espritapp.presentation.base;

import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

import butterknife.ButterKnife;

import com.esprit.espritapp.App;
import com.esprit.espritapp.domain.tracking.Analytics;
import com.esprit.espritapp.presentation.di.component.ApplicationComponent;
import com.esprit.espritapp.presentation.di.component.DaggerFragmentComponent;
import com.esprit.espritapp.presentation.di.component.FragmentComponent;
import com.esprit.espritapp.presentation.di.module.FragmentModule;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class BaseFragment extends Fragment {

    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    protected Analytics mAnalytics;

    @CallSuper
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are bound to this fragment here, so bound fields are valid only between
        // onViewCreated and onDestroyView.
        ButterKnife.bind(this, view);

        ApplicationComponent appComponent = App.getAppComponent();
        mAnalytics = appComponent.getAnalytics();
    }

    public FragmentComponent getFragmentComponent() {
        // Builds a new component on every call, unlike the cached one in BaseActivity, so callers
        // that need a single instance should keep the result.
        return DaggerFragmentComponent.builder()
                .applicationComponent(App.getAppComponent())
                .fragmentModule(new FragmentModule(this))
                .build();
    }

    @CallSuper
    @Override
    public void onDestroyView() {
        mCompositeDisposable.clear();
        super.onDestroyView();
    }

    public void handleDisposable(Disposable disposable) {
        mCompositeDisposable.add(disposable);
    }

    public void dispose() {
        // Clears without waiting for onDestroyView, and the container stays usable for later
        // additions.
        mCompositeDisposable.clear();
    }
}
