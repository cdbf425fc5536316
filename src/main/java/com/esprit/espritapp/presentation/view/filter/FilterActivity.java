/*
 * Screen where the user picks sorting and filter tags for one navigation id. It acts as a passive
 * view: each click, back press, sorter choice and tag toggle goes to FilterPresenter, which calls
 * back to show or reset widgets. Each addColorFilter or addRegularFilter call appends one titled
 * FilterSectionWidget to mFiltersContainer, and resetFilters walks those sections to clear them.
 * The navigation id and tracking path come from the launch intent. closeFilters reports RESULT_OK
 * or RESULT_CANCELED to the caller before finishing.
 */
package com.esprit.espritapp.presentation.view.filter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.OnClick;

import com.esprit.espritapp.R;
import com.esprit.espritapp.domain.model.FilterTag;
import com.esprit.espritapp.presentation.base.ContentLoadingActivity;
import com.esprit.espritapp.presentation.widget.TagListWidget;
import com.esprit.espritapp.presentation.widget.filter.ColorFilterWidget;
import com.esprit.espritapp.presentation.widget.filter.FilterSectionWidget;
import com.esprit.espritapp.presentation.widget.filter.ResettableContainer;
import com.esprit.espritapp.presentation.widget.filter.SortingWidget;

import io.reactivex.Observable;

import java.util.Collection;
import java.util.List;

import javax.inject.Inject;

public class FilterActivity extends ContentLoadingActivity<FilterView, FilterPresenter> implements FilterView {

  /**
   * Request code a caller can pass to startActivityForResult to recognise this screen's result.
   */
  public static final int FILTER_REQUEST_CODE = 12234;

  /**
   * Keys are prefixed with the simple class name, giving for example
   * "FilterActivity_BUNDLE_NAVIGATION_ID".
   */
  private static final String BUNDLE_NAVIGATION_ID = FilterActivity.class.getSimpleName() + "_BUNDLE_NAVIGATION_ID";
  private static final String BUNDLE_TRACKING_PATH = FilterActivity.class.getSimpleName() + "_BUNDLE_TRACKING_PATH";

  @Inject FilterPresenter mPresenter;

  @BindView(R.id.activity_toolbar) Toolbar mToolbar;
  @BindView(R.id.filter_sorting_widget) SortingWidget mSortingWidget;
  @BindView(R.id.filters_container) LinearLayout mFiltersContainer;
  @BindDimen(R.dimen.filters_section_padding) int mFilterSectionPadding;
  @BindView(R.id.filters_content) View mContent;

  /**
   * One shared parameter set (full width, wrap-content height), reused for every widget added to a
   * section and every section added to the container.
   */
  private LinearLayout.LayoutParams mFilterSectionParams = new LinearLayout.LayoutParams(
      ViewGroup.LayoutParams.MATCH_PARENT,
      ViewGroup.LayoutParams.WRAP_CONTENT);

  /**
   * Because navigationId is a boxed Long, it is stored as a Serializable extra. A null id stays
   * null, and getNavigationId then reads -1.
   */
  public static Intent getIntent(Context context, Long navigationId, String trackingPath) {
    Intent intent = new Intent(context, FilterActivity.class);
    intent.putExtra(BUNDLE_NAVIGATION_ID, navigationId);
    intent.putExtra(BUNDLE_TRACKING_PATH, trackingPath);
    return intent;
  }

  @Override
  protected void injectMembers() {
    getActivityComponent().inject(this);
  }

