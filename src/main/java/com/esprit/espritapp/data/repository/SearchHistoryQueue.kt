/*
 * Keeps search queries in a bounded deque with the newest first, where add moves a repeated query
 * to the front instead of storing it twice.
 */
package com.esprit.espritapp.data.repository

import java.util.concurrent.BlockingDeque
import java.util.concurrent.LinkedBlockingDeque

class SearchHistoryQueue(capacity: Int, initialValues: Collection<String>?) {

    private val historyField: BlockingDeque<String> = LinkedBlockingDeque(capacity)

    init {
        initialValues?.let {
            // Once the deque is full, add throws IllegalStateException, so more initial values
            // than capacity make construction fail.
            it.forEach { historyField.add(it) }
        }
    }

    val history: Collection<String>
    get() = historyField

    fun isEmpty() : Boolean = historyField.isEmpty()

    fun add(query: String) {
        if (historyField.contains(query)) historyField.remove(query)
        // When the deque is full, the oldest entry at the tail is dropped: with capacity 3 holding
        // c, b, a, adding d gives d, c, b.
        if (!historyField.offerFirst(query)) {
            historyField.removeLast()
            historyField.offerFirst(query)
        }
    }

    fun clear() = historyField.clear()
}
