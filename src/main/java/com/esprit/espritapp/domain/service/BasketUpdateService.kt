/*
 * Declares pushing a new basket count and an Observable of counts.
 */
package com.esprit.espritapp.domain.service

import io.reactivex.Observable

interface BasketUpdateService {
    fun updateBasket(count: Int)

    val basketUpdatedObservable: Observable<Int>
}
