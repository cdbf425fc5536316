/*
 * Dagger module that tells the start page subcomponent how to build its presenter from a banner
 * use case, a content use case, a view model mapper, analytics and the user repository.
 */
package com.esprit.espritapp.presentation.di.startpage;

import com.esprit.espritapp.domain.interactor.GetContentUseCase;
import com.esprit.espritapp.domain.interactor.GetStartPageBannersUseCase;
import com.esprit.espritapp.domain.repository.UserRepository;
import com.esprit.espritapp.domain.tracking.Analytics;
import com.esprit.espritapp.presentation.di.scope.FragmentScope;
import com.esprit.espritapp.presentation.model.mapper.ViewModelMapper;
import com.esprit.espritapp.presentation.view.startpage.StartPagePresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class StartPageModule {

    @Provides
    @FragmentScope
    StartPagePresenter provideStartPagePresenter(GetStartPageBannersUseCase getStartPageBannersUseCase,
                                                 ViewModelMapper viewModelMapper,
                                                 GetContentUseCase mGetContentUseCase,
                                                 Analytics analytics,
                                                 UserRepository userRepository) {

        return new StartPagePresenter(getStartPageBannersUseCase, viewModelMapper, mGetContentUseCase,
                analytics, userRepository);
    }
}
