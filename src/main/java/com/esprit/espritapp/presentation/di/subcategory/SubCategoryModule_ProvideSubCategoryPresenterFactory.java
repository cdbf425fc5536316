/*
 * Dagger Factory that produces a SubCategoryPresenter on each get() call. It resolves the use case
 * and user storage from their providers and hands them to
 * SubCategoryModule.provideSubCategoryPresenter. The static create method builds the factory from
 * the module and providers, and the static proxy invokes the module method directly with
 * ready-made arguments.
 */
package com.esprit.espritapp.presentation.di.subcategory;

import com.esprit.espritapp.domain.interactor.GetCategoriesUseCase;
import com.esprit.espritapp.domain.repository.UserStorage;
import com.esprit.espritapp.presentation.view.subcategory.SubCategoryPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SubCategoryModule_ProvideSubCategoryPresenterFactory
    implements Factory<SubCategoryPresenter> {
  private final SubCategoryModule module;

  private final Provider<GetCategoriesUseCase> getCategoriesUseCaseProvider;

  private final Provider<UserStorage> userStorageProvider;

  public SubCategoryModule_ProvideSubCategoryPresenterFactory(
          SubCategoryModule module,
          Provider<GetCategoriesUseCase> getCategoriesUseCaseProvider,
          Provider<UserStorage> userStorageProvider) {
    this.module = module;
    this.getCategoriesUseCaseProvider = getCategoriesUseCaseProvider;
    this.userStorageProvider = userStorageProvider;
  }

  @Override
  public SubCategoryPresenter get() {
    // Resolving the use case provider here can, in turn, run the use case factory, so both
    // dependencies are obtained before the presenter is built. A null presenter is rejected with a
    // NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.provideSubCategoryPresenter(getCategoriesUseCaseProvider.get(), userStorageProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SubCategoryPresenter> create(
      SubCategoryModule module,
      Provider<GetCategoriesUseCase> getCategoriesUseCaseProvider,
      Provider<UserStorage> userStorageProvider) {
    return new SubCategoryModule_ProvideSubCategoryPresenterFactory(module, getCategoriesUseCaseProvider, userStorageProvider);
  }

  /** Proxies {@link SubCategoryModule#provideSubCategoryPresenter(GetCategoriesUseCase,UserStorage)}. */
  public static SubCategoryPresenter proxyProvideSubCategoryPresenter(
          SubCategoryModule instance,
          GetCategoriesUseCase getCategoriesUseCase,
          UserStorage userStorage) {
    // The null check in get() is not applied here, so callers of this proxy receive whatever the
    // module returns.
    return instance.provideSubCategoryPresenter(getCategoriesUseCase, userStorage);
  }
}
