/*
 * Identifies a product style with an optional color; @JvmOverloads also gives Java callers a
 * constructor that takes only styleId.
 */
package com.esprit.espritapp.domain.model.usecase

data class ProductColorUseCaseModel @JvmOverloads constructor(
    val styleId: String,
    val styleColorId: String? = null,
)
