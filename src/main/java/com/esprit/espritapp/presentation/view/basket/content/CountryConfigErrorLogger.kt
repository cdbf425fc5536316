/*
 * Error callback that reports any Throwable to ErrorReporter, tagged as a country configuration
 * failure.
 */
package com.esprit.espritapp.presentation.view.basket.content

import logging.ErrorReporter

internal object CountryConfigErrorLogger : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        ErrorReporter.report(error, "Error while getting country configuration")
    }
}
