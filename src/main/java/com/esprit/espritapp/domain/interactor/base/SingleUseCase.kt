/*
 * Base for Single use cases; execute builds the stream from the param, composes the scheduler
 * transformer if one is given, and caches it so callers share one result.
 */
package com.esprit.espritapp.domain.interactor.base

import com.esprit.espritapp.domain.scheduler.ComposedScheduler

import io.reactivex.Single

abstract class SingleUseCase<P, R>(private val mComposedScheduler: ComposedScheduler?) {

    private var mSingle: Single<R>? = null

    protected abstract fun buildUseCaseObservable(model: P): Single<R>

    open fun execute(param: P): Single<R> {
        // Reused, with param ignored, until a subscriber ends or disposes and doFinally resets
        // mSingle.
        if (mSingle == null) {
            mSingle = buildUseCaseObservable(param)
                .let {
                    if (mComposedScheduler != null) it.compose(mComposedScheduler.scheduleSingle()) else it
                }
                .cache()
                ?.doFinally { mSingle = null }
        }
        return mSingle!!
    }
}
