// Stand-in for the BottomBar library (com.roughike:bottom-bar, not served by Maven Central): the tab selection listener.
package com.roughike.bottombar;

import android.support.annotation.IdRes;

public interface OnTabSelectListener {

    /**
     * Called when a tab other than the current one is selected; the bar still reports the old tab
     * as current during this call.
     */
    void onTabSelected(@IdRes int tabId);
}
