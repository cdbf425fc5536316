/*
 * Models one sized article with its stock, price and stamps; it is available only when stock is
 * above zero.
 */
package com.esprit.espritapp.domain.model

data class Article(val ean: String, val size: String, val stock: Int, val price: Price, val stamps: List<Stamp>) {
	val isAvailable: Boolean
		get() = stock > 0

	/**
	 * Equality and hashCode use only EAN and size, so two entries differing in stock, price or
	 * stamps still count as equal.
	 */
	override fun equals(other: Any?): Boolean {
		return this === other || other is Article && (ean == other.ean && size == other.size)
	}

	override fun hashCode(): Int {
		var result = ean.hashCode()
		result = 31 * result + size.hashCode()
		return result
	}
}