  @Override
  protected FilterPresenter getPresenter() {
    return mPresenter;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_filter;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setupToolbar();
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.filter_menu, menu);
    return true;
  }

  /**
   * The up arrow and back press both go to onCancelClicked, so only the presenter decides when and
   * how the screen closes.
   */
  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        mPresenter.onCancelClicked();
        return true;
      case R.id.filter_reset:
        mPresenter.onResetClicked();
        return true;
      default:
        return super.onOptionsItemSelected(item);
    }
  }

  /**
   * Does not call super, so back never finishes the activity directly; it closes only when the
   * presenter calls closeFilters.
   */
  @Override
  public void onBackPressed() {
    mPresenter.onCancelClicked();
  }

  @Override
  public void showSorter(String getSortNameFor) {
    mSortingWidget.setVisibility(View.VISIBLE);
    mSortingWidget.setTitle(getSortNameFor);
  }

  @Override
  public String getSorterBrandDefaultValue() {
    return getString(R.string.sort_option_brand_default_title);
  }

  @Override
  public String getSorterOtherDefaultValue() {
    return getString(R.string.sort_option_price_default_title);
  }

  /**
   * The brand and other sort lists each forward the chosen FilterTag to the same presenter
   * callback, onSorterSelected.
   */
  @Override
  public void showSorterBrand(String currentSorterId, List<FilterTag> otherSortOptions, int current) {
    mSortingWidget.setSortBrandElements(currentSorterId,
      otherSortOptions, filterTag -> mPresenter.onSorterSelected(filterTag), current);
  }

  @Override
  public void showSorterOther(String currentSorterId, List<FilterTag> otherSortOptions, int current) {
    mSortingWidget.setSortOtherElements(currentSorterId,
      otherSortOptions, filterTag -> mPresenter.onSorterSelected(filterTag), current);
  }

  @Override
  public void resetSorterBrand() {
    mSortingWidget.resetBrandSelection();
  }

  @Override
  public void resetSorterOther() {
    mSortingWidget.resetOtherSelection();
  }

  @Override
  public void hideSorter() {
    mSortingWidget.setVisibility(View.GONE);
  }

  /**
   * Builds a color section with tag toggles wired to onTagSelected and `current` preselected, then
   * wraps it in a titled section appended to the end of the container. Nothing is removed first,
   * so each call adds another section.
   */
  @Override
  public void addColorFilter(String section, Collection<FilterTag> filterTags, List<Integer> current) {
    ColorFilterWidget colorFilterWidget = new ColorFilterWidget(this);
    colorFilterWidget.addColors(filterTags, (t, a) -> mPresenter.onTagSelected(t, a));
    colorFilterWidget.setSelectedElements(current);
    colorFilterWidget.setId(R.id.filters_section_colors_container);
    FilterSectionWidget filterSectionWidget = new FilterSectionWidget(this);
    filterSectionWidget.addView(colorFilterWidget, mFilterSectionParams);
    filterSectionWidget.setTitle(section);
    mFiltersContainer.addView(filterSectionWidget, mFilterSectionParams);
  }

  /**
   * Regular sections list tags vertically, padded left, right and bottom by the section padding,
   * with zero top padding.
   */
  @Override
  public void addRegularFilter(String section, Collection<FilterTag> filterTags, List<Integer> current) {
    TagListWidget tagListWidget = new TagListWidget(this);
    tagListWidget.setOrientation(LinearLayout.VERTICAL);
    tagListWidget.setPadding(mFilterSectionPadding, 0, mFilterSectionPadding, mFilterSectionPadding);
    tagListWidget.addTagObjects(filterTags);
    tagListWidget.setSelectedElements(current);
    tagListWidget.setOnTagToggleListener((t, a) -> mPresenter.onTagSelected(t, a));
    tagListWidget.setId(R.id.filters_section_tags_container);
    FilterSectionWidget filterSectionWidget = new FilterSectionWidget(this);
    filterSectionWidget.addView(tagListWidget, mFilterSectionParams);
    filterSectionWidget.setTitle(section);
    mFiltersContainer.addView(filterSectionWidget, mFilterSectionParams);
  }

  /**
   * Visits each FilterSectionWidget that is a direct child of the container, then each
   * ResettableContainer directly inside it, and calls resetChildren. Observable.range uses no
   * scheduler, so this runs at once on the calling thread. Widgets nested deeper are not reached.
   */
  @Override
  public void resetFilters() {
    handleDisposable(
      getChildObservable(mFiltersContainer, FilterSectionWidget.class)
        .flatMap(filterChildren -> getChildObservable(filterChildren, ResettableContainer.class)
          .doOnNext(ResettableContainer::resetChildren))
        .subscribe()
    );
  }

  @Override
  public void setContentVisibility(boolean visible) {
    mContent.setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  /**
   * Returns -1 when the extra is missing or null.
   */
  @Override
  public long getNavigationId() {
    return getIntent().getLongExtra(BUNDLE_NAVIGATION_ID, -1);
  }

  @OnClick(R.id.button_confirm_filter)
  void onFilterConfirmClicked() {
    mPresenter.onConfirmClicked();
  }

  @Override
  public void closeFilters(boolean confirmed) {
    // The result must be set before finish so the caller's onActivityResult receives it.
    setResult(confirmed ? Activity.RESULT_OK : Activity.RESULT_CANCELED);
    finish();
  }

  @Override
  public String getTrackingPath() {
    return getIntent().getStringExtra(BUNDLE_TRACKING_PATH);
  }

  private void setupToolbar() {
    setSupportActionBar(mToolbar);
    setTitle(R.string.filter_title);
    // After setSupportActionBar with the toolbar, the action bar is that toolbar, so this call
    // does not see null.
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
  }

  /**
   * Emits indexes 0 to childCount-1, maps each to its child view, and keeps only instances of
   * childClass, cast to that type. The child count is read once, when this is called, and an empty
   * parent emits nothing.
   */
  private <T> Observable<T> getChildObservable(ViewGroup parent, Class<T> childClass) {
    return Observable.range(0, parent.getChildCount())
        .map(parent::getChildAt)
        .filter(childClass::isInstance)
        .map(childClass::cast);
  }
}
