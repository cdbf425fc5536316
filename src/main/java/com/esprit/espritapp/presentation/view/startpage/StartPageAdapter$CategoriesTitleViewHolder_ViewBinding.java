/*
 * Connects mCategoriesTitle of StartPageAdapter.CategoriesTitleViewHolder to the TextView with id
 * item_view inside source, and clears it again in unbind.
 */
package com.esprit.espritapp.presentation.view.startpage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.esprit.espritapp.R;

public class StartPageAdapter$CategoriesTitleViewHolder_ViewBinding implements Unbinder {
  private StartPageAdapter.CategoriesTitleViewHolder target;

  @UiThread
  public StartPageAdapter$CategoriesTitleViewHolder_ViewBinding(
      StartPageAdapter.CategoriesTitleViewHolder target, View source) {
    this.target = target;

    target.mCategoriesTitle = Utils.findRequiredViewAsType(source, R.id.item_view, "field 'mCategoriesTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StartPageAdapter.CategoriesTitleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the field means a later unbind fails at the check above instead of
    // running twice.
    this.target = null;

    target.mCategoriesTitle = null;
  }
}
