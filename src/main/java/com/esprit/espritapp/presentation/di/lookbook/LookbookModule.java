/*
 * Supplies the lookbook screen's dependencies. It builds a GetCategoryIdUseCase from the composed
 * scheduler and the categories repository, and a LookbookPresenter from that use case and the user
 * repository. The module holds no state, so every input comes from the graph.
 */
package com.esprit.espritapp.presentation.di.lookbook;

import com.esprit.espritapp.domain.interactor.GetCategoryIdUseCase;
import com.esprit.espritapp.domain.repository.CategoriesRepository;
import com.esprit.espritapp.domain.repository.UserRepository;
import com.esprit.espritapp.domain.scheduler.ComposedScheduler;
import com.esprit.espritapp.presentation.di.scope.ActivityScope;
import com.esprit.espritapp.presentation.view.lookbook.LookbookPresenter;

import dagger.Module;
import dagger.Provides;

/**
 * Module that holds the reference to all dependencies for {@link LookbookActivity}.
 */
@Module
public class LookbookModule {

//region --- Constructor ---

    /**
     * Creates an instance of {@link LookbookModule}.
     */
    public LookbookModule() {
    }

//endregion

//region --- Provider Methods ---

    @Provides
    @ActivityScope
    GetCategoryIdUseCase provideGetCategoryIdUseCase(ComposedScheduler composedScheduler,
            CategoriesRepository categoriesRepository) {
        return new GetCategoryIdUseCase(composedScheduler, categoriesRepository);
    }

    /**
     * The GetCategoryIdUseCase argument is resolved through the provider method above, so asking
     * for a presenter first resolves that use case.
     */
    @Provides
    @ActivityScope
    LookbookPresenter provideLookbookPresenter(GetCategoryIdUseCase getCategoryIdUseCase, UserRepository userRepository) {
        return new LookbookPresenter(getCategoryIdUseCase, userRepository);
    }

//endregion

}
