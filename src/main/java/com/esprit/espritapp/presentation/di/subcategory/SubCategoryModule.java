/*
 * Declares the fragment-scoped bindings for the subcategory screen. A GetCategoriesUseCase is
 * built from the composed scheduler and the categories repository, and it is then handed to the
 * presenter along with user storage.
 */
package com.esprit.espritapp.presentation.di.subcategory;

import com.esprit.espritapp.domain.interactor.GetCategoriesUseCase;
import com.esprit.espritapp.domain.repository.CategoriesRepository;
import com.esprit.espritapp.domain.repository.UserStorage;
import com.esprit.espritapp.domain.scheduler.ComposedScheduler;
import com.esprit.espritapp.presentation.di.scope.FragmentScope;
import com.esprit.espritapp.presentation.view.subcategory.SubCategoryPresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class SubCategoryModule {

    @Provides
    @FragmentScope
    SubCategoryPresenter provideSubCategoryPresenter(GetCategoriesUseCase categoriesUseCase, UserStorage userStorage) {
        return new SubCategoryPresenter(categoriesUseCase, userStorage);
    }

    /**
     * The use case is scoped too, so the presenter and any other consumer in one component
     * instance share a single use case.
     */
    @Provides
    @FragmentScope
    GetCategoriesUseCase provideGetCategoriesUseCase(ComposedScheduler schedulers, CategoriesRepository categoriesRepository) {
        return new GetCategoriesUseCase(schedulers, categoriesRepository);
    }
}
