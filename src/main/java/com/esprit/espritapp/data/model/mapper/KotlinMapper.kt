package com.esprit.espritapp.data.model.mapper

object KotlinMapper {

    /**
     * Map/Transform a value P to a value R by using a function.
     */
    fun <P, R> transform(input: P, mapper: (P, KotlinMapper) -> R): R = mapper(input, this)

    /**
     * Convenience method for mapping a list of Mappable objects.
     */
    fun <R> transform(input: List<Mappable<R>>?): List<R> {
        // A null input gives an empty list, never null, and the result is always a new list.
        val list = mutableListOf<R>()
        input?.forEach { list.add(it.map()) }
        return list
    }
}
