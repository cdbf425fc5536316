/*
 * Keeps history entries in last-in-first-out order on an ArrayDeque held in memory.
 */
package com.esprit.espritapp.data.persistence

import com.esprit.espritapp.data.model.StackHistoryEntry

import java.util.ArrayDeque

class SingleProductActivityBackStack : SingleProductActivityHistory {

    private val stack = ArrayDeque<StackHistoryEntry>()

    override fun addToHistory(historyEntry: StackHistoryEntry) {
        stack.push(historyEntry)
    }

    override fun popFromHistory(): StackHistoryEntry {
        // ArrayDeque.pop throws NoSuchElementException when empty, so check hasHistory first.
        return stack.pop()
    }

    override fun hasHistory(): Boolean {
        return stack.isNotEmpty()
    }

}
