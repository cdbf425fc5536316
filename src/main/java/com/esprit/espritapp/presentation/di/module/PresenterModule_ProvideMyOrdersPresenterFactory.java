/*
 * Lets Dagger build a MyOrdersPresenter through PresenterModule. The factory stores the module
 * plus providers for the orders use case and Analytics. Each get() reads both providers and calls
 * provideMyOrdersPresenter.
 */
package com.esprit.espritapp.presentation.di.module;

import com.esprit.espritapp.domain.interactor.MyOrdersUseCase;
import com.esprit.espritapp.domain.tracking.Analytics;
import com.esprit.espritapp.presentation.view.myorders.MyOrdersPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideMyOrdersPresenterFactory
    implements Factory<MyOrdersPresenter> {
  private final PresenterModule module;

  private final Provider<MyOrdersUseCase> myOrdersUseCaseProvider;

  private final Provider<Analytics> analyticsProvider;

  public PresenterModule_ProvideMyOrdersPresenterFactory(
      PresenterModule module,
      Provider<MyOrdersUseCase> myOrdersUseCaseProvider,
      Provider<Analytics> analyticsProvider) {
    this.module = module;
    this.myOrdersUseCaseProvider = myOrdersUseCaseProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public MyOrdersPresenter get() {
    // The use case provider is read before Analytics, because Java evaluates arguments left to
    // right. A null result would fail here with a NullPointerException rather than later at the
    // injection site.
    return Preconditions.checkNotNull(
        module.provideMyOrdersPresenter(myOrdersUseCaseProvider.get(), analyticsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MyOrdersPresenter> create(
      PresenterModule module,
      Provider<MyOrdersUseCase> myOrdersUseCaseProvider,
      Provider<Analytics> analyticsProvider) {
    return new PresenterModule_ProvideMyOrdersPresenterFactory(
        module, myOrdersUseCaseProvider, analyticsProvider);
  }

  /** Proxies {@link PresenterModule#provideMyOrdersPresenter(MyOrdersUseCase, Analytics)}. */
  public static MyOrdersPresenter proxyProvideMyOrdersPresenter(
      PresenterModule instance, MyOrdersUseCase mouc, Analytics analytics) {
    // Direct call that skips the providers and the null check.
    return instance.provideMyOrdersPresenter(mouc, analytics);
  }
}
