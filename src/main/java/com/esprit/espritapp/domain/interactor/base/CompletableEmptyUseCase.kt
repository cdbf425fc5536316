/*
 * Adapts CompletableUseCase to use cases with no input: subclasses build a parameterless
 * Completable, and execute() passes Unit to the parent's shared execute.
 */
package com.esprit.espritapp.domain.interactor.base

import com.esprit.espritapp.domain.scheduler.ComposedScheduler

import io.reactivex.Completable

abstract class CompletableEmptyUseCase(scheduler: ComposedScheduler) :
    CompletableUseCase<Unit>(scheduler) {

    protected abstract fun buildUseCaseObservable(): Completable

    override fun buildUseCaseObservable(param: Unit) =
        buildUseCaseObservable()

    fun execute() = super.execute(Unit)

}
