/*
 * Adapts FragmentModule.provideGetSearchResultUseCase to Dagger's Factory interface, holding the
 * module plus providers for the scheduler and the repository. Each get() asks both providers for a
 * value, in that order, and passes them to the module. It throws NullPointerException if the
 * module returns null, so each call yields a new use case. The static proxy reaches the same
 * method with caller-supplied arguments and skips both the providers and the null check.
 */
package com.esprit.espritapp.presentation.di.module;

import com.esprit.espritapp.domain.interactor.GetSearchResultUseCase;
import com.esprit.espritapp.domain.repository.SearchRepository;
import com.esprit.espritapp.domain.scheduler.ComposedScheduler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FragmentModule_ProvideGetSearchResultUseCaseFactory implements Factory<GetSearchResultUseCase> {
  private final FragmentModule module;

  private final Provider<ComposedScheduler> composedSchedulerProvider;

  private final Provider<SearchRepository> searchRepositoryProvider;

  public FragmentModule_ProvideGetSearchResultUseCaseFactory(FragmentModule module, Provider<ComposedScheduler> composedSchedulerProvider, Provider<SearchRepository> searchRepositoryProvider) {  
    this.module = module;
    this.composedSchedulerProvider = composedSchedulerProvider;
    this.searchRepositoryProvider = searchRepositoryProvider;
  }

  @Override 
  public GetSearchResultUseCase get() {  
    return Preconditions.checkNotNull(
        module.provideGetSearchResultUseCase(composedSchedulerProvider.get(), searchRepositoryProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to the constructor; the module and providers are stored as given, with no null
   * checks.
   */
  public static Factory<GetSearchResultUseCase> create(FragmentModule module, Provider<ComposedScheduler> composedSchedulerProvider, Provider<SearchRepository> searchRepositoryProvider) {  
    return new FragmentModule_ProvideGetSearchResultUseCaseFactory(module, composedSchedulerProvider, searchRepositoryProvider);
  }

  /** Proxies {@link FragmentModule#provideGetSearchResultUseCase(ComposedScheduler, SearchRepository)} */
  public static GetSearchResultUseCase proxyProvideGetSearchResultUseCase(FragmentModule instance, ComposedScheduler scheduler, SearchRepository repository) {  
    return instance.provideGetSearchResultUseCase(scheduler, repository);
  }
}
