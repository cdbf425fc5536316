/*
 * Enumerates four app content kinds: banner, special, page and unknown.
 */
package com.esprit.espritapp.domain.model

enum class AppContentType {

	BANNER,

	SPECIAL,

	PAGE,

	UNKNOWN
}
