/*
 * Builds a NewsletterRepository on demand by asking RepositoryModule's provideNewsletterRepository
 * for one, feeding it an OldApiService and a DefaultParamsRepository drawn from two providers. The
 * constructor and create only store the module and providers, and nothing is resolved until get()
 * runs, so both dependencies are fetched lazily and afresh on each call.
 */
package com.esprit.espritapp.presentation.di.module;

import com.esprit.espritapp.data.network.OldApiService;
import com.esprit.espritapp.domain.repository.DefaultParamsRepository;
import com.esprit.espritapp.domain.repository.NewsletterRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideNewsletterRepositoryFactory implements Factory<NewsletterRepository> {
  private final RepositoryModule module;

  private final Provider<OldApiService> oldApiServiceProvider;

  private final Provider<DefaultParamsRepository> defaultParamsRepositoryProvider;

  public RepositoryModule_ProvideNewsletterRepositoryFactory(RepositoryModule module,
      Provider<OldApiService> oldApiServiceProvider,
      Provider<DefaultParamsRepository> defaultParamsRepositoryProvider) {
    this.module = module;
    this.oldApiServiceProvider = oldApiServiceProvider;
    this.defaultParamsRepositoryProvider = defaultParamsRepositoryProvider;
  }

  @Override
  public NewsletterRepository get() {
    // Java evaluates the arguments left to right, so the OldApiService provider is asked before
    // the DefaultParamsRepository one. A null result from the module makes checkNotNull throw a
    // NullPointerException carrying this message instead of handing null to the injection site.
    return Preconditions.checkNotNull(
        module.provideNewsletterRepository(oldApiServiceProvider.get(), defaultParamsRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NewsletterRepository> create(RepositoryModule module,
      Provider<OldApiService> oldApiServiceProvider,
      Provider<DefaultParamsRepository> defaultParamsRepositoryProvider) {
    return new RepositoryModule_ProvideNewsletterRepositoryFactory(module, oldApiServiceProvider, defaultParamsRepositoryProvider);
  }

  /** Proxies {@link RepositoryModule#provideNewsletterRepository(OldApiService, DefaultParamsRepository)}. */
  public static NewsletterRepository proxyProvideNewsletterRepository(RepositoryModule instance,
      OldApiService oldApiService, DefaultParamsRepository defaultParamsRepository) {
    return instance.provideNewsletterRepository(oldApiService, defaultParamsRepository);
  }
}
