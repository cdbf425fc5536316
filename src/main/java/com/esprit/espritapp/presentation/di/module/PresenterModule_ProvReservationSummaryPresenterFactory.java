/*
 * Lets Dagger obtain a ReservationSummaryPresenter from PresenterModule on demand. The constructor
 * or create() stores the module and three providers. Each get() pulls one value from every
 * provider, passes them to provReservationSummaryPresenter and rejects a null result. The static
 * proxy calls the same module method with ready-made arguments, skipping both the providers and
 * the null check.
 */
package com.esprit.espritapp.presentation.di.module;

import com.esprit.espritapp.domain.interactor.ReservationUseCase;
import com.esprit.espritapp.domain.tracking.Analytics;
import com.esprit.espritapp.presentation.model.mapper.ViewModelMapper;
import com.esprit.espritapp.presentation.view.reservation.ReservationSummaryPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvReservationSummaryPresenterFactory
    implements Factory<ReservationSummaryPresenter> {
  private final PresenterModule module;

  private final Provider<ReservationUseCase> reservationUseCaseProvider;

  private final Provider<ViewModelMapper> viewModelMapperProvider;

  private final Provider<Analytics> analyticsProvider;

  public PresenterModule_ProvReservationSummaryPresenterFactory(
      PresenterModule module,
      Provider<ReservationUseCase> reservationUseCaseProvider,
      Provider<ViewModelMapper> viewModelMapperProvider,
      Provider<Analytics> analyticsProvider) {
    this.module = module;
    this.reservationUseCaseProvider = reservationUseCaseProvider;
    this.viewModelMapperProvider = viewModelMapperProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public ReservationSummaryPresenter get() {
    // Providers are read left to right on every call and nothing is cached here, so two calls
    // yield two presenters. The module method returns new ReservationSummaryPresenter(...), so the
    // NullPointerException from checkNotNull cannot occur with that body.
    return Preconditions.checkNotNull(
        module.provReservationSummaryPresenter(
            reservationUseCaseProvider.get(),
            viewModelMapperProvider.get(),
            analyticsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ReservationSummaryPresenter> create(
      PresenterModule module,
      Provider<ReservationUseCase> reservationUseCaseProvider,
      Provider<ViewModelMapper> viewModelMapperProvider,
      Provider<Analytics> analyticsProvider) {
    return new PresenterModule_ProvReservationSummaryPresenterFactory(
        module, reservationUseCaseProvider, viewModelMapperProvider, analyticsProvider);
  }

  /** Proxies {@link PresenterModule#provReservationSummaryPresenter(ReservationUseCase, ViewModelMapper, Analytics)}. */
  public static ReservationSummaryPresenter proxyProvReservationSummaryPresenter(
      PresenterModule instance,
      ReservationUseCase ruc,
      ViewModelMapper mapper,
      Analytics analytics) {
    // Arguments are used as given, and the result gets no null check.
    return instance.provReservationSummaryPresenter(ruc, mapper, analytics);
  }
}
