/*
 * Binds NumberPickerDialogFragment to its layout after the base picker binding. The NumberPicker
 * is stored on the fragment, and the continue button gets a debounced listener that calls
 * proceedWithCount. unbind clears the picker field and that listener before the base unbind runs.
 */
package com.esprit.espritapp.presentation.widget.picker;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.NumberPicker;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.esprit.espritapp.R;

public class NumberPickerDialogFragment_ViewBinding extends BasePickerDialogFragment_ViewBinding {
  private NumberPickerDialogFragment target;

  /**
   * Kept so that unbind can remove the listener from the same continue button.
   */
  private View view2131296474;

  @UiThread
  public NumberPickerDialogFragment_ViewBinding(final NumberPickerDialogFragment target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mNumberPicker = Utils.findRequiredViewAsType(source, R.id.number_picker, "field 'mNumberPicker'", NumberPicker.class);
    view = Utils.findRequiredView(source, R.id.continue_button, "method 'proceedWithCount'");
    view2131296474 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.proceedWithCount();
      }
    });
  }

  @Override
  public void unbind() {
    NumberPickerDialogFragment target = this.target;
    // A second unbind throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNumberPicker = null;

    view2131296474.setOnClickListener(null);
    view2131296474 = null;

    // The base unbind runs last, after this class's own fields and listener are cleared.
    super.unbind();
  }
}
