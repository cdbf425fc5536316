/*
 * Presenter behind the bottom navigation bar. It tracks and forwards tab taps, picks the first
 * tab, and pushes basket and specials counts to the view as badge values. attachView opens two
 * subscriptions whose values are delivered on the Android main thread, and detachView disposes
 * them. Every call into the view is guarded by isViewAttached, because counts or clicks can arrive
 * while no view is attached. Services and analytics are filled by field injection after the empty
 * constructor runs.
 */
package com.esprit.espritapp.presentation.widget.tabbar;

import com.crashlytics.android.Crashlytics;
import com.esprit.espritapp.data.service.SpecialsService;
import com.esprit.espritapp.domain.repository.UserStorage;
import com.esprit.espritapp.domain.service.BasketUpdateService;
import com.esprit.espritapp.domain.tracking.Analytics;
import com.esprit.espritapp.presentation.base.MvpBasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public class BottomNavigationPresenter extends MvpBasePresenter<BottomNavigationView> {

    @Inject
    UserStorage mUserStorage;

    @Inject
    BasketUpdateService mBasketUpdateService;

    @Inject
    SpecialsService mSpecialsService;

    @Inject
    Analytics mAnalytics;

    /**
     * Kept so detachView can dispose them; both are replaced on each attach.
     */
    private Disposable mBasketUpdateSubscription;
    private Disposable mSpecialsUpdateSubscription;

    @Inject
    public BottomNavigationPresenter() {
    }

    @Override
    public void attachView(BottomNavigationView view) {
        super.attachView(view);
        subscribeBasketObservable();
        subscribeSpecialsObservable();
    }

    @Override
    public void detachView() {
        super.detachView();
        unsubscribe(mBasketUpdateSubscription);
        unsubscribe(mSpecialsUpdateSubscription);
    }

    void selectFirstTab() {
        // APAC markets start on Home and others on Inspiration; with no view attached only a
        // Crashlytics log line is written.
        if (isViewAttached()) {
            if(getView().isApac()) {
              getView().selectHomeTab();
            } else {
              getView().selectInspirationTab();
            }
        } else {
            Crashlytics.log("BottomNavigationPresenter - view is detached");
        }
    }

    private void subscribeSpecialsObservable() {
        mSpecialsUpdateSubscription = mSpecialsService.getSpecialsCountChangedObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(count -> {
                    if (isViewAttached()) {
                        // Specials counts end up as the account tab badge.
                        getView().setSpecialsCount(count);
                    }
                });
    }
    private void subscribeBasketObservable() {
        mBasketUpdateSubscription = mBasketUpdateService.getBasketUpdatedObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(itemCount -> {
                    // Basket counts are dropped when the bar has no basket tab, because
                    // setBadgeValue would otherwise receive a null tab.
                    if (isViewAttached() && getView().hasBasketTab()) {
                        getView().setBasketCount(itemCount);
                    }
                });
    }

    private void unsubscribe(Disposable subscription) {
        // The null check covers a detach with no earlier attach, and already disposed
        // subscriptions are skipped.
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
    }

    /**
     * Each tab handler tracks the click before asking the view to navigate, and does neither while
     * the view is detached.
     */
    public void onInspirationTabClick() {
        if (isViewAttached()) {
            trackEvent(BottomBarNavigationWidget.Tab.INSPIRATION.toString());
            getView().navigateToInspirationTab();
        }
    }
    public void onHomeTabClick() {
        if (isViewAttached()) {
            trackEvent(BottomBarNavigationWidget.Tab.HOME.toString());
            getView().navigateToHomeTab();
        }
    }

    public void onCategoryTabClick() {
        if (isViewAttached()) {
            trackEvent(BottomBarNavigationWidget.Tab.SHOP.toString());
            getView().navigateToCategoryTab();
        }
    }

    public void onScanTabClick() {
        if (isViewAttached()) {
            trackEvent(BottomBarNavigationWidget.Tab.SCAN.toString());
            getView().navigateToScanTab();
        }
    }

    public void onBasketTabClick() {
        if (isViewAttached()) {
            trackEvent(BottomBarNavigationWidget.Tab.BASKET.toString());
            getView().navigateToBasketTab();
        }
    }

    public void onStorefinderTabClick() {
        if (isViewAttached()) {
            trackEvent(BottomBarNavigationWidget.Tab.STOREFINDER.toString());
            getView().navigateToStorefinderTab();
        }
    }

    public void onMyAccountTabClick() {
        if (isViewAttached()) {
            trackEvent(BottomBarNavigationWidget.Tab.MYACCOUNT.toString());
            getView().navigateToMyAccountTab();
        }
    }

    /**
     * Sends the view's current selection and the clicked tab, both as lower-case enum names, e.g.
     * ("home", "basket"). Callers must check isViewAttached first, since getView is used directly.
     */
    private void trackEvent(String tabName) {
        String selectedTabName = getView().getSelectedTab().toString();
        mAnalytics.bottomNavigationClicked(selectedTabName, tabName);
    }
}
