/*
 * Error callback that reports any Throwable to ErrorReporter, tagged as a product colors failure.
 */
package com.esprit.espritapp.presentation.view.basket.content

import logging.ErrorReporter

internal object ProductColorErrorLogger : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        ErrorReporter.report(error, "Error while getting product colors")
    }
}
