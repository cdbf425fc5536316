/*
 * Bottom tab bar that turns tab taps into presenter calls, while the presenter drives navigation
 * and selection back through the BottomNavigationView methods. During construction, init injects
 * the presenter and navigator from the host activity's subcomponent, sets ripple backgrounds,
 * registers the tab listener and calls mPresenter.setup. Attaching to and detaching from the
 * window connects and disconnects the presenter. User taps reach onTabClick, whereas programmatic
 * selection goes through selectTabInternally with the listener suspended so no navigation fires.
 * Saved state records the selected tab id and the tab count.
 */
package com.esprit.espritapp.presentation.widget.tabbar;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.IdRes;
import android.util.AttributeSet;
import android.view.View;

import com.esprit.espritapp.HomeActivityInterface;
import com.esprit.espritapp.R;
import com.esprit.espritapp.presentation.navigation.Navigator;
import com.roughike.bottombar.BottomBar;
import com.roughike.bottombar.BottomBarTab;

import javax.inject.Inject;

import timber.log.Timber;

public class BottomBarNavigationWidget extends BottomBar implements BottomNavigationView {

    @Inject
    BottomNavigationPresenter mPresenter;

    @Inject
    Navigator mNavigator;

    /**
     * True only while selectTabInternally changes the selection; onTabClick returns early during
     * that window.
     */
    private boolean mSuspendTabListener;
    /**
     * Set from outside through setIsApac; the presenter reads it to choose Home (true) or
     * Inspiration (false) as the first tab.
     */
    private boolean mIsApac;

    public BottomBarNavigationWidget(Context context) {
        super(context);
        init();
    }

    public BottomBarNavigationWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Maps each tab to its menu id, with UNSELECTED holding -1. toString gives the lower-case
     * constant name, which the presenter sends as the analytics tab name, e.g. STOREFINDER becomes
     * "storefinder".
     */
    public enum Tab {
        INSPIRATION(R.id.action_inspiration),
        HOME(R.id.action_home),
        SHOP(R.id.action_categories),
        SCAN(R.id.action_scanner),
        BASKET(R.id.action_basket),
        MYACCOUNT(R.id.action_account),
        STOREFINDER(R.id.action_storefinder),

        UNSELECTED(-1);


        @IdRes
        private int mTabId;

        Tab(@IdRes int tabId) {
            mTabId = tabId;
        }

        @IdRes
        public int getTabId() {
            return mTabId;
        }

        /**
         * Linear scan over all constants. Any id that matches no listed tab yields UNSELECTED.
         */
        public static Tab getTabById(@IdRes int tabId) {
            Tab[] values = values();
            for (Tab v : values) {
                if (v.getTabId() == tabId) {
                    return v;
                }
            }
            return UNSELECTED;
        }

        @Override
        public String toString() {
            return super.toString().toLowerCase();
        }
    }

    /**
     * Adds two ints after the superclass data; the Parcel constructor must read them in the same
     * order writeToParcel writes them.
     */
    static class SavedState extends View.BaseSavedState {

        public static final Parcelable.Creator<SavedState> CREATOR =
                new Parcelable.Creator<SavedState>() {
                    @Override
                    public SavedState createFromParcel(Parcel parcel) {
                        return new SavedState(parcel);
                    }

                    @Override
                    public SavedState[] newArray(int size) {
                        return new SavedState[size];
                    }
                };

        /**
         * Holds a tab resource id from getCurrentTabId, not a position.
         */
        private int mSelectedTab;
        /**
         * Tab count at save time; a saved count of 0 means the superclass state is never restored.
         */
        private int mTabsCount;

        SavedState(Parcelable parcelable) {
            super(parcelable);
        }

        private SavedState(Parcel in) {
            super(in);
            mSelectedTab = in.readInt();
            mTabsCount = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(mSelectedTab);
            out.writeInt(mTabsCount);
        }

        void setSelectedTab(int selectedTab) {
            mSelectedTab = selectedTab;
        }

        int getSelectedTab() {
            return mSelectedTab;
        }

        void setTabsCount(int tabCount) {
            mTabsCount = tabCount;
        }

        int getTabsCount() {
            return mTabsCount;
        }

    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }

        SavedState ss = (SavedState) state;
        // Only restore the bottom bar's own state when the saved tabs match the current ones
        if (ss.getTabsCount() > 0 && ss.getTabsCount() == getTabCount()) {
            super.onRestoreInstanceState(ss.getSuperState());
        } else {
            // When the counts differ or are zero, EMPTY_STATE is passed so the superclass restores
            // nothing of its own, but the saved tab id is still selected below.
            super.onRestoreInstanceState(View.BaseSavedState.EMPTY_STATE);
        }

