/*
 * ButterKnife binding for MenuDialogWrapper: the constructor finds the list and loader views in
 * the inflated dialog layout and stores them in the wrapper's fields, and unbind clears them.
 */
package com.esprit.espritapp.presentation.view.basket;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.esprit.espritapp.R;

public class MenuDialogWrapper_ViewBinding implements Unbinder {
	private MenuDialogWrapper target;

	@UiThread
	public MenuDialogWrapper_ViewBinding(MenuDialogWrapper target, View source) {
		this.target = target;

		// A required lookup throws if the layout lacks the id, naming the field in the message.
		target.mOptionsList = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mOptionsList'", ListView.class);
		target.mLoader = Utils.findRequiredView(source, R.id.loader, "field 'mLoader'");
	}

	@Override
	@CallSuper
	public void unbind() {
		MenuDialogWrapper target = this.target;
		// A second unbind fails here because the target reference is cleared just below.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mOptionsList = null;
		target.mLoader = null;
	}
}
