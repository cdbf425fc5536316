/*
 * Supplies a GetContentUseCase by pulling a scheduler and a content repository from their
 * providers into UseCaseModule.provideGetContentUseCase. The constructor only stores references,
 * get() does the resolving, and the static methods offer construction and a direct module call.
 */
package com.esprit.espritapp.presentation.di.module;

import com.esprit.espritapp.domain.interactor.GetContentUseCase;
import com.esprit.espritapp.domain.repository.ContentRepository;
import com.esprit.espritapp.domain.scheduler.ComposedScheduler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCaseModule_ProvideGetContentUseCaseFactory implements Factory<GetContentUseCase> {
  private final UseCaseModule module;

  private final Provider<ComposedScheduler> schedulerProvider;

  private final Provider<ContentRepository> contentRepositoryProvider;

  public UseCaseModule_ProvideGetContentUseCaseFactory(UseCaseModule module,
      Provider<ComposedScheduler> schedulerProvider,
      Provider<ContentRepository> contentRepositoryProvider) {
    this.module = module;
    this.schedulerProvider = schedulerProvider;
    this.contentRepositoryProvider = contentRepositoryProvider;
  }

  @Override
  public GetContentUseCase get() {
    // Nothing is cached, so each call resolves the scheduler and then the content repository again
    // and builds a new result from the module. A null result is turned into a NullPointerException
    // with the message below.
    return Preconditions.checkNotNull(
        module.provideGetContentUseCase(schedulerProvider.get(), contentRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GetContentUseCase> create(
      UseCaseModule module,
      Provider<ComposedScheduler> schedulerProvider,
      Provider<ContentRepository> contentRepositoryProvider) {
    return new UseCaseModule_ProvideGetContentUseCaseFactory(
        module, schedulerProvider, contentRepositoryProvider);
  }

  public static GetContentUseCase proxyProvideGetContentUseCase(
      UseCaseModule instance,
      ComposedScheduler scheduler,
      ContentRepository contentRepository) {
    // Returns the module result as is, without the null check that get() applies.
    return instance.provideGetContentUseCase(scheduler, contentRepository);
  }
}
