/*
 * Supplies Dagger with the objects one fragment's graph needs: the fragment itself, its host
 * activity cast to MainActivity, the picker and search-result presenters, and the search use case.
 * The module holds the single Fragment passed in at construction. Every provider method either
 * returns that fragment or builds a new object from arguments Dagger resolves elsewhere.
 * provideGetSearchResultUseCase produces the use case that provideSearchResultWorldPresenter takes
 * as input, so both can be met from this one module.
 */
package com.esprit.espritapp.presentation.di.module;

import android.support.v4.app.Fragment;

import com.esprit.espritapp.MainActivity;
import com.esprit.espritapp.domain.interactor.GetColorPickerDataUseCase;
import com.esprit.espritapp.domain.interactor.GetProductColorUseCase;
import com.esprit.espritapp.domain.interactor.GetSearchResultUseCase;
import com.esprit.espritapp.domain.repository.SearchRepository;
import com.esprit.espritapp.domain.repository.UserStorage;
import com.esprit.espritapp.domain.scheduler.ComposedScheduler;
import com.esprit.espritapp.domain.tracking.Analytics;
import com.esprit.espritapp.presentation.di.scope.FragmentScope;
import com.esprit.espritapp.presentation.model.mapper.ViewModelMapper;
import com.esprit.espritapp.presentation.view.searchresult.SearchResultWorldPresenter;
import com.esprit.espritapp.presentation.widget.picker.ColorPickerPresenter;
import com.esprit.espritapp.presentation.widget.picker.NumberPickerPresenter;
import com.esprit.espritapp.presentation.widget.picker.SizePickerPresenter;

import dagger.Provides;
import dagger.internal.Preconditions;

@dagger.Module
public class FragmentModule {
    private final Fragment mFragment;

    public FragmentModule(Fragment fragment) {
        // A null fragment fails here with a NullPointerException, so a module never exists without
        // its fragment.
        mFragment = Preconditions.checkNotNull(fragment);
    }

    @Provides @FragmentScope
    Fragment providesFragment() {
        return mFragment;
    }

    @Provides @FragmentScope
    MainActivity providesMainActivity() {
        // Resolve this only while the fragment is attached to a MainActivity: getActivity() gives
        // null when the fragment is detached, and any other host type throws ClassCastException at
        // this cast.
        return (MainActivity) mFragment.getActivity();
    }

    @Provides @FragmentScope
    ColorPickerPresenter provideColorPickerPresenter(GetColorPickerDataUseCase gcpduc,
                                                     ViewModelMapper mapper,
                                                     Analytics analytics) {
        return new ColorPickerPresenter(gcpduc, mapper, analytics);
    }

    @Provides @FragmentScope
    NumberPickerPresenter provideNumberPickerPresenter(Analytics analytics) {
        return new NumberPickerPresenter(analytics);
    }

    @Provides @FragmentScope
    SizePickerPresenter provideSizePickerPresenter(GetProductColorUseCase gpcuc,
                                                   Analytics analytics,
                                                   UserStorage storage) {
        return new SizePickerPresenter(gpcuc, analytics, storage);
    }

    @Provides @FragmentScope
    SearchResultWorldPresenter provideSearchResultWorldPresenter(GetSearchResultUseCase gsruc, Analytics analytics) {
        return new SearchResultWorldPresenter(gsruc, analytics);
    }

    @Provides @FragmentScope
    GetSearchResultUseCase provideGetSearchResultUseCase(ComposedScheduler scheduler,
                                                         SearchRepository repository) {
        // Each call builds a new use case; the ComposedScheduler and SearchRepository come from
        // bindings outside this module.
        return new GetSearchResultUseCase(scheduler, repository);
    }
}
