/*
 * A note resource of -1 means the note is absent, so the default notes count as unavailable.
 */
package com.esprit.espritapp.presentation.model

data class PriceSettingsViewModel(
    val isTaxAvailable: Boolean,
    val firstNoteRes: Int = -1,
    val secondNoteRes: Int = -1,
    val isSecondNoteClickable: Boolean = false
) {

    fun isFirstNoteAvailable() = firstNoteRes != -1
    fun isSecondNoteAvailable() = secondNoteRes != -1
}
