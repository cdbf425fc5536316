/*
 * Lets Dagger build a MoreOptionsPresenter through PresenterModule from five dependencies. The
 * constructor and create() only store the module and the providers. get() reads each provider
 * once, in the module method's parameter order, calls provideMoreOptionsPresenter and rejects a
 * null result. The static proxy makes the same call with ready-made values.
 */
package com.esprit.espritapp.presentation.di.module;

import com.esprit.espritapp.domain.interactor.GetCurrentLocaleDataUseCase;
import com.esprit.espritapp.domain.interactor.NewsletterUseCase;
import com.esprit.espritapp.domain.interactor.SendNotificationUseCase;
import com.esprit.espritapp.domain.repository.UserRepository;
import com.esprit.espritapp.domain.tracking.Analytics;
import com.esprit.espritapp.presentation.view.missingproduct.MoreOptionsPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideMoreOptionsPresenterFactory
    implements Factory<MoreOptionsPresenter> {
  private final PresenterModule module;

  private final Provider<SendNotificationUseCase> sendNotificationUseCaseProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  /**
   * Supplies GetCurrentLocaleDataUseCase. Its field name differs from the type, so trace it by
   * type: it feeds the fourth argument.
   */
  private final Provider<GetCurrentLocaleDataUseCase> localeDataUseCaseProvider;

  private final Provider<NewsletterUseCase> newsletterUseCaseProvider;

  public PresenterModule_ProvideMoreOptionsPresenterFactory(
      PresenterModule module,
      Provider<SendNotificationUseCase> sendNotificationUseCaseProvider,
      Provider<Analytics> analyticsProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<GetCurrentLocaleDataUseCase> localeDataUseCaseProvider,
      Provider<NewsletterUseCase> newsletterUseCaseProvider) {
    // References are only stored here; no dependency is created until get() runs.
    this.module = module;
    this.sendNotificationUseCaseProvider = sendNotificationUseCaseProvider;
    this.analyticsProvider = analyticsProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.localeDataUseCaseProvider = localeDataUseCaseProvider;
    this.newsletterUseCaseProvider = newsletterUseCaseProvider;
  }

  @Override
  public MoreOptionsPresenter get() {
    // Providers are read in this order: notification use case, analytics, user repository, locale
    // data, newsletter, matching the module method. Nothing is cached, so each call builds a new
    // presenter. The checkNotNull message states the rule that a @Provides method not marked
    // @Nullable may not return null.
    return Preconditions.checkNotNull(
        module.provideMoreOptionsPresenter(
            sendNotificationUseCaseProvider.get(),
            analyticsProvider.get(),
            userRepositoryProvider.get(),
            localeDataUseCaseProvider.get(),
            newsletterUseCaseProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MoreOptionsPresenter> create(
      PresenterModule module,
      Provider<SendNotificationUseCase> sendNotificationUseCaseProvider,
      Provider<Analytics> analyticsProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<GetCurrentLocaleDataUseCase> localeDataUseCaseProvider,
      Provider<NewsletterUseCase> newsletterUseCaseProvider) {
    return new PresenterModule_ProvideMoreOptionsPresenterFactory(
        module,
        sendNotificationUseCaseProvider,
        analyticsProvider,
        userRepositoryProvider,
        localeDataUseCaseProvider,
        newsletterUseCaseProvider);
  }

  /** Proxies {@link PresenterModule#provideMoreOptionsPresenter(SendNotificationUseCase, Analytics, UserRepository, GetCurrentLocaleDataUseCase, NewsletterUseCase)}. */
  public static MoreOptionsPresenter proxyProvideMoreOptionsPresenter(
      PresenterModule instance,
      SendNotificationUseCase snuc,
      Analytics analytics,
      UserRepository repository,
      GetCurrentLocaleDataUseCase gclduc,
      NewsletterUseCase nuc) {
    // Skips the providers and the null check; the caller passes all five values.
    return instance.provideMoreOptionsPresenter(snuc, analytics, repository, gclduc, nuc);
  }
}
