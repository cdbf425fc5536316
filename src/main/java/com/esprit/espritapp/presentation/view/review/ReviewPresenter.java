/*
 * Loads a product's reviews for a ReviewView and switches it between loading, content and empty
 * states. setup starts the work with the style number from the view. displayReviews runs the use
 * case, passes its subscription to handleDisposable and maps the outcome onto the view.
 */
package com.esprit.espritapp.presentation.view.review;

import com.esprit.espritapp.domain.interactor.GetProductReviewsUseCase;
import com.esprit.espritapp.domain.model.ProductReviews;
import com.esprit.espritapp.presentation.base.ContentLoadingPresenter;

import io.reactivex.observers.DisposableSingleObserver;

import timber.log.Timber;

public class ReviewPresenter extends ContentLoadingPresenter<ReviewView> {

    private final GetProductReviewsUseCase mGetProductReviewsUseCase;

    public ReviewPresenter(GetProductReviewsUseCase getProductReviewsUseCase) {
        mGetProductReviewsUseCase = getProductReviewsUseCase;
    }

    @Override
    public void setup() {
        super.setup();
        showEmpty();
        displayReviews(getView().getStyleNumber());
    }

    private void displayReviews(final String styleNumber) {
        showContentLoading();
        handleDisposable(mGetProductReviewsUseCase.execute(styleNumber)
                .subscribeWith(new DisposableSingleObserver<ProductReviews>() {
                    @Override
                    public void onSuccess(ProductReviews productReviews) {
                        // Reviews reach the view before showContent, so the list already holds
                        // data when it becomes visible; a result without reviews shows the empty
                        // state instead.
                        if (productReviews.hasReviews()) {
                            getView().showReviews(productReviews);
                            showContent();
                        } else {
                            showEmpty();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed load is logged with its style number and then looks to the user
                        // the same as a product with no reviews.
                        Timber.e(e, "Error getting reviews for product: " + styleNumber);
                        showEmpty();
                    }
                }));
    }
}
