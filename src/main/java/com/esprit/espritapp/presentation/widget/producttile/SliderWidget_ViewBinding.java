/*
 * Looks up the headline, recycler and loading views of a slider and stores them in its fields,
 * then clears them on unbind; unbinding twice throws.
 */
package com.esprit.espritapp.presentation.widget.producttile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.esprit.espritapp.R;

public class SliderWidget_ViewBinding implements Unbinder {
	private SliderWidget target;

	@UiThread
	public SliderWidget_ViewBinding(SliderWidget target) {
		// The slider is its own search root, since its layout was inflated into itself.
		this(target, target);
	}

	@UiThread
	public SliderWidget_ViewBinding(SliderWidget target, View source) {
		this.target = target;

		target.mHeadline = Utils.findRequiredViewAsType(source, R.id.slider_headline, "field 'mHeadline'", TextView.class);
		target.mRecycler = Utils.findRequiredViewAsType(source, R.id.slider_recycler, "field 'mRecycler'", RecyclerView.class);
		// Looked up as a plain View, so any view type with this id is accepted, while the other
		// two lookups also check the type.
		target.mLoadingView = Utils.findRequiredView(source, R.id.slider_loading_view, "field 'mLoadingView'");
	}

	@Override
	@CallSuper
	public void unbind() {
		SliderWidget target = this.target;
		// Guards against a second unbind on the same binding.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mHeadline = null;
		target.mRecycler = null;
		target.mLoadingView = null;
	}
}
