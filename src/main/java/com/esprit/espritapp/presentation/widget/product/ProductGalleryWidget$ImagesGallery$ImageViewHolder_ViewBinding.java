/*
 * Binds a gallery image holder to its item layout. The constructor looks up the required image and
 * placeholder views, stores them in the holder's fields and sends clicks on the image to the
 * holder's click handler. unbind undoes this and may run only once per binding.
 */
package com.esprit.espritapp.presentation.widget.product;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.esprit.espritapp.R;
import com.esprit.espritapp.presentation.widget.NetworkImageView;

public class ProductGalleryWidget$ImagesGallery$ImageViewHolder_ViewBinding implements Unbinder {
  private ProductGalleryWidget.ImagesGallery.ImageViewHolder target;

  /**
   * Kept so unbind can still detach the click listener after the holder's own field has been
   * cleared.
   */
  private View imageView;

  @UiThread
  public ProductGalleryWidget$ImagesGallery$ImageViewHolder_ViewBinding(final ProductGalleryWidget.ImagesGallery.ImageViewHolder target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source; the description string only feeds
    // that error message.
    view = Utils.findRequiredView(source, R.id.image, "field 'mNetworkImageView' and method 'onImageClicked'");
    target.mNetworkImageView = Utils.castView(view, R.id.image, "field 'mNetworkImageView'", NetworkImageView.class);
    imageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onImageClicked(clickedView);
      }
    });
    target.mPlaceholder = Utils.findRequiredViewAsType(source, R.id.placeholder, "field 'mPlaceholder'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductGalleryWidget.ImagesGallery.ImageViewHolder target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNetworkImageView = null;
    target.mPlaceholder = null;

    imageView.setOnClickListener(null);
    imageView = null;
  }
}
