/*
 * Factory that Dagger uses to obtain a StartPagePresenter. It holds the module and one Provider
 * for each presenter dependency. Each get() call pulls a value from every provider and passes them
 * to StartPageModule.provideStartPagePresenter. The static create method builds the factory in the
 * same way as the constructor. proxyProvideStartPagePresenter calls the module method directly
 * with values that are already resolved, so it bypasses the providers.
 */
package com.esprit.espritapp.presentation.di.startpage;

import com.esprit.espritapp.domain.interactor.GetContentUseCase;
import com.esprit.espritapp.domain.interactor.GetStartPageBannersUseCase;
import com.esprit.espritapp.domain.repository.UserRepository;
import com.esprit.espritapp.domain.tracking.Analytics;
import com.esprit.espritapp.presentation.model.mapper.ViewModelMapper;
import com.esprit.espritapp.presentation.view.startpage.StartPagePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StartPageModule_ProvideStartPagePresenterFactory implements Factory<StartPagePresenter> {
  private final StartPageModule module;

  /**
   * The providers are resolved only when get() runs, not when the factory is built, so building
   * this factory constructs no dependency.
   */
  private final Provider<GetStartPageBannersUseCase> getStartPageBannersUseCaseProvider;

  private final Provider<ViewModelMapper> viewModelMapperProvider;

  private final Provider<GetContentUseCase> getContentUseCaseProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public StartPageModule_ProvideStartPagePresenterFactory(
      StartPageModule module,
      Provider<GetStartPageBannersUseCase> getStartPageBannersUseCaseProvider,
      Provider<ViewModelMapper> viewModelMapperProvider,
      Provider<GetContentUseCase> getContentUseCaseProvider,
      Provider<Analytics> analyticsProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.module = module;
    this.getStartPageBannersUseCaseProvider = getStartPageBannersUseCaseProvider;
    this.viewModelMapperProvider = viewModelMapperProvider;
    this.getContentUseCaseProvider = getContentUseCaseProvider;
    this.analyticsProvider = analyticsProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public StartPagePresenter get() {
    // The providers are queried on every call, in the order of the module method's parameters. If
    // the module method returns null, Preconditions.checkNotNull throws NullPointerException with
    // the message below, because the provides method is not marked @Nullable.
    return Preconditions.checkNotNull(
        module.provideStartPagePresenter(
            getStartPageBannersUseCaseProvider.get(),
            viewModelMapperProvider.get(),
            getContentUseCaseProvider.get(),
            analyticsProvider.get(),
            userRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static creator that passes all six arguments unchanged to the constructor and returns the
   * result as Factory<StartPagePresenter>.
   */
  public static Factory<StartPagePresenter> create(
      StartPageModule module,
      Provider<GetStartPageBannersUseCase> getStartPageBannersUseCaseProvider,
      Provider<ViewModelMapper> viewModelMapperProvider,
      Provider<GetContentUseCase> getContentUseCaseProvider,
      Provider<Analytics> analyticsProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new StartPageModule_ProvideStartPagePresenterFactory(
        module,
        getStartPageBannersUseCaseProvider,
        viewModelMapperProvider,
        getContentUseCaseProvider,
        analyticsProvider,
        userRepositoryProvider);
  }

  /**
   * Calls the module method with dependencies the caller has already resolved. It skips the
   * providers and the null check, so a null result from the module is returned as it is.
   */
  public static StartPagePresenter proxyProvideStartPagePresenter(
      StartPageModule instance,
      GetStartPageBannersUseCase getStartPageBannersUseCase,
      ViewModelMapper viewModelMapper,
      GetContentUseCase mGetContentUseCase,
      Analytics analytics,
      UserRepository userRepository) {
    return instance.provideStartPagePresenter(
        getStartPageBannersUseCase, viewModelMapper, mGetContentUseCase, analytics, userRepository);
  }
}
