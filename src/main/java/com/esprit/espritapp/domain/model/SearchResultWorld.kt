/*
 * Immutable pairing of a name with an integer count.
 */
package com.esprit.espritapp.domain.model

data class SearchResultWorld(val name: String, val count: Int)
