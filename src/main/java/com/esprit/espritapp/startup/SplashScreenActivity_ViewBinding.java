/*
 * Binds the splash screen's logo, background and progress views to the activity's fields by view
 * id, and clears them again on unbind, which may be called only once.
 */
package com.esprit.espritapp.startup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.esprit.espritapp.R;

public class SplashScreenActivity_ViewBinding implements Unbinder {
  private SplashScreenActivity target;

  @UiThread
  public SplashScreenActivity_ViewBinding(SplashScreenActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashScreenActivity_ViewBinding(SplashScreenActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type; the
    // quoted field name appears in that error message.
    target.mEspritLogoImageView = Utils.findRequiredViewAsType(source, R.id.espritLogo, "field 'mEspritLogoImageView'", ImageView.class);
    target.mBackgroundImageView = Utils.findRequiredViewAsType(source, R.id.backgroundImage, "field 'mBackgroundImageView'", ImageView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashScreenActivity target = this.target;
    // target is nulled first, so a second unbind hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEspritLogoImageView = null;
    target.mBackgroundImageView = null;
    target.mProgressBar = null;
  }
}
