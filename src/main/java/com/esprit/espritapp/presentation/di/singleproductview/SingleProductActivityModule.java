/*
 * Builds the objects the single product screen needs once per SingleProductActivitySubComponent.
 * Every binding here is @ActivityScope, so inside one subcomponent each is built at most once and
 * then shared. The purchase repository is built on top of the provided PurchaseProductStorage,
 * which ties those two bindings together. The presenter is assembled from sixteen collaborators,
 * only three of which come from this module.
 */
package com.esprit.espritapp.presentation.di.singleproductview;

import com.esprit.espritapp.data.persistence.PurchaseProductCache;
import com.esprit.espritapp.data.persistence.PurchaseProductStorage;
import com.esprit.espritapp.data.persistence.SingleProductActivityBackStack;
import com.esprit.espritapp.data.persistence.SingleProductActivityHistory;
import com.esprit.espritapp.data.repository.PurchaseRepositoryImpl;
import com.esprit.espritapp.data.repository.SMACDataRepositoryImpl;
import com.esprit.espritapp.domain.interactor.AddToBasketUseCase;
import com.esprit.espritapp.domain.interactor.GetCountryUseCase;
import com.esprit.espritapp.domain.interactor.GetCurrentLocaleDataUseCase;
import com.esprit.espritapp.domain.interactor.GetProductColorUseCase;
import com.esprit.espritapp.domain.interactor.GetProductReviewsUseCase;
import com.esprit.espritapp.domain.interactor.GetRecommendationsUseCase;
import com.esprit.espritapp.domain.interactor.GetSingleProductUseCase;
import com.esprit.espritapp.domain.interactor.LocationUseCase;
import com.esprit.espritapp.domain.interactor.NearestStoreUseCase;
import com.esprit.espritapp.domain.repository.PurchaseRepository;
import com.esprit.espritapp.domain.repository.SMACDataRepository;
import com.esprit.espritapp.domain.repository.UserStorage;
import com.esprit.espritapp.domain.tracking.Analytics;
import com.esprit.espritapp.presentation.di.scope.ActivityScope;
import com.esprit.espritapp.presentation.model.mapper.EspritExceptionMessageMapper;
import com.esprit.espritapp.presentation.model.mapper.ViewModelMapper;
import com.esprit.espritapp.presentation.view.singleproduct.SingleProductPresenter;

import dagger.Provides;

/**
 * Only the screen-specific objects are bound here; the use cases, mappers, analytics and user
 * storage the presenter needs must come from elsewhere in the graph.
 */
@dagger.Module
public class SingleProductActivityModule {

  /**
   * The storage is a binding of its own rather than being created inside the repository, so
   * anything else in the same scope that asks for PurchaseProductStorage gets the cache the
   * repository uses.
   */
  @Provides @ActivityScope PurchaseProductStorage providePurchaseProductStorage() {
    return new PurchaseProductCache();
  }

  /**
   * cache is the scoped storage from the method above, not a new instance.
   */
  @Provides @ActivityScope PurchaseRepository providePurchaseRepository(PurchaseProductStorage cache) {
    return new PurchaseRepositoryImpl(cache);
  }

  @Provides @ActivityScope SMACDataRepository provideSMACRepository() {
    return new SMACDataRepositoryImpl();
  }

  /**
   * The binding is by the interface SingleProductActivityHistory, so consumers see only that type
   * even though the instance is a SingleProductActivityBackStack.
   */
  @Provides @ActivityScope SingleProductActivityHistory provideSingleProductActivityBackStack() {
    return new SingleProductActivityBackStack();
  }

  /**
   * purchaseRepository, backStack and smacRepository are resolved from this module. The other
   * thirteen parameters have to be bound by the parent graph, or Dagger rejects the subcomponent.
   */
  @Provides @ActivityScope SingleProductPresenter provideSingleProductPresenter(GetSingleProductUseCase gspuc, GetProductReviewsUseCase gpruc,
                                                                                GetCountryUseCase gcuc, ViewModelMapper mapper, EspritExceptionMessageMapper
                                                                                    exceptionMessageMapper, GetRecommendationsUseCase gruc,
                                                                                GetProductColorUseCase gpcuc, AddToBasketUseCase atbuc,
                                                                                PurchaseRepository purchaseRepository, GetCurrentLocaleDataUseCase gclduc,
                                                                                Analytics analytics, UserStorage storage, SingleProductActivityHistory backStack,
                                                                                LocationUseCase luc, NearestStoreUseCase nsuc,
                                                                                SMACDataRepository smacRepository) {
    // The arguments follow the presenter constructor's order, not this method's order: luc and
    // nsuc go sixth and seventh. Any change to either list needs checking against the constructor.
    return new SingleProductPresenter(gspuc, gpruc, gcuc, mapper,
        exceptionMessageMapper, luc, nsuc, gruc, gpcuc, atbuc,
        purchaseRepository, gclduc, analytics, storage, backStack, smacRepository);
  }
}
