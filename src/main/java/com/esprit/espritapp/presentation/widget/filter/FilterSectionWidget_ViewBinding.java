/*
 * Connects FilterSectionWidget's mTitle to the section_title view found under a source view, and
 * clears it again on unbind.
 */
package com.esprit.espritapp.presentation.widget.filter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.esprit.espritapp.R;

public class FilterSectionWidget_ViewBinding implements Unbinder {
  private FilterSectionWidget target;

  @UiThread
  public FilterSectionWidget_ViewBinding(FilterSectionWidget target) {
    this(target, target);
  }

  @UiThread
  public FilterSectionWidget_ViewBinding(FilterSectionWidget target, View source) {
    this.target = target;

    // Throws if no view has that id or the view is not a TextView; the message names the field.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.section_title, "field 'mTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterSectionWidget target = this.target;
    // A second unbind fails because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
  }
}
