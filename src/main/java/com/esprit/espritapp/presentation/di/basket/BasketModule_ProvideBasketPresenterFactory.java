/*
 * Factory that assembles a basket presenter by taking each of its twelve dependencies from a
 * separate provider and passing them to the module's provider method. The providers are stored at
 * construction and queried only inside get, so dependencies are resolved when a presenter is
 * requested and again on every request. The static create method builds the factory from the same
 * arguments as the constructor. The proxy method lets callers pass already-built dependencies
 * straight to the module. A null presenter from the module makes get throw a NullPointerException.
 */
package com.esprit.espritapp.presentation.di.basket;

import com.esprit.espritapp.domain.interactor.DeleteBasketItemUseCase;
import com.esprit.espritapp.domain.interactor.GetBasketUseCase;
import com.esprit.espritapp.domain.interactor.GetCheckoutDataUseCase;
import com.esprit.espritapp.domain.interactor.GetProductColorsUseCase;
import com.esprit.espritapp.domain.interactor.GetRecommendationsUseCase;
import com.esprit.espritapp.domain.interactor.UpdateBasketItemAttributeUseCase;
import com.esprit.espritapp.domain.interactor.UpdateBasketItemQuantityUseCase;
import com.esprit.espritapp.domain.repository.BasketItemEditionRepository;
import com.esprit.espritapp.domain.repository.OAuthRepository;
import com.esprit.espritapp.domain.repository.UserRepository;
import com.esprit.espritapp.domain.tracking.Analytics;
import com.esprit.espritapp.presentation.model.mapper.EspritExceptionMessageMapper;
import com.esprit.espritapp.presentation.view.basket.BasketPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BasketModule_ProvideBasketPresenterFactory implements Factory<BasketPresenter> {
  /**
   * Holds provideBasketPresenter, which every get call invokes.
   */
  private final BasketModule module;

  /**
   * Each provider field matches one parameter of provideBasketPresenter, and they are declared in
   * that parameter's order.
   */
  private final Provider<GetBasketUseCase> getBasketUseCaseProvider;

  private final Provider<GetRecommendationsUseCase> recommendationsUseCaseProvider;

  private final Provider<DeleteBasketItemUseCase> deleteBasketItemUseCaseProvider;

  private final Provider<UpdateBasketItemAttributeUseCase> updateBasketItemAttributeUseCaseProvider;

  private final Provider<UpdateBasketItemQuantityUseCase> updateBasketItemQuantityUseCaseProvider;

  private final Provider<GetCheckoutDataUseCase> getCheckoutDataUseCaseProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<OAuthRepository> oAuthRepositoryProvider;

  /**
   * Supplies the repository that wraps the edit cache. Each get queries it once, like every other
   * provider here.
   */
  private final Provider<BasketItemEditionRepository> basketItemEditionRepositoryProvider;

  private final Provider<GetProductColorsUseCase> getProductColorsUseCaseProvider;

  private final Provider<EspritExceptionMessageMapper> espritExceptionMessageMapperProvider;

  /**
   * Last of the twelve providers and the last one queried in get.
   */
  private final Provider<Analytics> analyticsProvider;

  /**
   * Only stores the references. No provider is queried here, so building the factory creates no
   * dependency.
   */
  public BasketModule_ProvideBasketPresenterFactory(BasketModule module, Provider<GetBasketUseCase> getBasketUseCaseProvider, Provider<GetRecommendationsUseCase> recommendationsUseCaseProvider, Provider<DeleteBasketItemUseCase> deleteBasketItemUseCaseProvider, Provider<UpdateBasketItemAttributeUseCase> updateBasketItemAttributeUseCaseProvider, Provider<UpdateBasketItemQuantityUseCase> updateBasketItemQuantityUseCaseProvider, Provider<GetCheckoutDataUseCase> getCheckoutDataUseCaseProvider, Provider<UserRepository> userRepositoryProvider, Provider<OAuthRepository> oAuthRepositoryProvider, Provider<BasketItemEditionRepository> basketItemEditionRepositoryProvider, Provider<GetProductColorsUseCase> getProductColorsUseCaseProvider, Provider<EspritExceptionMessageMapper> espritExceptionMessageMapperProvider, Provider<Analytics> analyticsProvider) {
    this.module = module;
    this.getBasketUseCaseProvider = getBasketUseCaseProvider;
    this.recommendationsUseCaseProvider = recommendationsUseCaseProvider;
    this.deleteBasketItemUseCaseProvider = deleteBasketItemUseCaseProvider;
    this.updateBasketItemAttributeUseCaseProvider = updateBasketItemAttributeUseCaseProvider;
    this.updateBasketItemQuantityUseCaseProvider = updateBasketItemQuantityUseCaseProvider;
    this.getCheckoutDataUseCaseProvider = getCheckoutDataUseCaseProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.oAuthRepositoryProvider = oAuthRepositoryProvider;
    this.basketItemEditionRepositoryProvider = basketItemEditionRepositoryProvider;
    this.getProductColorsUseCaseProvider = getProductColorsUseCaseProvider;
    this.espritExceptionMessageMapperProvider = espritExceptionMessageMapperProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public BasketPresenter get() {
    // Java evaluates the arguments left to right, so the providers are queried in parameter order,
    // one call each. If a provider throws, the providers after it are never asked and the module
    // is not called. With no caching wrapper above, two get calls build two presenters and query
    // all twelve providers twice.
    return Preconditions.checkNotNull(module.provideBasketPresenter(getBasketUseCaseProvider.get(), recommendationsUseCaseProvider.get(), deleteBasketItemUseCaseProvider.get(), updateBasketItemAttributeUseCaseProvider.get(), updateBasketItemQuantityUseCaseProvider.get(), getCheckoutDataUseCaseProvider.get(), userRepositoryProvider.get(), oAuthRepositoryProvider.get(), basketItemEditionRepositoryProvider.get(), getProductColorsUseCaseProvider.get(), espritExceptionMessageMapperProvider.get(), analyticsProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Takes exactly the constructor's arguments and returns the result typed as a plain Factory of
   * BasketPresenter.
   */
  public static Factory<BasketPresenter> create(BasketModule module, Provider<GetBasketUseCase> getBasketUseCaseProvider, Provider<GetRecommendationsUseCase> recommendationsUseCaseProvider, Provider<DeleteBasketItemUseCase> deleteBasketItemUseCaseProvider, Provider<UpdateBasketItemAttributeUseCase> updateBasketItemAttributeUseCaseProvider, Provider<UpdateBasketItemQuantityUseCase> updateBasketItemQuantityUseCaseProvider, Provider<GetCheckoutDataUseCase> getCheckoutDataUseCaseProvider, Provider<UserRepository> userRepositoryProvider, Provider<OAuthRepository> oAuthRepositoryProvider, Provider<BasketItemEditionRepository> basketItemEditionRepositoryProvider, Provider<GetProductColorsUseCase> getProductColorsUseCaseProvider, Provider<EspritExceptionMessageMapper> espritExceptionMessageMapperProvider, Provider<Analytics> analyticsProvider) {
    return new BasketModule_ProvideBasketPresenterFactory(module, getBasketUseCaseProvider, recommendationsUseCaseProvider, deleteBasketItemUseCaseProvider, updateBasketItemAttributeUseCaseProvider, updateBasketItemQuantityUseCaseProvider, getCheckoutDataUseCaseProvider, userRepositoryProvider, oAuthRepositoryProvider, basketItemEditionRepositoryProvider, getProductColorsUseCaseProvider, espritExceptionMessageMapperProvider, analyticsProvider);
  }

  /** Proxies {@link BasketModule#provideBasketPresenter(GetBasketUseCase, GetRecommendationsUseCase, DeleteBasketItemUseCase, UpdateBasketItemAttributeUseCase, UpdateBasketItemQuantityUseCase, GetCheckoutDataUseCase, UserRepository, OAuthRepository, BasketItemEditionRepository, GetProductColorsUseCase, EspritExceptionMessageMapper, Analytics)}. */
  public static BasketPresenter proxyProvideBasketPresenter(BasketModule instance, GetBasketUseCase getBasketUseCase, GetRecommendationsUseCase recommendationsUseCase, DeleteBasketItemUseCase deleteBasketItemUseCase, UpdateBasketItemAttributeUseCase updateBasketItemAttributeUseCase, UpdateBasketItemQuantityUseCase updateBasketItemQuantityUseCase, GetCheckoutDataUseCase getCheckoutDataUseCase, UserRepository userRepository, OAuthRepository oAuthRepository, BasketItemEditionRepository basketItemEditionRepository, GetProductColorsUseCase getProductColorsUseCase, EspritExceptionMessageMapper espritExceptionMessageMapper, Analytics analytics) {
    // Passes already-resolved objects straight to the module, without querying any provider and
    // without the null check applied in get.
    return instance.provideBasketPresenter(getBasketUseCase, recommendationsUseCase, deleteBasketItemUseCase, updateBasketItemAttributeUseCase, updateBasketItemQuantityUseCase, getCheckoutDataUseCase, userRepository, oAuthRepository, basketItemEditionRepository, getProductColorsUseCase, espritExceptionMessageMapper, analytics);
  }
}
