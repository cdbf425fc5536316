/*
 * Base fragment that wires settings rows. initNavItem sets a row's label and routes its clicks
 * through one shared listener to onNavItemClick, which subclasses override. hideNavItem and
 * showNavItem change visibility together with the enabled state, and do nothing when the fragment
 * is detached or the parent view is null.
 */
package com.esprit.espritapp.settings;

import android.view.View;
import android.widget.TextView;

import com.esprit.espritapp.R;
import com.esprit.espritapp.presentation.base.AbstractFragment;

public abstract class SettingsNavigatorFragment extends AbstractFragment {

    /**
     * One listener instance serves all rows. It calls the overridable onNavItemClick with the
     * clicked view, so a subclass can switch on its id.
     */
    private final View.OnClickListener navItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onNavItemClick(v);
        }
    };

    protected View initNavItem(View parent, int buttonId, int labelId) {
        View customView = parent.findViewById(buttonId);
        customView.setOnClickListener(navItemClickListener);

        // Every row layout must contain an itemLabel TextView, and labelId is a string resource.
        TextView itemLabel = customView.findViewById(R.id.itemLabel);
        itemLabel.setText(labelId);

        return customView;
    }

    protected void hideNavItem(View parent, int buttonId) {
        if (isDetached() || parent == null) {
            return;
        }

        View customView = parent.findViewById(buttonId);
        customView.setVisibility(View.GONE);
        // The row is disabled as well as hidden, and showNavItem restores both.
        customView.setEnabled(false);
    }

    protected void showNavItem(View parent, int buttonId) {
        if (isDetached() || parent == null) {
            return;
        }

        View customView = parent.findViewById(buttonId);
        customView.setVisibility(View.VISIBLE);
        customView.setEnabled(true);
    }

    /**
     * Does nothing by default, so rows ignore clicks unless a subclass overrides this.
     */
    public void onNavItemClick(View v) {

    }
}
