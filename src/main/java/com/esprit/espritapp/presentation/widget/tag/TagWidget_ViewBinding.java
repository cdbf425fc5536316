/*
 * Wires TagWidget's title and remove button fields from the source view and routes remove-button
 * clicks through a debouncing listener to onRemoveButtonClicked. unbind clears those fields,
 * detaches the click listener and marks the binding spent.
 */
package com.esprit.espritapp.presentation.widget.tag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.esprit.espritapp.R;

public class TagWidget_ViewBinding implements Unbinder {
  private TagWidget target;

  /**
   * Keeps the remove button so unbind can detach its click listener after the target's field is
   * cleared.
   */
  private View view2131296917;

  @UiThread
  public TagWidget_ViewBinding(TagWidget target) {
    this(target, target);
  }

  @UiThread
  public TagWidget_ViewBinding(final TagWidget target, View source) {
    this.target = target;

    View view;
    // Lookups are required: a missing id makes the binding throw, and the message names the field.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tag_title, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tag_remove_button, "field 'mRemoveButton' and method 'onRemoveButtonClicked'");
    target.mRemoveButton = view;
    view2131296917 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRemoveButtonClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TagWidget target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mRemoveButton = null;

    view2131296917.setOnClickListener(null);
    view2131296917 = null;
  }
}
