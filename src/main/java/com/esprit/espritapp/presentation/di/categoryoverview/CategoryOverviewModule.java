/*
 * Binds the category overview screen's presenter and its category use case for an activity-scoped
 * graph. Dagger first builds GetCategoryUseCase from a ComposedScheduler and a
 * CategoriesRepository, then passes it with the other three inputs into the presenter. Because
 * both methods carry ActivityScope, each component that installs this module holds one presenter
 * and one use case.
 */
package com.esprit.espritapp.presentation.di.categoryoverview;

import com.esprit.espritapp.domain.interactor.GetCategoryUseCase;
import com.esprit.espritapp.domain.repository.CategoriesRepository;
import com.esprit.espritapp.domain.repository.FilterRepository;
import com.esprit.espritapp.domain.scheduler.ComposedScheduler;
import com.esprit.espritapp.domain.service.BasketUpdateService;
import com.esprit.espritapp.domain.tracking.Analytics;
import com.esprit.espritapp.presentation.di.scope.ActivityScope;
import com.esprit.espritapp.presentation.view.categoryoverview.CategoryOverviewPresenter;

import dagger.Module;
import dagger.Provides;

@SuppressWarnings("WeakerAccess")
@Module
public class CategoryOverviewModule {

    /**
     * The filter repository, basket service and analytics are not bound in this module, so a
     * component above it must provide them or Dagger rejects the graph when it builds.
     */
    @Provides
    @ActivityScope
    CategoryOverviewPresenter provideCategoryOverviewPresenter(final GetCategoryUseCase gcuc,
                                                               final FilterRepository repository,
                                                               final BasketUpdateService service,
                                                               final Analytics analytics) {
        return new CategoryOverviewPresenter(gcuc, repository, service, analytics);
    }

    /**
     * The presenter's first parameter is satisfied through this method.
     */
    @Provides
    @ActivityScope
    GetCategoryUseCase provideGetCategoryUseCase(final ComposedScheduler scheduler,
                                                 final CategoriesRepository repository) {
        return new GetCategoryUseCase(scheduler, repository);
    }
}
