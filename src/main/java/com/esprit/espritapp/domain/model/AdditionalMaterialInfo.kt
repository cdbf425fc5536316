/*
 * Pairs a material info with an optional value that Java callers may omit, defaulting to null.
 */
package com.esprit.espritapp.domain.model

data class AdditionalMaterialInfo @JvmOverloads constructor(val materialInfo: MaterialInfo, val value: Int? = null) {
	override fun toString(): String {
		return "AdditionalMaterialInfo{" +
				"mValue=" + value +
				", mMaterialInfo=" + materialInfo +
				'}'
	}
}
