/*
 * Base activity that applies the user's stored locale to its context, binds views whenever the
 * content view is set, reports resume, pause and new intents to the A4S SDK, and disposes
 * registered Rx subscriptions when stopped. The dependency component for the activity is created
 * on first request and reused after that.
 */
package com.esprit.espritapp.presentation.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import butterknife.ButterKnife;

import com.ad4screen.sdk.A4S;
import com.esprit.espritapp.App;
import com.esprit.espritapp.data.persistence.EspritSecuredPrefs;
import com.esprit.espritapp.models.locale.LocaleUtils;
import com.esprit.espritapp.presentation.di.component.ActivityComponent;
import com.esprit.espritapp.presentation.di.component.ApplicationComponent;
import com.esprit.espritapp.presentation.di.component.DaggerActivityComponent;
import com.esprit.espritapp.presentation.di.module.ActivityModule;
import com.esprit.espritapp.presentation.utils.LocaleContextWrapper;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.Locale;

public abstract class BaseActivity extends AppCompatActivity {

    private ActivityComponent mActivityComponent;
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    /**
     * Starts true, so isStarted also reports true before the first onStart.
     */
    private boolean mStarted = true;

    /**
     * True unless the activity has been stopped and not started again.
     */
    protected boolean isStarted() {
        return mStarted;
    }


    @Override
    protected void onStart() {
        super.onStart();
        mStarted = true;
    }

    @Override
    protected void onStop() {
        // clear disposes everything added so far but keeps the container usable, so subscriptions
        // added after a restart are still tracked.
        mCompositeDisposable.clear();
        super.onStop();
        mStarted = false;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs before setContentView, so injected fields are ready when views are bound.
        injectMembers();
        setContentView(getLayoutId());
    }

    /**
     * Inject all objects that need to be injected
     */
    protected void injectMembers(){

    }

    /**
     * @return layout resource id of the screen.
     */
    @LayoutRes
    protected abstract int getLayoutId();

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView call binds the annotated views, including the call made in
        // onCreate.
        ButterKnife.bind(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        getA4S().setIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        getA4S().startActivity(this);
    }

    @Override
    protected void onPause() {
        // Reported before super.onPause, the mirror of onResume, where the report comes after
        // super.
        getA4S().stopActivity(this);
        super.onPause();
    }


    @Override
    protected void attachBaseContext(Context newBase) {
        EspritSecuredPrefs prefs = new EspritSecuredPrefs(newBase);
        // The mapped user locale is used unless its language is empty; in that case the current
        // default locale is used.
        Locale userLocale = LocaleUtils.getLocale(prefs.getUserCountry(), prefs.getUserLanguage());
        super.attachBaseContext(LocaleContextWrapper.wrap(newBase,
                TextUtils.isEmpty(userLocale.getLanguage()) ? Locale.getDefault(): userLocale));
    }


    public A4S getA4S() {
        return A4S.get(this);
    }

    public ApplicationComponent getApplicationComponent() {
        return App.getAppComponent();
    }

    public ActivityComponent getActivityComponent() {
        // Built once per activity instance with this activity in its module, then cached.
        if (mActivityComponent == null) {
            mActivityComponent = DaggerActivityComponent.builder()
                    .applicationComponent(getApplicationComponent())
                    .activityModule(new ActivityModule(this))
                    .build();
        }
        return mActivityComponent;
    }


    public void handleDisposable(Disposable disposable) {
        // Subscriptions added here are disposed at the next onStop.
        mCompositeDisposable.add(disposable);
    }


}
