/*
 * Exposes two read-only parameter maps, one with String values and one with Any values.
 */
package com.esprit.espritapp.domain.repository

interface DefaultParamsRepository {

    val defaultParams: Map<String, String>

    val defaultObjectParams: Map<String, Any>

}
