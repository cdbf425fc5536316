/*
 * Groups banners under a title and one of four layout types.
 */
package com.esprit.espritapp.domain.model

import com.esprit.espritapp.domain.util.isNullOrEmpty

data class BannerGroup(val groupType: BannerGroup.Type, val banners: List<Banner>, val title: String) {
	/**
	 * Null for an empty banner list; otherwise the first banner's navigationId, so a group with
	 * banners [A, B] navigates like A.
	 */
	val groupNavigationId: String?
		get() = if (banners.isNullOrEmpty()) null else banners[0].navigationId

	enum class Type {
		STANDARD,
		PRODUCTS,
		TILE,
		SLIDER
	}
}
