/*
 * Connects the background image, button, slogan and greetings fields of
 * StartPageAdapter.GreetingsViewHolder to views in source by id, casting each to the declared
 * type, and releases them in unbind. Every lookup is required, so source must contain all four ids
 * with compatible view types, and the quoted field name labels any failure.
 */
package com.esprit.espritapp.presentation.view.startpage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.esprit.espritapp.R;
import com.esprit.espritapp.presentation.widget.NetworkImageView;

public class StartPageAdapter$GreetingsViewHolder_ViewBinding implements Unbinder {
  private StartPageAdapter.GreetingsViewHolder target;

  @UiThread
  public StartPageAdapter$GreetingsViewHolder_ViewBinding(StartPageAdapter.GreetingsViewHolder target,
      View source) {
    this.target = target;

    target.mBackground = Utils.findRequiredViewAsType(source, R.id.background, "field 'mBackground'", NetworkImageView.class);
    target.mButton = Utils.findRequiredViewAsType(source, R.id.button, "field 'mButton'", Button.class);
    target.mSlogan = Utils.findRequiredViewAsType(source, R.id.slogan, "field 'mSlogan'", TextView.class);
    target.mGreetings = Utils.findRequiredViewAsType(source, R.id.greetings, "field 'mGreetings'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StartPageAdapter.GreetingsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind fail at the check above.
    this.target = null;

    target.mBackground = null;
    target.mButton = null;
    target.mSlogan = null;
    target.mGreetings = null;
  }
}
