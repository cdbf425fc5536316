package com.esprit.espritapp.domain.model

/**
 * Keyed by target. The default LinkedHashMap keeps targets in first-insertion order, and a null
 * value reads the same as an absent key.
 */
data class RecommendationsResult(val recommendationMap: MutableMap<RecommendationsTarget, List<Recommendation>?> = LinkedHashMap()) {


    /**
     * Set the recommendations to this result. The type of this recommendations has to be defined by recommendationsTarget.
     * @param recommendationsTarget recommendationsTarget defines the type of this recommendations result
     * @param recommendations requested recommendations
     */
    fun addRecommendations(recommendationsTarget: RecommendationsTarget, recommendations: List<Recommendation>) {
        // Replaces any earlier list for this target; with the default LinkedHashMap its iteration
        // position stays unchanged.
        recommendationMap[recommendationsTarget] =recommendations
    }

    /**
     * @param recommendationsTarget
     * @return true, if there are recommendations for the defined recommendationsTarget
     */
    fun hasRecommendations(recommendationsTarget: RecommendationsTarget): Boolean {
        // Null, absent and empty lists all give false.
        return (recommendationMap[recommendationsTarget]?.isNotEmpty()) ?: false
    }

    /**
     * @param recommendationsTarget recommendationsTarget defines the type of the requested recommendations
     * @return the requested recommendations. @null, if there are no recommendations for a certain recommendationsTarget.
     */
    fun getRecommendations(recommendationsTarget: RecommendationsTarget): List<Recommendation>? {
        // Can return an empty list; use hasRecommendations to treat empty like missing.
        return recommendationMap[recommendationsTarget]
    }
}
