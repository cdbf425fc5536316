/*
 * Finds nearby stores for a product as a SingleUseCase. It passes the location, style number and
 * eans from a NearestStoreUseCaseModel to the nearest-store repository.
 */
package com.esprit.espritapp.domain.interactor

import com.esprit.espritapp.domain.interactor.base.SingleUseCase
import com.esprit.espritapp.domain.model.NearestStore
import com.esprit.espritapp.domain.model.usecase.NearestStoreUseCaseModel
import com.esprit.espritapp.domain.repository.NearestStoreRepository
import com.esprit.espritapp.domain.scheduler.ComposedScheduler

import io.reactivex.Single

class NearestStoreUseCase constructor(scheduler: ComposedScheduler,
                                      private val nearestStoreRepository: NearestStoreRepository) : SingleUseCase<NearestStoreUseCaseModel, List<NearestStore>>(scheduler) {

    override fun buildUseCaseObservable(model: NearestStoreUseCaseModel): Single<List<NearestStore>> {
        // The list is returned as the repository emits it, with no sorting or trimming done here.
        return nearestStoreRepository.obtainNearestShopList(model.location, model.styleNumber, model.eans)
    }
}
