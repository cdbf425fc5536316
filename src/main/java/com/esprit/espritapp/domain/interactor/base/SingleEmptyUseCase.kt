/*
 * Lets Single use cases take no input: subclasses build a parameterless Single, and execute()
 * passes Unit to SingleUseCase's shared, cached execute.
 */
package com.esprit.espritapp.domain.interactor.base

import com.esprit.espritapp.domain.scheduler.ComposedScheduler

import io.reactivex.Single

abstract class SingleEmptyUseCase<R>(
    scheduler: ComposedScheduler
) : SingleUseCase<Unit, R>(scheduler) {

    protected abstract fun buildUseCaseObservable(): Single<R>

    override fun buildUseCaseObservable(model: Unit) = buildUseCaseObservable()

    fun execute() = super.execute(Unit)
}
