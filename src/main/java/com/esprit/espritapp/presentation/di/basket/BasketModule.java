/*
 * Dagger module for the basket screen that builds its two presenters, four use cases, the
 * item-edition repository and its cache. Every provider here carries BasketScope, so within one
 * such component each object is created once and then shared. The cache feeds the caching
 * repository, and that repository joins the use cases and other services in the basket presenter.
 * Many inputs are not provided here and must be bound elsewhere in the graph, such as the
 * scheduler, repositories, update service, analytics, message mapper and the recommendations and
 * product-colors use cases.
 */
package com.esprit.espritapp.presentation.di.basket;

import com.esprit.espritapp.data.persistence.BasketItemEditionCache;
import com.esprit.espritapp.data.repository.BasketItemEditionCachingRepository;
import com.esprit.espritapp.domain.interactor.DeleteBasketItemUseCase;
import com.esprit.espritapp.domain.interactor.GetBasketUseCase;
import com.esprit.espritapp.domain.interactor.GetCheckoutDataUseCase;
import com.esprit.espritapp.domain.interactor.GetProductColorsUseCase;
import com.esprit.espritapp.domain.interactor.GetRecommendationsUseCase;
import com.esprit.espritapp.domain.interactor.UpdateBasketItemAttributeUseCase;
import com.esprit.espritapp.domain.interactor.UpdateBasketItemQuantityUseCase;
import com.esprit.espritapp.domain.repository.BasketItemEditionRepository;
import com.esprit.espritapp.domain.repository.BasketRepository;
import com.esprit.espritapp.domain.repository.OAuthRepository;
import com.esprit.espritapp.domain.repository.ProductRepository;
import com.esprit.espritapp.domain.repository.UserRepository;
import com.esprit.espritapp.domain.scheduler.ComposedScheduler;
import com.esprit.espritapp.domain.service.BasketUpdateService;
import com.esprit.espritapp.domain.tracking.Analytics;
import com.esprit.espritapp.presentation.di.scope.BasketScope;
import com.esprit.espritapp.presentation.model.mapper.EspritExceptionMessageMapper;
import com.esprit.espritapp.presentation.view.basket.BasketContainerPresenter;
import com.esprit.espritapp.presentation.view.basket.BasketPresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class BasketModule {

    //presenters

    @Provides @BasketScope BasketContainerPresenter provideBasketContainerPresenter() {
        // Needs no dependencies, so the single scoped instance is simply built on its first
        // request.
        return new BasketContainerPresenter();
    }

    /**
     * Parameters are passed to the BasketPresenter constructor in the same order. The basket,
     * delete, attribute, quantity and checkout use cases and the edition repository come from this
     * module, and the rest come from the wider graph.
     */
    @Provides @BasketScope BasketPresenter provideBasketPresenter(
            final GetBasketUseCase getBasketUseCase, final GetRecommendationsUseCase recommendationsUseCase,
            final DeleteBasketItemUseCase deleteBasketItemUseCase,
            final UpdateBasketItemAttributeUseCase updateBasketItemAttributeUseCase, final UpdateBasketItemQuantityUseCase updateBasketItemQuantityUseCase,
            final GetCheckoutDataUseCase getCheckoutDataUseCase, final UserRepository userRepository,
            final OAuthRepository oAuthRepository, final BasketItemEditionRepository basketItemEditionRepository,
            final GetProductColorsUseCase getProductColorsUseCase, final EspritExceptionMessageMapper espritExceptionMessageMapper,
            final Analytics analytics) {

        // All twelve values are handed over unchanged. Reordering two arguments here only compiles
        // if the constructor accepts those types in those positions.
        return new BasketPresenter(getBasketUseCase, recommendationsUseCase, deleteBasketItemUseCase,
                updateBasketItemAttributeUseCase, updateBasketItemQuantityUseCase, getCheckoutDataUseCase, userRepository,
                oAuthRepository, basketItemEditionRepository, getProductColorsUseCase,
                espritExceptionMessageMapper, analytics);
    }

    //use cases

    @Provides @BasketScope GetBasketUseCase provideGetBasketUseCase(
            final ComposedScheduler composedScheduler, final BasketRepository basketRepository,
            final BasketUpdateService basketUpdateService) {
        // Loading and deleting share the same repository and update-service instances within this
        // scope, because Dagger supplies one binding for each type.
        return new GetBasketUseCase(composedScheduler, basketRepository, basketUpdateService);
    }

    @Provides @BasketScope GetCheckoutDataUseCase provideGetCheckoutDataUseCase(
            final ComposedScheduler composedScheduler, final BasketRepository basketRepository,
            final OAuthRepository oAuthRepository) {
        // Unlike the other basket use cases, checkout data needs the OAuth repository rather than
        // the update service.
        return new GetCheckoutDataUseCase(composedScheduler, basketRepository, oAuthRepository);
    }

    @Provides @BasketScope DeleteBasketItemUseCase provideDeleteBasketItemUseCase(
            final ComposedScheduler composedScheduler, final BasketRepository basketRepository,
            final BasketUpdateService basketUpdateService) {
        // Takes the same three inputs as basket loading.
        return new DeleteBasketItemUseCase(composedScheduler, basketRepository, basketUpdateService);
    }

    /**
     * Dagger matches this binding by its return type, so consumers request
     * UpdateBasketItemAttributeUseCase regardless of the method name.
     */
    @Provides @BasketScope UpdateBasketItemAttributeUseCase provideUpdateBasketItemColorUseCase(
            final ComposedScheduler composedScheduler, final BasketRepository basketRepository, final ProductRepository productRepository,
            final BasketUpdateService basketUpdateService, final Analytics analytics) {

        // Of all the use cases built here, only this one also receives the product repository and
        // analytics.
        return new UpdateBasketItemAttributeUseCase(composedScheduler, basketRepository, productRepository, basketUpdateService, analytics);
    }

    @Provides @BasketScope UpdateBasketItemQuantityUseCase provideUpdateBasketItemQuantityUseCase(
            final ComposedScheduler composedScheduler, final BasketRepository basketRepository,
            final BasketUpdateService basketUpdateService) {
        // Quantity updates use the shared scheduler, basket repository and update service, like
        // loading and deleting.
        return new UpdateBasketItemQuantityUseCase(composedScheduler, basketRepository, basketUpdateService);
    }

    //repositories

    @Provides @BasketScope BasketItemEditionRepository provideBasketItemEditionRepository(BasketItemEditionCache cache) {

        // Wraps the scoped cache, so everything in this scope that injects the repository works
        // with one cache instance.
        return new BasketItemEditionCachingRepository(cache);
    }

    //caches

    @Provides @BasketScope BasketItemEditionCache provideBasketItemEditionCache() {
        // Built with no arguments and kept for as long as the scope lives.
        return new BasketItemEditionCache();
    }
}
