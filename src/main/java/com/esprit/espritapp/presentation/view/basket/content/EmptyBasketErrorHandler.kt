/*
 * Function object that reports any throwable raised while fetching empty-basket data, with a fixed
 * description.
 */
package com.esprit.espritapp.presentation.view.basket.content

import logging.ErrorReporter

object EmptyBasketErrorHandler : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        ErrorReporter.report(error, "Error while getting empty basket data")
    }
}
