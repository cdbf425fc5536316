/*
 * Dagger module for the category overview frame. It builds a GetProductOverviewUseCase from a
 * scheduler and a product repository. That use case, together with a filter repository and
 * analytics, then goes into a CategoryOverviewFramePresenter. Both bindings are fragment-scoped,
 * so one subcomponent instance hands its presenter the same use case it caches.
 */
package com.esprit.espritapp.presentation.di.categoryframe;

import com.esprit.espritapp.domain.interactor.GetProductOverviewUseCase;
import com.esprit.espritapp.domain.repository.FilterRepository;
import com.esprit.espritapp.domain.repository.ProductRepository;
import com.esprit.espritapp.domain.scheduler.ComposedScheduler;
import com.esprit.espritapp.domain.tracking.Analytics;
import com.esprit.espritapp.presentation.di.scope.FragmentScope;
import com.esprit.espritapp.presentation.view.categoryframe.CategoryOverviewFramePresenter;

import dagger.Module;
import dagger.Provides;

/**
 * Unlike CategoryModule, it holds no fields, so it needs no fragment passed in.
 */
@Module
public class CategoryOverviewFrameModule {

  @Provides @FragmentScope GetProductOverviewUseCase provideGetProductOverviewUseCase(ComposedScheduler scheduler, ProductRepository repository) {
	  return new GetProductOverviewUseCase(scheduler, repository);
  }
  
  @Provides @FragmentScope CategoryOverviewFramePresenter providesCategoryOverviewFramePresenter(
	      GetProductOverviewUseCase gpouc,
	      FilterRepository filterRepository,
	      Analytics analytics) {
	    return new CategoryOverviewFramePresenter(gpouc, filterRepository, analytics);
	  }
}
