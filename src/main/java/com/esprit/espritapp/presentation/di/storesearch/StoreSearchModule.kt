/*
 * Wires the store search presenter with its use cases and data sources for one activity component.
 * The save and get use cases both draw on the same StoreSearchHistoryRepository binding, and the
 * presenter takes them along with the SMAC data repository provided here.
 */
package com.esprit.espritapp.presentation.di.storesearch

import com.esprit.espritapp.data.repository.SMACDataRepositoryImpl
import com.esprit.espritapp.domain.interactor.GetLastStoreSearchQueryUseCase
import com.esprit.espritapp.domain.interactor.LocationUseCase
import com.esprit.espritapp.domain.interactor.NearestStoreUseCase
import com.esprit.espritapp.domain.interactor.SaveLastStoreSearchQueryUseCase
import com.esprit.espritapp.domain.repository.SMACDataRepository
import com.esprit.espritapp.domain.repository.StoreSearchHistoryRepository
import com.esprit.espritapp.domain.repository.UserStorage
import com.esprit.espritapp.domain.scheduler.ComposedScheduler
import com.esprit.espritapp.domain.tracking.Analytics
import com.esprit.espritapp.presentation.di.scope.ActivityScope
import com.esprit.espritapp.presentation.view.storesearch.StoreSearchPresenter
import dagger.Module
import dagger.Provides

@Module
class StoreSearchModule {

    /**
     * Built with no arguments and scoped to the activity component, so each new component instance
     * gets a fresh repository rather than one shared app-wide.
     */
    @ActivityScope
    @Provides
    fun provideSMACDataRespository(): SMACDataRepository {
        return SMACDataRepositoryImpl()
    }

    @ActivityScope
    @Provides
    fun providesStoreSearchPresenter(
        saveLastStoreSearchQueryUseCase: SaveLastStoreSearchQueryUseCase,
        getLastStoreSearchQueryUseCase: GetLastStoreSearchQueryUseCase,
        nearestStoreUseCase: NearestStoreUseCase,
        locationUseCase: LocationUseCase,
        smacDataRepository: SMACDataRepository,
        userStorage: UserStorage,
        analytics: Analytics
    ): StoreSearchPresenter {

        // Arguments are passed in a different order than the provider's parameters: user storage
        // comes third and the location use case comes before the nearest-store use case. Any
        // change to the constructor must keep this positional order in step.
        return StoreSearchPresenter(
            saveLastStoreSearchQueryUseCase,
            getLastStoreSearchQueryUseCase,
            userStorage,
            smacDataRepository,
            locationUseCase,
            nearestStoreUseCase,
            analytics
        )
    }

    @ActivityScope
    @Provides
    fun providesSaveLastStoreSearchUseCase(
        composedScheduler: ComposedScheduler,
        storeSearchHistoryRepository: StoreSearchHistoryRepository
    ): SaveLastStoreSearchQueryUseCase {
        return SaveLastStoreSearchQueryUseCase(composedScheduler, storeSearchHistoryRepository)
    }

    /**
     * Shares the scheduler and history repository with the save use case above, so a query saved
     * through one can be read back through the other.
     */
    @ActivityScope
    @Provides
    fun providesGetLastStoreSearchUseCase(
        composedScheduler: ComposedScheduler,
        storeSearchHistoryRepository: StoreSearchHistoryRepository
    ): GetLastStoreSearchQueryUseCase {
        return GetLastStoreSearchQueryUseCase(composedScheduler, storeSearchHistoryRepository)
    }
}
