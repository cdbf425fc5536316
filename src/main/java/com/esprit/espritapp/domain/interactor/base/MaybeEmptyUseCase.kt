/*
 * Lets Maybe use cases take no input: subclasses build a parameterless Maybe, and execute() feeds
 * Unit to MaybeUseCase's shared, cached execute.
 */
package com.esprit.espritapp.domain.interactor.base

import com.esprit.espritapp.domain.scheduler.ComposedScheduler

import io.reactivex.Maybe

abstract class MaybeEmptyUseCase<R>(composedScheduler: ComposedScheduler)
    : MaybeUseCase<Unit, R>(composedScheduler) {

    protected abstract fun buildUseCaseObservable(): Maybe<R>

    override fun buildUseCaseObservable(model: Unit) = buildUseCaseObservable()

    fun execute() = super.execute(Unit)
}
