/*
 * Binds a gallery item's PhotoView and placeholder image to views found by ID in the item layout,
 * and clears both on unbind.
 */
package com.esprit.espritapp.presentation.view.imagegallery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.esprit.espritapp.R;
import com.github.chrisbanes.photoview.PhotoView;

public class ImageGalleryAdapter$ImageGalleryViewHolder_ViewBinding implements Unbinder {
  private ImageGalleryAdapter.ImageGalleryViewHolder target;

  @UiThread
  public ImageGalleryAdapter$ImageGalleryViewHolder_ViewBinding(ImageGalleryAdapter.ImageGalleryViewHolder target,
      View source) {
    this.target = target;

    // A missing ID or a view of another type makes the lookup throw, naming the field.
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImageView'", PhotoView.class);
    target.mPlaceholder = Utils.findRequiredViewAsType(source, R.id.placeholder, "field 'mPlaceholder'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageGalleryAdapter.ImageGalleryViewHolder target = this.target;
    // A second unbind throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
    target.mPlaceholder = null;
  }
}
