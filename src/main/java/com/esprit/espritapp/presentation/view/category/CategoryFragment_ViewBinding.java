/*
 * Looks up two required views in the source hierarchy when constructed. It attaches a debounced
 * click listener that calls searchClickedListener, and a page-change listener that calls
 * onPageSelected on the fragment. The views and the listener are kept in fields so unbind can
 * detach the same objects it attached. The target field also serves as the bound or unbound flag.
 */
package com.esprit.espritapp.presentation.view.category;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.esprit.espritapp.R;

/**
 * Wires search_container clicks and pager page selection to the fragment. unbind reverses both and may
 * run only once.
 */
public final class CategoryFragment_ViewBinding implements Unbinder {
  private CategoryFragment target;

  /**
   * Holds the search container view so its click listener can be cleared on unbind.
   */
  private View view2131296817;

  private View view2131296721;

  /**
   * The same listener object must be passed to removeOnPageChangeListener, so it is kept here
   * rather than rebuilt.
   */
  private ViewPager.OnPageChangeListener pageChangeListener2131296721;

  @UiThread
  public CategoryFragment_ViewBinding(final CategoryFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and the description string goes into the error
    // message.
    view = Utils.findRequiredView(source, R.id.search_container, "method 'searchClickedListener'");
    view2131296817 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so fast double taps reach
    // searchClickedListener only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchClickedListener();
      }
    });
    view = Utils.findRequiredView(source, R.id.pager, "method 'onPageSelected'");
    view2131296721 = view;
    // Only page selection is forwarded, and the position is dropped, so the fragment must find the
    // current page itself.
    pageChangeListener2131296721 = new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      }

      @Override
      public void onPageSelected(int position) {
        target.onPageSelected();
      }

      @Override
      public void onPageScrollStateChanged(int state) {
      }
    };
    ((ViewPager) view).addOnPageChangeListener(pageChangeListener2131296721);
  }

  @Override
  public void unbind() {
    CategoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the views are detached, so any later unbind call trips the guard above.
    this.target = null;

    view2131296817.setOnClickListener(null);
    view2131296817 = null;
    ((ViewPager) view2131296721).removeOnPageChangeListener(pageChangeListener2131296721);
    pageChangeListener2131296721 = null;
    view2131296721 = null;
  }
}
