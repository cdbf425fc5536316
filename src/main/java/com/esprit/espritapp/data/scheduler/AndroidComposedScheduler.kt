/*
 * Supplies RxJava transformers for Single, Completable and Maybe that run subscription and
 * upstream work on the IO scheduler and deliver results on the Android main thread; streams apply
 * them through compose.
 */
package com.esprit.espritapp.data.scheduler

import com.esprit.espritapp.domain.scheduler.ComposedScheduler
import io.reactivex.CompletableTransformer
import io.reactivex.MaybeTransformer
import io.reactivex.SingleTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class AndroidComposedScheduler : ComposedScheduler {
    override fun <T> scheduleSingle(): SingleTransformer<T, T> {
        return SingleTransformer { single ->
            single
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }
    }

    override fun scheduleCompletable(): CompletableTransformer {
        return CompletableTransformer { single ->
            single
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }
    }

    override fun <T> scheduleMaybe(): MaybeTransformer<T, T> {
        return MaybeTransformer { single ->
            single
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }
    }
}
