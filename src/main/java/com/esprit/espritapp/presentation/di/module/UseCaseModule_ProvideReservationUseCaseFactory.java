/*
 * Builds ReservationUseCase objects for Dagger by taking a scheduler, a reservation repository and
 * a user repository from their providers and passing them to
 * UseCaseModule.provideReservationUseCase. The constructor, or the static create method, stores
 * the module and the three providers. Each get call then reads the providers in a fixed order
 * (scheduler, reservation repository, user repository), calls the module, and rejects a null
 * result. A static proxy lets callers invoke the same module method with arguments they already
 * hold, without going through the providers.
 */
package com.esprit.espritapp.presentation.di.module;

import com.esprit.espritapp.domain.interactor.ReservationUseCase;
import com.esprit.espritapp.domain.repository.ReservationRepository;
import com.esprit.espritapp.domain.repository.UserRepository;
import com.esprit.espritapp.domain.scheduler.ComposedScheduler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCaseModule_ProvideReservationUseCaseFactory implements Factory<ReservationUseCase> {
  private final UseCaseModule module;

  private final Provider<ComposedScheduler> schedulerProvider;

  private final Provider<ReservationRepository> reservationRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public UseCaseModule_ProvideReservationUseCaseFactory(UseCaseModule module,
      Provider<ComposedScheduler> schedulerProvider,
      Provider<ReservationRepository> reservationRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.module = module;
    this.schedulerProvider = schedulerProvider;
    this.reservationRepositoryProvider = reservationRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public ReservationUseCase get() {
    // The module is called again on every get, so this factory caches nothing; any reuse of one
    // instance has to come from the module or from a wrapping provider. A null return makes
    // Preconditions.checkNotNull throw a NullPointerException with this message instead of handing
    // null to the injection site.
    return Preconditions.checkNotNull(
        module.provideReservationUseCase(schedulerProvider.get(), reservationRepositoryProvider.get(), userRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Does the same as the constructor, but returns the Factory interface so callers need not name
   * this class.
   */
  public static Factory<ReservationUseCase> create(UseCaseModule module,
      Provider<ComposedScheduler> schedulerProvider,
      Provider<ReservationRepository> reservationRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new UseCaseModule_ProvideReservationUseCaseFactory(module, schedulerProvider, reservationRepositoryProvider, userRepositoryProvider);
  }

  /** Proxies {@link UseCaseModule#provideReservationUseCase(ComposedScheduler, ReservationRepository, UserRepository)}. */
  public static ReservationUseCase proxyProvideReservationUseCase(UseCaseModule instance,
      ComposedScheduler scheduler, ReservationRepository reservationRepository,
      UserRepository userRepository) {
    // Unlike get, this path skips the null check and passes the module's result through unchanged.
    return instance.provideReservationUseCase(scheduler, reservationRepository, userRepository);
  }
}
