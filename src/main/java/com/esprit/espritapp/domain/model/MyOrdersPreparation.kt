/*
 * Holds a list of cookie strings together with a URI string.
 */
package com.esprit.espritapp.domain.model

data class MyOrdersPreparation(
    val cookies: List<String>,
    val uri: String
)
