/*
 * One label and value pair within a FitInformation's details.
 */
package com.esprit.espritapp.domain.model

data class FitInformationDetails(
    val label: String,
    val value: String
)
