/*
 * Connects LoginActivity's view fields and click methods to layout views by resource id, and
 * undoes this in unbind. The constructor looks up each required view in the source view, casts it
 * to the field's type, and attaches listeners that call the activity's click methods. Views that
 * carry listeners are kept here so unbind can detach them. unbind clears the activity's view
 * fields and the listeners, and works only once.
 */
package com.esprit.espritapp.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.esprit.espritapp.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; that null is what makes a second unbind throw.
   */
  private LoginActivity target;

  private View preCardButtonView;

  private View passwordForgottenButtonView;

  private View registerButtonView;

  private View benefitsButtonView;

  private View loginButtonView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // The decor view covers the whole window, so the layout must already be set on the activity
    // before this binding is created or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // The description strings name the field or method and appear only in the error when a view is
    // missing or has the wrong type.
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.usernameField, "field 'mUserName'", EditText.class);
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.passwordField, "field 'mEtPassword'", EditText.class);
    target.mUsernameErrorLabel = Utils.findRequiredViewAsType(source, R.id.usernameErrorLabel, "field 'mUsernameErrorLabel'", TextView.class);
    target.mPasswordErrorLabel = Utils.findRequiredViewAsType(source, R.id.passwordErrorLabel, "field 'mPasswordErrorLabel'", TextView.class);
    target.mLoadingView = Utils.findRequiredView(source, R.id.rl_loading_view, "field 'mLoadingView'");
    // preCardButton is both a field and a click target, so it is looked up once, cast for the
    // field, and the same view gets the listener.
    view = Utils.findRequiredView(source, R.id.preCardButton, "field 'mPreCardButton' and method 'preCardButtonClicked'");
    target.mPreCardButton = Utils.castView(view, R.id.preCardButton, "field 'mPreCardButton'", Button.class);
    preCardButtonView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so e.g. a double tap on login starts
    // validateForm once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.preCardButtonClicked();
      }
    });
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    // Views bound only for clicks get no activity field; this binding keeps the only reference,
    // for unbind.
    view = Utils.findRequiredView(source, R.id.pwForgottenButton, "method 'passwordForgottenButtonClicked'");
    passwordForgottenButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.passwordForgottenButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.registerButton, "method 'registerButtonClicked'");
    registerButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.registerButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.benefitsButton, "method 'benefitsButtonClicked'");
    benefitsButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.benefitsButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.loginButton, "method 'loginButtonClicked'");
    loginButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginButtonClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so any activity code that touches them must
    // run while the binding is still active.
    target.mUserName = null;
    target.mEtPassword = null;
    target.mUsernameErrorLabel = null;
    target.mPasswordErrorLabel = null;
    target.mLoadingView = null;
    target.mPreCardButton = null;
    target.mProgressBar = null;

    // Removing the listeners drops the anonymous listeners, and with them the views' references to
    // the activity.
    preCardButtonView.setOnClickListener(null);
    preCardButtonView = null;
    passwordForgottenButtonView.setOnClickListener(null);
    passwordForgottenButtonView = null;
    registerButtonView.setOnClickListener(null);
    registerButtonView = null;
    benefitsButtonView.setOnClickListener(null);
    benefitsButtonView = null;
    loginButtonView.setOnClickListener(null);
    loginButtonView = null;
  }
}
