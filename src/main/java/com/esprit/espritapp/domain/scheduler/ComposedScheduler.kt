/*
 * Supplies RxJava transformers for Completable, Single and Maybe chains, each keeping the element
 * type unchanged.
 */
package com.esprit.espritapp.domain.scheduler

import io.reactivex.CompletableTransformer
import io.reactivex.MaybeTransformer
import io.reactivex.SingleTransformer

interface ComposedScheduler {

    fun scheduleCompletable(): CompletableTransformer

    fun <T> scheduleSingle(): SingleTransformer<T, T>

    fun <T> scheduleMaybe(): MaybeTransformer<T, T>
}
