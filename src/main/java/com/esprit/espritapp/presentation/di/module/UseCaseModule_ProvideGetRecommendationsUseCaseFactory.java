/*
 * Adapts UseCaseModule.provideGetRecommendationsUseCase to Dagger's Factory interface. The two
 * providers are stored unresolved at construction. Only get() resolves them, the scheduler first
 * and the RecommendationsRepository second, before asking the module for the use case.
 */
package com.esprit.espritapp.presentation.di.module;

import com.esprit.espritapp.domain.interactor.GetRecommendationsUseCase;
import com.esprit.espritapp.domain.repository.RecommendationsRepository;
import com.esprit.espritapp.domain.scheduler.ComposedScheduler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCaseModule_ProvideGetRecommendationsUseCaseFactory implements Factory<GetRecommendationsUseCase> {
  private final UseCaseModule module;

  private final Provider<ComposedScheduler> schedulerProvider;

  private final Provider<RecommendationsRepository> recommendationsRepositoryProvider;

  /**
   * Stores the references without checking them, so a null provider fails only later, when get()
   * dereferences it.
   */
  public UseCaseModule_ProvideGetRecommendationsUseCaseFactory(UseCaseModule module,
      Provider<ComposedScheduler> schedulerProvider,
      Provider<RecommendationsRepository> recommendationsRepositoryProvider) {
    this.module = module;
    this.schedulerProvider = schedulerProvider;
    this.recommendationsRepositoryProvider = recommendationsRepositoryProvider;
  }

  @Override
  public GetRecommendationsUseCase get() {
    // Returns the module's result unchanged unless it is null, in which case a
    // NullPointerException with the message below is thrown.
    return Preconditions.checkNotNull(
        module.provideGetRecommendationsUseCase(
            schedulerProvider.get(), recommendationsRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static constructor that returns the instance typed as the Factory interface.
   */
  public static Factory<GetRecommendationsUseCase> create(UseCaseModule module,
      Provider<ComposedScheduler> schedulerProvider,
      Provider<RecommendationsRepository> recommendationsRepositoryProvider) {
    return new UseCaseModule_ProvideGetRecommendationsUseCaseFactory(
        module, schedulerProvider, recommendationsRepositoryProvider);
  }

  /**
   * Direct call for when the arguments are already at hand; no null check is applied.
   */
  public static GetRecommendationsUseCase proxyProvideGetRecommendationsUseCase(UseCaseModule instance,
      ComposedScheduler scheduler,
      RecommendationsRepository recommendationsRepository) {
    return instance.provideGetRecommendationsUseCase(scheduler, recommendationsRepository);
  }
}
