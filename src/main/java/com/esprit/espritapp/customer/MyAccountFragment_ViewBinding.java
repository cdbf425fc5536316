/*
 * Binds MyAccountFragment's view fields for ButterKnife's Unbinder contract. The constructor looks
 * up seven views by id in the source view with the required-view helpers and assigns them to the
 * fragment's fields. unbind sets those same fields to null and clears the stored target. The
 * stored target also serves as a flag, so a second unbind call fails.
 */
package com.esprit.espritapp.customer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.esprit.espritapp.R;
import com.esprit.espritapp.widgets.CircleIndicator;

public class MyAccountFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bindings are live and set to null by unbind.
   */
  private MyAccountFragment target;

  @UiThread
  public MyAccountFragment_ViewBinding(MyAccountFragment target, View source) {
    this.target = target;

    // The typed lookups also check the view's class, so each id in the layout must match the
    // field's type, such as LinearLayout for the specials row.
    target.mSpecialsRowLayout = Utils.findRequiredViewAsType(source, R.id.specialsButton, "field 'mSpecialsRowLayout'", LinearLayout.class);
    target.mSpecialsCountTextView = Utils.findRequiredViewAsType(source, R.id.notificationLabel, "field 'mSpecialsCountTextView'", TextView.class);
    target.mSpecialsCountView = Utils.findRequiredView(source, R.id.notificationView, "field 'mSpecialsCountView'");
    target.ivTopPage = Utils.findRequiredViewAsType(source, R.id.iv_top_page, "field 'ivTopPage'", ImageView.class);
    target.mCardViewPager = Utils.findRequiredViewAsType(source, R.id.rv_cardPages, "field 'mCardViewPager'", ViewPager.class);
    target.mCardIndicator = Utils.findRequiredViewAsType(source, R.id.cardIndicator, "field 'mCardIndicator'", CircleIndicator.class);
    target.mNewsletterButton = Utils.findRequiredView(source, R.id.newsletterButton, "field 'mNewsletterButton'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAccountFragment target = this.target;
    // A second unbind throws IllegalStateException instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are nulled, so any later unbind call hits the check
    // above.
    this.target = null;

    target.mSpecialsRowLayout = null;
    target.mSpecialsCountTextView = null;
    target.mSpecialsCountView = null;
    target.ivTopPage = null;
    target.mCardViewPager = null;
    target.mCardIndicator = null;
    target.mNewsletterButton = null;
  }
}
