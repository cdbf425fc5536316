/*
 * Contract ReviewPresenter uses to read the product's style number from its screen and to hand
 * that screen the loaded reviews.
 */
package com.esprit.espritapp.presentation.view.review;

import android.support.annotation.NonNull;

import com.esprit.espritapp.domain.model.ProductReviews;
import com.esprit.espritapp.presentation.base.ContentLoadingView;

public interface ReviewView extends ContentLoadingView {

    @NonNull
    String getStyleNumber();

    void showReviews(@NonNull final ProductReviews productReviews);

}
