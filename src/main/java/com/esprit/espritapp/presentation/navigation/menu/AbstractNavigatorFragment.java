/*
 * Gives navigation fragments shared helpers for wiring menu items inside a navigation view. Every
 * initNavItem overload ends in the CharSequence form, which finds the item by id, sets the text of
 * its itemLabel child and attaches one shared click listener. The listener forwards to
 * onNavItemClick, which subclasses override, and the icon overloads also set the itemIcon child.
 * Int label ids are resolved through the fragment's context, so they need an attached fragment.
 */
package com.esprit.espritapp.presentation.navigation.menu;

import android.support.annotation.DrawableRes;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.esprit.espritapp.R;
import com.esprit.espritapp.presentation.base.AbstractFragment;

public abstract class AbstractNavigatorFragment extends AbstractFragment {

	/**
	 * One listener instance serves every item, so onNavItemClick must tell items apart by the
	 * clicked view.
	 */
	private final View.OnClickListener navItemClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			onNavItemClick(v);
		}
	};

	protected View initNavItem(View navigationView, int viewId, int labelStringId, @DrawableRes int iconResId) {
		return initNavItem(navigationView, viewId, findString(labelStringId), iconResId);
	}

	protected View initNavItem(View navigationView, int viewId, int labelStringId) {
		return initNavItem(navigationView, viewId, findString(labelStringId));
	}

	protected View initNavItem(View navigationView, int viewId, CharSequence itemLabel, @DrawableRes int iconResId) {
		View navItem = initNavItem(navigationView, viewId, itemLabel);
		((ImageView) navItem.findViewById(R.id.itemIcon)).setImageResource(iconResId);

		return navItem;
	}

	protected View initNavItem(View navigationView, int viewId, CharSequence itemLabel) {
		View navItem = navigationView.findViewById(viewId);

		navItem.setOnClickListener(navItemClickListener);
		((TextView) navItem.findViewById(R.id.itemLabel)).setText(itemLabel);

		return navItem;
	}

	protected void hideNavItem(View navigationView, int navItemId) {
		// A detached fragment or a null navigation view makes this a no-op. Otherwise the item is
		// both hidden and disabled.
		if (isDetached() || navigationView == null) {
			return;
		}

		View navItem = navigationView.findViewById(navItemId);
		navItem.setVisibility(View.GONE);
		navItem.setEnabled(false);
	}

	private CharSequence findString(int labelStringId) {
		return getContext().getString(labelStringId);
	}

	public void onNavItemClick(View view) {
	}
}
