/*
 * Supplies ReviewActivity with its ReviewPresenter from a Dagger provider, either through an
 * injector built by create or through the static injectMReviewPresenter helper.
 */
package com.esprit.espritapp.presentation.view.review;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReviewActivity_MembersInjector implements MembersInjector<ReviewActivity> {
  private final Provider<ReviewPresenter> mReviewPresenterProvider;

  public ReviewActivity_MembersInjector(Provider<ReviewPresenter> mReviewPresenterProvider) {
    this.mReviewPresenterProvider = mReviewPresenterProvider;
  }

  public static MembersInjector<ReviewActivity> create(
      Provider<ReviewPresenter> mReviewPresenterProvider) {
    return new ReviewActivity_MembersInjector(mReviewPresenterProvider);
  }

  @Override
  public void injectMembers(ReviewActivity instance) {
    // A null target raises a NullPointerException before the provider is consulted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mReviewPresenter = mReviewPresenterProvider.get();
  }

  /**
   * Unlike injectMembers, this helper takes the provider per call and has no explicit null check,
   * so a null instance fails at the field write.
   */
  public static void injectMReviewPresenter(
      ReviewActivity instance, Provider<ReviewPresenter> mReviewPresenterProvider) {
    instance.mReviewPresenter = mReviewPresenterProvider.get();
  }
}
