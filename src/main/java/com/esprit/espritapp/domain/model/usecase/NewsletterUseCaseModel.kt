/*
 * Holds newsletter signup input; with @JvmOverloads, Java callers can omit trailing arguments, so
 * forBackInStock defaults to true and the credentials to null.
 */
package com.esprit.espritapp.domain.model.usecase

import com.esprit.espritapp.domain.model.User

data class NewsletterUseCaseModel @JvmOverloads constructor(
    val gender: User.Gender,
    val email: String,
    val forBackInStock: Boolean = true,
    val username: String? = null,
    val password: String? = null
)
