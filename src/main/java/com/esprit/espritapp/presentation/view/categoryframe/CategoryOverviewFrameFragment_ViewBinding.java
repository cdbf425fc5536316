/*
 * Binds the recycler view and the horizontal tag list of a CategoryOverviewFrameFragment, on top
 * of the bindings its base class makes. The base binding runs first in the constructor and last in
 * unbind.
 */
package com.esprit.espritapp.presentation.view.categoryframe;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.esprit.espritapp.R;
import com.esprit.espritapp.presentation.base.ContentLoadingFragment_ViewBinding;
import com.esprit.espritapp.presentation.widget.TagListWidget;

public class CategoryOverviewFrameFragment_ViewBinding extends ContentLoadingFragment_ViewBinding {
  private CategoryOverviewFrameFragment target;

  @UiThread
  public CategoryOverviewFrameFragment_ViewBinding(CategoryOverviewFrameFragment target,
      View source) {
    super(target, source);
    this.target = target;

    // Throws if the view is missing or is not of the requested type, and names the field in the
    // message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mTagList = Utils.findRequiredViewAsType(source, R.id.tag_list_horizontal, "field 'mTagList'", TagListWidget.class);
  }

  @Override
  public void unbind() {
    CategoryOverviewFrameFragment target = this.target;
    // A second unbind throws here, before any field is touched or the base unbind runs again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mTagList = null;

    // The base unbind runs only after this class has cleared its own fields.
    super.unbind();
  }
}
