/*
 * Binds a ScannerFragment's view fields to children of an inflated layout and later clears them
 * again. The constructor looks up each id under the source view and assigns it to the matching
 * field. unbind nulls those same fields so the fragment keeps no references to the views. A
 * binding can be unbound only once.
 */
package com.esprit.espritapp.scanner;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.esprit.espritapp.R;

public class ScannerFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment; null means unbind has already run.
   */
  private ScannerFragment target;

  @UiThread
  public ScannerFragment_ViewBinding(ScannerFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing under source or the view is not of the
    // given class; the quoted string names the field in that error.
    target.preview_view = Utils.findRequiredViewAsType(source, R.id.preview_view, "field 'preview_view'", SurfaceView.class);
    target.overlayView = Utils.findRequiredViewAsType(source, R.id.overlayView, "field 'overlayView'", RelativeLayout.class);
    target.helpButtonArrow = Utils.findRequiredViewAsType(source, R.id.helpButtonArrow, "field 'helpButtonArrow'", ImageView.class);
    target.helpButton = Utils.findRequiredViewAsType(source, R.id.helpButton, "field 'helpButton'", Button.class);
    target.flashButton = Utils.findRequiredViewAsType(source, R.id.flashButton, "field 'flashButton'", ImageButton.class);
    target.flashButtonImage = Utils.findRequiredViewAsType(source, R.id.flashButtonImage, "field 'flashButtonImage'", ImageView.class);
    target.flashButtonArrow = Utils.findRequiredViewAsType(source, R.id.flashButtonArrow, "field 'flashButtonArrow'", ImageView.class);
    target.helpView = Utils.findRequiredViewAsType(source, R.id.helpView, "field 'helpView'", RelativeLayout.class);
    target.scanNowButton = Utils.findRequiredViewAsType(source, R.id.scanNowButton, "field 'scanNowButton'", Button.class);
    target.errorView = Utils.findRequiredViewAsType(source, R.id.errorView, "field 'errorView'", RelativeLayout.class);
    // Looked up without a type, so any kind of View satisfies this field.
    target.rl_loading_view = Utils.findRequiredView(source, R.id.rl_loading_view, "field 'rl_loading_view'");
    target.errorIcon = Utils.findRequiredViewAsType(source, R.id.errorIcon, "field 'errorIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScannerFragment target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared first and the local copy is used below, so any later call hits the
    // check above.
    this.target = null;

    // Nulls the same twelve fields that the constructor set; a field added there must also be
    // cleared here.
    target.preview_view = null;
    target.overlayView = null;
    target.helpButtonArrow = null;
    target.helpButton = null;
    target.flashButton = null;
    target.flashButtonImage = null;
    target.flashButtonArrow = null;
    target.helpView = null;
    target.scanNowButton = null;
    target.errorView = null;
    target.rl_loading_view = null;
    target.errorIcon = null;
  }
}
