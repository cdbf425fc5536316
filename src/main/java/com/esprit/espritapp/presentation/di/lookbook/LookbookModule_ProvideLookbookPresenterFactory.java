/*
 * Adapts LookbookModule.provideLookbookPresenter to a Factory. On each get() it asks its providers
 * for the use case and the user repository, hands both to the module and refuses a null presenter.
 * create builds the factory from a module and the two providers. The proxy method skips the
 * providers and the null check.
 */
package com.esprit.espritapp.presentation.di.lookbook;

import com.esprit.espritapp.domain.interactor.GetCategoryIdUseCase;
import com.esprit.espritapp.domain.repository.UserRepository;
import com.esprit.espritapp.presentation.view.lookbook.LookbookPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LookbookModule_ProvideLookbookPresenterFactory implements Factory<LookbookPresenter> {
  private final LookbookModule module;
  private final Provider<GetCategoryIdUseCase> getCategoryIdUseCaseProvider;
  private final Provider<UserRepository> userRepositoryProvider;

  public LookbookModule_ProvideLookbookPresenterFactory(
      LookbookModule module, Provider<GetCategoryIdUseCase> getCategoryIdUseCaseProvider, Provider<UserRepository> userRepositoryProvider) {
    this.module = module;
    this.getCategoryIdUseCaseProvider = getCategoryIdUseCaseProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public LookbookPresenter get() {
    LookbookPresenter provided = module.provideLookbookPresenter(getCategoryIdUseCaseProvider.get(), userRepositoryProvider.get());
    // A null here means the provider method broke its non-null contract, so the failure shows up
    // at lookup time rather than later, where the presenter is used.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<LookbookPresenter> create(
      LookbookModule module, Provider<GetCategoryIdUseCase> getCategoryIdUseCaseProvider, Provider<UserRepository> userRepositoryProvider) {
    return new LookbookModule_ProvideLookbookPresenterFactory(module, getCategoryIdUseCaseProvider, userRepositoryProvider);
  }

  public static LookbookPresenter proxyProvideLookbookPresenter(
      LookbookModule module, GetCategoryIdUseCase getCategoryIdUseCase, UserRepository userRepository) {
    return module.provideLookbookPresenter(getCategoryIdUseCase, userRepository);
  }
}
