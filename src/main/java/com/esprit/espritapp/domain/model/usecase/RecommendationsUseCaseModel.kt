/*
 * Bundles a list of recommendation targets with an optional article id; the article id defaults to
 * null, and Java callers get an overload without it.
 */
package com.esprit.espritapp.domain.model.usecase

import com.esprit.espritapp.domain.model.RecommendationsTarget

data class RecommendationsUseCaseModel @JvmOverloads constructor(
    val targets: List<RecommendationsTarget>,
    val articleId: String? = null
)
