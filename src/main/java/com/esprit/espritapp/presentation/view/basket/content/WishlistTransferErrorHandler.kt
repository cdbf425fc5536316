/*
 * Function object that reports any throwable raised while moving an item to the wishlist, with a
 * fixed description.
 */
package com.esprit.espritapp.presentation.view.basket.content

import logging.ErrorReporter

object WishlistTransferErrorHandler : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        ErrorReporter.report(error, "Error while transferring item to wishlist")
    }
}
