package com.esprit.espritapp.data.model.mapper

/**
 * Interface that denotes that it's instances can be mapped to another value R.
 */
interface Mappable<R> {
    /**
     * KotlinMapper.transform calls this once per list element.
     */
    fun map(): R
}
