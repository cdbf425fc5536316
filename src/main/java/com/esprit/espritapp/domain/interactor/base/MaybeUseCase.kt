/*
 * Base for Maybe use cases whose execute builds, optionally schedules and caches one stream for
 * all callers.
 */
package com.esprit.espritapp.domain.interactor.base

import com.esprit.espritapp.domain.scheduler.ComposedScheduler

import io.reactivex.Maybe

abstract class MaybeUseCase<P, R>(private val mComposedScheduler: ComposedScheduler?) {

    private var maybe: Maybe<R>? = null

    protected abstract fun buildUseCaseObservable(model: P): Maybe<R>

    open fun execute(param: P): Maybe<R> {
        // Until a subscriber ends or disposes and doFinally resets maybe, calls in between reuse
        // it with their param ignored.
        if (maybe == null) {
            maybe = buildUseCaseObservable(param)
                .let {
                    if (mComposedScheduler != null) it.compose(mComposedScheduler.scheduleMaybe()) else it
                }
                .cache()
                ?.doFinally { maybe = null }
        }
        return maybe!!;
    }
}
