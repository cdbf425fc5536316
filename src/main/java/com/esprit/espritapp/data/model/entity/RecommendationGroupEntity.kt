/*
 * Gson model grouping recommendation entities under a target string; unlike its sibling entities
 * it defines no map().
 */
package com.esprit.espritapp.data.model.entity

import com.google.gson.annotations.SerializedName

data class RecommendationGroupEntity(@SerializedName("target") val target: String,
                                     @SerializedName("recommendations") val recommendations: List<RecommendationEntity>)
