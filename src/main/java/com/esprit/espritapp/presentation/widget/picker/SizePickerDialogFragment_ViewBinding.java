/*
 * Binds SizePickerDialogFragment after the base picker binding. The suggestion picker view gets a
 * debounced listener that calls suggestionPickerClicked$app_release, and the size_tendency string
 * array is loaded from resources onto the fragment. unbind detaches that listener and then calls
 * the base unbind.
 */
package com.esprit.espritapp.presentation.widget.picker;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.esprit.espritapp.R;

public final class SizePickerDialogFragment_ViewBinding extends BasePickerDialogFragment_ViewBinding {
  private SizePickerDialogFragment target;

  private View view2131296904;

  @UiThread
  public SizePickerDialogFragment_ViewBinding(final SizePickerDialogFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.suggestion_picker, "method 'suggestionPickerClicked$app_release'");
    view2131296904 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.suggestionPickerClicked$app_release();
      }
    });

    Context context = source.getContext();
    Resources resources = context.getResources();
    // The array is read once at bind time and is not cleared on unbind, since it holds no view.
    target.sizeTendencyArray = resources.getStringArray(R.array.size_tendency);
  }

  @Override
  public void unbind() {
    // No fragment fields are nulled here; only the target reference is dropped, so a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131296904.setOnClickListener(null);
    view2131296904 = null;

    super.unbind();
  }
}
