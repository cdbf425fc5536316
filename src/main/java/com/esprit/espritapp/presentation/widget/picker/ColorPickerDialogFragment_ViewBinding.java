/*
 * Binds a ColorPickerDialogFragment to its inflated layout. The base picker binding runs first,
 * and then the colour list, the size label and a tile spacing in pixels are assigned to the
 * fragment's fields. unbind clears the two view fields before handing over to the base unbind.
 */
package com.esprit.espritapp.presentation.widget.picker;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.esprit.espritapp.R;

public class ColorPickerDialogFragment_ViewBinding extends BasePickerDialogFragment_ViewBinding {
  private ColorPickerDialogFragment target;

  @UiThread
  public ColorPickerDialogFragment_ViewBinding(ColorPickerDialogFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.color_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mSizeText = Utils.findRequiredViewAsType(source, R.id.text_size, "field 'mSizeText'", TextView.class);

    Context context = source.getContext();
    Resources resources = context.getResources();
    // The spacing is read once at bind time as whole pixels, and unbind leaves it set because it
    // holds no view reference.
    target.mSpacing = resources.getDimensionPixelSize(R.dimen.picker_color_tile_spacing);
  }

  @Override
  public void unbind() {
    ColorPickerDialogFragment target = this.target;
    // A second unbind throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSizeText = null;

    super.unbind();
  }
}
