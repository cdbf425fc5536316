/*
 * Lets Dagger build a ReviewPresenter through PresenterModule. The factory stores the module and a
 * reviews use case provider, and each get() reads that provider once and passes the value to
 * provideReviewPresenter.
 */
package com.esprit.espritapp.presentation.di.module;

import com.esprit.espritapp.domain.interactor.GetProductReviewsUseCase;
import com.esprit.espritapp.presentation.view.review.ReviewPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideReviewPresenterFactory
    implements Factory<ReviewPresenter> {
  private final PresenterModule module;

  private final Provider<GetProductReviewsUseCase> getProductReviewsUseCaseProvider;

  public PresenterModule_ProvideReviewPresenterFactory(
      PresenterModule module,
      Provider<GetProductReviewsUseCase> getProductReviewsUseCaseProvider) {
    this.module = module;
    this.getProductReviewsUseCaseProvider = getProductReviewsUseCaseProvider;
  }

  @Override
  public ReviewPresenter get() {
    // Nothing is cached, so two calls give two presenters; any reuse that @ActivityScope requires
    // must happen outside this factory. A null result is rejected with a NullPointerException.
    return Preconditions.checkNotNull(
        module.provideReviewPresenter(getProductReviewsUseCaseProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ReviewPresenter> create(
      PresenterModule module,
      Provider<GetProductReviewsUseCase> getProductReviewsUseCaseProvider) {
    return new PresenterModule_ProvideReviewPresenterFactory(
        module, getProductReviewsUseCaseProvider);
  }

  /** Proxies {@link PresenterModule#provideReviewPresenter(GetProductReviewsUseCase)}. */
  public static ReviewPresenter proxyProvideReviewPresenter(
      PresenterModule instance, GetProductReviewsUseCase gpruc) {
    // No null check on this path.
    return instance.provideReviewPresenter(gpruc);
  }
}
