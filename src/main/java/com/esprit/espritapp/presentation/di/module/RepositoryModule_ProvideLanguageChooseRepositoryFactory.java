/*
 * Supplies LanguageChooseRepository as a Dagger Factory. Each get() calls
 * RepositoryModule.provideLanguageChooseRepository and rejects a null result. It keeps no
 * providers because that module method takes no arguments.
 */
package com.esprit.espritapp.presentation.di.module;

import com.esprit.espritapp.domain.repository.LanguageChooseRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoryModule_ProvideLanguageChooseRepositoryFactory
    implements Factory<LanguageChooseRepository> {
  private final RepositoryModule module;

  public RepositoryModule_ProvideLanguageChooseRepositoryFactory(RepositoryModule module) {
    this.module = module;
  }

  /**
   * Each call creates a new LanguageChooseCachingRepository, so sharing its state depends on a
   * scoped wrapper around this factory. A null result throws NullPointerException.
   */
  @Override
  public LanguageChooseRepository get() {    return Preconditions.checkNotNull(
        module.provideLanguageChooseRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LanguageChooseRepository> create(RepositoryModule module) {
    return new RepositoryModule_ProvideLanguageChooseRepositoryFactory(module);
  }

  /** Proxies {@link RepositoryModule#provideLanguageChooseRepository()}. */
  public static LanguageChooseRepository proxyProvideLanguageChooseRepository(
      RepositoryModule instance) {
    // Same module call as get(), minus the null check.
    return instance.provideLanguageChooseRepository();
  }
}
