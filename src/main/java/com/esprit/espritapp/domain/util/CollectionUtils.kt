package com.esprit.espritapp.domain.util

import java.util.LinkedHashSet

/**
 * A null collection counts as empty, as does a collection with no elements.
 */
fun <T> Collection<T>?.isNullOrEmpty(): Boolean = this == null || this.isEmpty()

fun <K, V> Map<K, V>?.isNullOrEmpty(): Boolean = this == null || this.isEmpty()


/**
 * Copies the non-empty sets of this map into the sets of the destination map,
 * creating a new set where the destination has none or an empty one.
 */
fun <K, V> Map<K, Set<V>>.copyMapOfSets(to: MutableMap<K, MutableSet<V>>) {
    for (key in this.keys) {
        val fromSet = this[key]
        if (!fromSet.isNullOrEmpty()) {
            var toSet = to[key]
            // An existing empty set is replaced, not filled, so any other holder of that empty set
            // sees no new items.
            if (toSet.isNullOrEmpty()) {
                toSet = LinkedHashSet<V>()
                to[key] = toSet
            }
            // fromSet is non-null past the check above, so the !! cannot throw.
            toSet?.addAll(fromSet!!)
        }
    }
}
