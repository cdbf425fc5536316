/*
 * Supplies a view pager with one CategoryOverviewFrameFragment per Category. It builds each
 * fragment lazily in getItem and caches it in a map keyed by category, so a category that comes
 * back into the list reuses its fragment. setItems and setItem replace the page list and refresh
 * the pager. notifyDataSetChanged(boolean) also passes a filter flag to each cached fragment that
 * is currently added.
 */
package com.esprit.espritapp.presentation.view.categoryoverview;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.esprit.espritapp.domain.model.Category;
import com.esprit.espritapp.presentation.view.categoryframe.CategoryOverviewFrameFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CategoryOverviewAdapter extends FragmentStatePagerAdapter {

  /**
   * Attached to every fragment this adapter creates, at creation time in getItem.
   */
  private final CategoryOverviewFrameFragment.OnFiltersHideListener mOnFiltersHideListener;
  private final List<Category> mItems = new ArrayList<>();
  /**
   * Cached fragments, looked up by Category's equals and hashCode. Entries are only ever added, so
   * categories dropped by setItems keep their fragment here.
   */
  private final Map<Category, CategoryOverviewFrameFragment> mPages = new HashMap<>();

  public CategoryOverviewAdapter(
      final FragmentManager fragmentManager,
      final CategoryOverviewFrameFragment.OnFiltersHideListener onFiltersHideListener) {
    super(fragmentManager);
    mOnFiltersHideListener = onFiltersHideListener;
  }

  /**
   * Refreshes the pager first, then calls filter(apply) on each cached fragment whose isAdded() is
   * true. Detached fragments are skipped and get no filter call.
   */
  public void notifyDataSetChanged(boolean apply) {
    notifyDataSetChanged();

    Set<Category> categories = mPages.keySet();
    for (Category category : categories) {
      CategoryOverviewFrameFragment fragment = mPages.get(category);
      if (fragment.isAdded()) {
        fragment.filter(apply);
      }
    }
  }

  public void setItems(List<Category> items) {
    mItems.clear();
    mItems.addAll(items);
    notifyDataSetChanged();
  }

  /**
   * Replaces the list with exactly one category, so the pager shows a single page.
   */
  public void setItem(Category item) {
    mItems.clear();
    mItems.add(item);
    notifyDataSetChanged();
  }

  @Override
  public Fragment getItem(int position) {
    Category category = mItems.get(position);
    CategoryOverviewFrameFragment f = mPages.get(category);
    if (f == null) {
      f = CategoryOverviewFrameFragment.getInstance(category.getRedirectNavigationId(), category.getTrackingPath());
      f.setOnFiltersHideListener(mOnFiltersHideListener);
      mPages.put(category, f);
    }

    return f;
  }

  @Override
  public int getCount() {
    return mItems.size();
  }

  @Override
  public CharSequence getPageTitle(int position) {
    return mItems.get(position).getName();
  }

  public Category getCategory(int index) {
    return mItems.get(index);
  }
}
