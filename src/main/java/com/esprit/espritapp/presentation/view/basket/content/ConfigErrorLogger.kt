/*
 * Error callback that reports any Throwable to ErrorReporter with a fixed config-loading message.
 */
package com.esprit.espritapp.presentation.view.basket.content

import logging.ErrorReporter

internal object ConfigErrorLogger : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        ErrorReporter.report(error, "Error while getting config")
    }
}
