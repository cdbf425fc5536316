/*
 * Creates a GetStartPageBannersUseCase for Dagger from four inputs: a ComposedScheduler plus
 * banner, user and recommendations repositories. Each input is held as a Provider and resolved
 * only inside get(). get() passes them in that fixed order to
 * UseCaseModule.provideGetStartPageBannersUseCase and refuses a null result. The constructor,
 * create and the proxy method all take their arguments in that same order.
 */
package com.esprit.espritapp.presentation.di.module;

import com.esprit.espritapp.domain.interactor.GetStartPageBannersUseCase;
import com.esprit.espritapp.domain.repository.BannerRepository;
import com.esprit.espritapp.domain.repository.RecommendationsRepository;
import com.esprit.espritapp.domain.repository.UserRepository;
import com.esprit.espritapp.domain.scheduler.ComposedScheduler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCaseModule_ProvideGetStartPageBannersUseCaseFactory implements Factory<GetStartPageBannersUseCase> {
  private final UseCaseModule module;

  private final Provider<ComposedScheduler> schedulerProvider;

  /**
   * The banner, user and recommendations repositories are distinct types, so a misordered argument
   * in these signatures fails to compile rather than wiring the wrong dependency.
   */
  private final Provider<BannerRepository> bannerRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<RecommendationsRepository> recommendationsRepositoryProvider;

  public UseCaseModule_ProvideGetStartPageBannersUseCaseFactory(UseCaseModule module,
      Provider<ComposedScheduler> schedulerProvider,
      Provider<BannerRepository> bannerRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<RecommendationsRepository> recommendationsRepositoryProvider) {
    this.module = module;
    this.schedulerProvider = schedulerProvider;
    this.bannerRepositoryProvider = bannerRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.recommendationsRepositoryProvider = recommendationsRepositoryProvider;
  }

  @Override
  public GetStartPageBannersUseCase get() {
    // Providers are queried left to right: scheduler, banners, user, recommendations. A null from
    // the module becomes a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideGetStartPageBannersUseCase(
            schedulerProvider.get(),
            bannerRepositoryProvider.get(),
            userRepositoryProvider.get(),
            recommendationsRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point equivalent to calling the constructor, typed as Factory.
   */
  public static Factory<GetStartPageBannersUseCase> create(UseCaseModule module,
      Provider<ComposedScheduler> schedulerProvider,
      Provider<BannerRepository> bannerRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<RecommendationsRepository> recommendationsRepositoryProvider) {
    return new UseCaseModule_ProvideGetStartPageBannersUseCaseFactory(
        module,
        schedulerProvider,
        bannerRepositoryProvider,
        userRepositoryProvider,
        recommendationsRepositoryProvider);
  }

  /**
   * Skips the providers and the null check; callers pass already-resolved dependencies in the same
   * order.
   */
  public static GetStartPageBannersUseCase proxyProvideGetStartPageBannersUseCase(UseCaseModule instance,
      ComposedScheduler scheduler,
      BannerRepository bannerRepository,
      UserRepository userRepository,
      RecommendationsRepository recommendationsRepository) {
    return instance.provideGetStartPageBannersUseCase(scheduler, bannerRepository, userRepository, recommendationsRepository);
  }
}
