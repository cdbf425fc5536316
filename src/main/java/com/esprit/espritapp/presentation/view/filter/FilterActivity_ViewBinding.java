/*
 * Binds FilterActivity's views, its confirm-button click and its section padding from a root view,
 * and clears them again on unbind. The one-argument constructor uses the activity's window decor
 * view as the root, and the parent binding always runs first. unbind may run only once.
 */
package com.esprit.espritapp.presentation.view.filter;

import android.content.Context;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.esprit.espritapp.R;
import com.esprit.espritapp.presentation.base.ContentLoadingActivity_ViewBinding;
import com.esprit.espritapp.presentation.widget.filter.SortingWidget;

public class FilterActivity_ViewBinding extends ContentLoadingActivity_ViewBinding {
  private FilterActivity target;

  /**
   * Holds the confirm button so unbind can detach its click listener.
   */
  private View view2131296379;

  @UiThread
  public FilterActivity_ViewBinding(FilterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FilterActivity_ViewBinding(final FilterActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup fails with an error naming the field when the id is missing or the view
    // has the wrong type.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.activity_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mSortingWidget = Utils.findRequiredViewAsType(source, R.id.filter_sorting_widget, "field 'mSortingWidget'", SortingWidget.class);
    target.mFiltersContainer = Utils.findRequiredViewAsType(source, R.id.filters_container, "field 'mFiltersContainer'", LinearLayout.class);
    target.mContent = Utils.findRequiredView(source, R.id.filters_content, "field 'mContent'");
    view = Utils.findRequiredView(source, R.id.button_confirm_filter, "method 'onFilterConfirmClicked'");
    view2131296379 = view;
    // Butter Knife's debouncing listener filters out rapid repeated clicks before calling
    // onFilterConfirmClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onFilterConfirmClicked();
      }
    });

    Context context = source.getContext();
    // Read as a pixel size, matching what setPadding expects in addRegularFilter.
    target.mFilterSectionPadding = context.getResources().getDimensionPixelSize(R.dimen.filters_section_padding);
  }

  @Override
  public void unbind() {
    FilterActivity target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mSortingWidget = null;
    target.mFiltersContainer = null;
    target.mContent = null;

    view2131296379.setOnClickListener(null);
    view2131296379 = null;

    // The parent bindings are cleared last, after this class has released its own fields.
    super.unbind();
  }
}
