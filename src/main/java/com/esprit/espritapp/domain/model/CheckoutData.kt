/*
 * Pairs a checkout URL with a list of cookie strings.
 */
package com.esprit.espritapp.domain.model

data class CheckoutData(
    val cookies: List<String>,
    val url: String
)
