/*
 * Dagger module that supplies the category screen's objects within fragment scope. The presenter
 * is built from a categories use case plus local config, user, mapper and analytics dependencies.
 * The adapter is tied to the fragment's child fragment manager. Every provider here is
 * @FragmentScope, so one subcomponent instance creates each object once and reuses it.
 */
package com.esprit.espritapp.presentation.di.category;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.esprit.espritapp.domain.interactor.GetCategoriesUseCase;
import com.esprit.espritapp.domain.repository.CategoriesRepository;
import com.esprit.espritapp.domain.repository.LocalConfigRepository;
import com.esprit.espritapp.domain.repository.UserRepository;
import com.esprit.espritapp.domain.scheduler.ComposedScheduler;
import com.esprit.espritapp.domain.tracking.Analytics;
import com.esprit.espritapp.presentation.di.qualifier.ChildFragmentManager;
import com.esprit.espritapp.presentation.di.scope.FragmentScope;
import com.esprit.espritapp.presentation.model.mapper.ViewModelMapper;
import com.esprit.espritapp.presentation.view.category.CategoryAdapter;
import com.esprit.espritapp.presentation.view.category.CategoryPresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class CategoryModule {

  /**
   * The fragment whose child fragment manager is handed out. It is set once in the constructor, so
   * each fragment needs its own module instance.
   */
  private Fragment mFragment;

  public CategoryModule(Fragment fragment) {
    mFragment = fragment;
  }

  @Provides @FragmentScope CategoryPresenter provideCategoryPresenter(GetCategoriesUseCase gcuc,
      LocalConfigRepository localConfigRepository, UserRepository userRepository,
      ViewModelMapper viewModelMapper, Analytics analytics) {
    return new CategoryPresenter(gcuc, localConfigRepository, userRepository, viewModelMapper,
        analytics);
  }

  @Provides @FragmentScope
  GetCategoriesUseCase provideGetCategoriesUseCase(ComposedScheduler scheduler, CategoriesRepository repository) {
	  return new GetCategoriesUseCase(scheduler, repository);
  }

  @Provides @FragmentScope CategoryAdapter provideCategoryAdapter(@ChildFragmentManager
  FragmentManager childFragmentManager) {
    return new CategoryAdapter(childFragmentManager);
  }

  /**
   * The qualifier keeps this binding apart from any unqualified FragmentManager in the graph. The
   * value is read from the stored fragment at call time.
   */
  @Provides @FragmentScope @ChildFragmentManager FragmentManager provideChildFragmentManager() {
    return mFragment.getChildFragmentManager();
  }
}
