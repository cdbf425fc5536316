/*
 * Registers the two Context-based mappers with Dagger as @Singleton bindings, so within a
 * singleton-scoped component one instance of each is shared. Each method just constructs its
 * mapper from the injected Context.
 */
package com.esprit.espritapp.presentation.di.module;

import android.content.Context;

import com.esprit.espritapp.presentation.model.mapper.EspritExceptionMessageMapper;
import com.esprit.espritapp.presentation.model.mapper.ViewModelMapper;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class MapperModule {
    @Provides @Singleton
    EspritExceptionMessageMapper provideEspritExceptionMessageMapper(Context c) {
        return new EspritExceptionMessageMapper(c);
    }

    @Provides @Singleton
    ViewModelMapper provideViewModelMapper(Context c) {
        return new ViewModelMapper(c);
    }
}
