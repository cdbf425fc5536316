/*
 * Butter Knife binding for CategoryOverviewActivity: the constructor looks up the pager, tabs and
 * toolbar by id in the given view and assigns them, and unbind clears them again.
 */
package com.esprit.espritapp.presentation.view.categoryoverview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.esprit.espritapp.R;

public class CategoryOverviewActivity_ViewBinding implements Unbinder {
  private CategoryOverviewActivity target;

  @UiThread
  public CategoryOverviewActivity_ViewBinding(CategoryOverviewActivity target) {
    // By default the views are searched in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CategoryOverviewActivity_ViewBinding(CategoryOverviewActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the field description when a view is missing or has a
    // different type.
    target.mPager = Utils.findRequiredViewAsType(source, R.id.mPager, "field 'mPager'", ViewPager.class);
    target.mTabs = Utils.findRequiredViewAsType(source, R.id.mTabs, "field 'mTabs'", TabLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.fragment_toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryOverviewActivity target = this.target;
    // A second unbind throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPager = null;
    target.mTabs = null;
    target.mToolbar = null;
  }
}
