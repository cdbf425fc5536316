/*
 * Base for Completable use cases whose execute hands every caller one shared, optionally scheduled
 * run.
 */
package com.esprit.espritapp.domain.interactor.base

import com.esprit.espritapp.domain.scheduler.ComposedScheduler

import io.reactivex.Completable

abstract class CompletableUseCase<in P>(private val mComposedScheduler: ComposedScheduler?) {

    private var completable: Completable? = null

    protected abstract fun buildUseCaseObservable(param: P): Completable

    fun execute(param: P): Completable {
        // While one is held, later calls reuse it and ignore param; cache() runs the work once,
        // and doFinally clears it when any subscriber ends or disposes.
        if (completable == null) {
            completable = buildUseCaseObservable(param)
                .let {
                    if (mComposedScheduler != null) it.compose(mComposedScheduler.scheduleCompletable()) else it
                }
                .cache()
                ?.doFinally { completable = null }
        }
        return completable!!
    }
}
