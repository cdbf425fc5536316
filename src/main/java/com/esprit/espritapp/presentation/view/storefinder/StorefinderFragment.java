/*
 * Store finder screen built on the in-app browser fragment, differing only in asking for the BACK
 * toolbar style; TAG gives callers a fixed string to identify it.
 */
package com.esprit.espritapp.presentation.view.storefinder;

import com.esprit.espritapp.browser.AppBrowserFragment;
import com.esprit.espritapp.browser.BaseWebViewFragment;

public class StorefinderFragment extends AppBrowserFragment {

    public static final String TAG = "storefinder_fragment";

    public static StorefinderFragment getInstance() {
        return new StorefinderFragment();
    }

    @Override
    protected BaseWebViewFragment.ToolbarStyle getToolbarStyle() {
        return BaseWebViewFragment.ToolbarStyle.BACK;
    }
}
