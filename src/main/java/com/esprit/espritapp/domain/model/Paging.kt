/*
 * Immutable pair of the current page and the total page count.
 */
package com.esprit.espritapp.domain.model

data class Paging(val currentPage: Int, val totalPageAmount: Int)