        // Restoring through selectTabInternally keeps the presenter from navigating just because
        // state came back.
        selectTabInternally(ss.getSelectedTab());
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable parcelable = super.onSaveInstanceState();
        SavedState ss = new SavedState(parcelable);
        // Storing the id rather than a position lets restoration look the tab up by id.
        ss.setSelectedTab(getCurrentTabId());
        ss.setTabsCount(getTabCount());
        return ss;
    }

    private void init() {
        ((HomeActivityInterface) getContext()).getMainActivitySubComponent().inject(this);
        setupRippleEffect();
        setupTabListener();
        mPresenter.setup();
    }

    private void setupTabListener() {
        this.setOnTabSelectListener(this::onTabClick);
    }

    /**
     * Receives the id of the tapped tab from the select listener. A known id is logged and passed
     * to the matching presenter handler, which tracks the click and calls back one of the navigate
     * methods. Unknown ids are only logged as errors.
     */
    protected void onTabClick(@IdRes int tabId) {
        if (mSuspendTabListener) {
            Timber.d("Suspending tab listener");
            return;
        }

        switch (tabId) {
            case R.id.action_account:
                Timber.i("Account tab selected");
                mPresenter.onMyAccountTabClick();
                break;
            case R.id.action_basket:
                Timber.i("Basket tab selected");
                mPresenter.onBasketTabClick();
                break;
            case R.id.action_categories:
                Timber.i("Categories tab selected");
                mPresenter.onCategoryTabClick();
                break;
            case R.id.action_home:
                Timber.i("Home tab selected");
                mPresenter.onHomeTabClick();
                break;
            case R.id.action_inspiration:
                Timber.i("Inspiration tab selected");
                mPresenter.onInspirationTabClick();
                break;
            case R.id.action_scanner:
                Timber.i("Scanner tab selected");
                mPresenter.onScanTabClick();
                break;
            case R.id.action_storefinder:
                Timber.i("Storefinder tab selected");
                mPresenter.onStorefinderTabClick();
                break;
            default:
                Timber.e("Unexpected tab id clicked: %d", tabId);
        }
    }

    /**
     * Applies the ripple drawable to each tab that exists when init runs.
     */
    private void setupRippleEffect() {
        int tabCount = getTabCount();
        for (int tabIndex = 0; tabIndex < tabCount; tabIndex++) {
            getTabAtPosition(tabIndex).setBackgroundResource(R.drawable.ripple);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Attaching the presenter starts its basket and specials subscriptions, so badge updates
        // arrive only while the bar is in a window.
        mPresenter.attachView(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        // The presenter is detached, disposing its subscriptions, before the superclass finishes
        // detaching the view.
        mPresenter.detachView();
        super.onDetachedFromWindow();
    }

    private void selectTabInternally(int tabId) {
        // An already current tab is left alone rather than reselected.
        if (getCurrentTabId() == tabId) {
            Timber.d("Tab already selected");
            return;
        }
        /* Disable tab listener temporary in order to avoid notifying about the change and
         * navigating to the selected tab.
         */
        mSuspendTabListener = true;
        selectTabAtPosition(findPositionForTabWithId(tabId), true);
        // Enable tab listener again
        mSuspendTabListener = false;
    }

    @Override
    public void navigateToFirstTab() {
        // First, Inspiration and Home navigation all open the start page; they differ only in
        // which tab is selected.
        mNavigator.openStartPage();
    }

    @Override
    public void navigateToInspirationTab() {
        mNavigator.openStartPage();
    }

    @Override
    public void navigateToHomeTab() {
        mNavigator.openStartPage();
    }

    @Override
    public void navigateToCategoryTab() {
        mNavigator.openCategoryPage();
    }

    @Override
    public void navigateToScanTab() {
        mNavigator.openScannerWithPermissionCheck();
    }

    @Override
    public void navigateToBasketTab() {
        mNavigator.openBasketScreen();
    }

    @Override
    public void navigateToStorefinderTab() {
        // The store finder opens with an empty string argument.
        mNavigator.openStorefinder("");
    }

    @Override
    public void navigateToMyAccountTab() {
        mNavigator.openMyAccountScreen();
    }

    @Override
    public void selectFirstTab() {
        // The presenter decides the first tab from isApac and calls back selectHomeTab or
        // selectInspirationTab.
        mPresenter.selectFirstTab();
    }

    @Override
    public void selectInspirationTab() {
        Timber.i("Selecting Inspiration Tab");
        selectTabInternally(R.id.action_inspiration);
    }

    @Override
    public void selectHomeTab() {
        Timber.i("Selecting Home Tab");
        selectTabInternally(R.id.action_home);
    }

    @Override
    public void selectCategoryTab() {
        Timber.i("Selecting Category Tab");
        selectTabInternally(R.id.action_categories);
    }

    @Override
    public void selectScanTab() {
        Timber.i("Selecting Scanner Tab");
        selectTabInternally(R.id.action_scanner);
    }

    @Override
    public void selectBasketTab() {
        Timber.i("Selecting Basket Tab");
        selectTabInternally(R.id.action_basket);
    }

    @Override
    public void selectMyAccountTab() {
        Timber.i("Selecting MyAccount Tab");
        selectTabInternally(R.id.action_account);
    }

    @Override
    public Tab getSelectedTab() {
        // The current tab id is converted to a Tab, with unknown ids giving UNSELECTED.
        return Tab.getTabById(getCurrentTabId());
    }

    @Override
    public void setBasketCount(int count) {
        setBadgeValue(count, getTabWithId(R.id.action_basket));
    }

    @Override
    public void setSpecialsCount(int count) {
        // The specials count is shown as a badge on the account tab.
        setBadgeValue(count, getTabWithId(R.id.action_account));
    }

    @Override
    public boolean hasBasketTab() {
        // The presenter checks this before setBasketCount, since getTabWithId gives null when the
        // bar has no basket tab.
        return getTabWithId(R.id.action_basket) != null;
    }

    @Override
    public void setIsApac(boolean isApac) {
        this.mIsApac = isApac;
    }

    @Override
    public boolean isApac() {
        return mIsApac;
    }

    /**
     * Counts below 1 remove the badge, larger ones show the number: 0 or -2 clear it, 3 shows 3.
     * The tab must not be null.
     */
    protected void setBadgeValue(int count, BottomBarTab tab) {
        if (count < 1) {
            tab.removeBadge();
        } else {
            tab.setBadgeCount(count);
        }
    }

}
