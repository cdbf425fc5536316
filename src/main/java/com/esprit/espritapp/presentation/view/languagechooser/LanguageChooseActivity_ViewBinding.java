/*
 * Connects three clickable views of a LanguageChooseActivity to its click methods with
 * ButterKnife, and undoes that wiring on unbind. The constructor looks up each view under the
 * given root, keeps a reference to it, and sets a debouncing listener that forwards the click to
 * the activity. unbind clears the listeners and the references, and it may run only once per
 * binding.
 */
package com.esprit.espritapp.presentation.view.languagechooser;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.esprit.espritapp.R;

public final class LanguageChooseActivity_ViewBinding implements Unbinder {
  private LanguageChooseActivity target;

  /**
   * Kept only so that unbind can detach the listener later; the other two view fields serve the
   * same purpose.
   */
  private View countryItemView;

  private View languageItemView;

  private View confirmButtonView;

  @UiThread
  public LanguageChooseActivity_ViewBinding(LanguageChooseActivity target) {
    // Searches from the window's decor view, so all three ids must be present in the activity's
    // inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LanguageChooseActivity_ViewBinding(final LanguageChooseActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing; the quoted text names the bound method in that
    // error message.
    view = Utils.findRequiredView(source, R.id.country_item_view, "method 'countryItemClicked'");
    countryItemView = view;
    // The debouncing listener guards against repeated clicks in quick succession, so a fast double
    // tap does not run countryItemClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.countryItemClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.language_item_view, "method 'languageItemClicked'");
    languageItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.languageItemClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.onboarding_continue_button, "method 'confirmButtonClicked'");
    confirmButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirmButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // target is null after the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners drops the activity reference that each anonymous listener captured.
    countryItemView.setOnClickListener(null);
    countryItemView = null;
    languageItemView.setOnClickListener(null);
    languageItemView = null;
    confirmButtonView.setOnClickListener(null);
    confirmButtonView = null;
  }
}
