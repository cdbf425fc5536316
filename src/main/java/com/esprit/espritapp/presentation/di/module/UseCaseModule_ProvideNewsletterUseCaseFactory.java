/*
 * Builds NewsletterUseCase for Dagger by passing a ComposedScheduler, a NewsletterRepository and a
 * UserRepository to UseCaseModule.provideNewsletterUseCase. The three are kept as providers and
 * resolved in that order inside get(), which rejects a null result. UserRepository is the same
 * type that the start-page banners factory receives, each factory through its own provider.
 */
package com.esprit.espritapp.presentation.di.module;

import com.esprit.espritapp.domain.interactor.NewsletterUseCase;
import com.esprit.espritapp.domain.repository.NewsletterRepository;
import com.esprit.espritapp.domain.repository.UserRepository;
import com.esprit.espritapp.domain.scheduler.ComposedScheduler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCaseModule_ProvideNewsletterUseCaseFactory implements Factory<NewsletterUseCase> {
  private final UseCaseModule module;

  private final Provider<ComposedScheduler> schedulerProvider;

  private final Provider<NewsletterRepository> newsletterRepositoryProvider;

  /**
   * Resolved last, after the scheduler and the newsletter repository.
   */
  private final Provider<UserRepository> userRepositoryProvider;

  public UseCaseModule_ProvideNewsletterUseCaseFactory(UseCaseModule module,
      Provider<ComposedScheduler> schedulerProvider,
      Provider<NewsletterRepository> newsletterRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.module = module;
    this.schedulerProvider = schedulerProvider;
    this.newsletterRepositoryProvider = newsletterRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public NewsletterUseCase get() {
    // The module method runs again on every call; a null return raises a NullPointerException with
    // the message below.
    return Preconditions.checkNotNull(
        module.provideNewsletterUseCase(
            schedulerProvider.get(),
            newsletterRepositoryProvider.get(),
            userRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static wrapper around the constructor that keeps its argument order.
   */
  public static Factory<NewsletterUseCase> create(UseCaseModule module,
      Provider<ComposedScheduler> schedulerProvider,
      Provider<NewsletterRepository> newsletterRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new UseCaseModule_ProvideNewsletterUseCaseFactory(
        module, schedulerProvider, newsletterRepositoryProvider, userRepositoryProvider);
  }

  /**
   * Direct module call with resolved values and no null check.
   */
  public static NewsletterUseCase proxyProvideNewsletterUseCase(UseCaseModule instance,
      ComposedScheduler scheduler,
      NewsletterRepository newsletterRepository,
      UserRepository userRepository) {
    return instance.provideNewsletterUseCase(scheduler, newsletterRepository, userRepository);
  }
}
