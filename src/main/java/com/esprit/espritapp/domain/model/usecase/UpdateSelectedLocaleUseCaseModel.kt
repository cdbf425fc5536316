/*
 * Immutable holder of the chosen country, language and shopping preference, plus a needs-update
 * flag.
 */
package com.esprit.espritapp.domain.model.usecase

import com.esprit.espritapp.domain.model.User

data class UpdateSelectedLocaleUseCaseModel(
    val countryCode: String,
    val languageCode: String,
    val shoppingPreference: User.Gender,
    val needsUpdate: Boolean
)
