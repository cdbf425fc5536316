/*
 * Contract for adding StackHistoryEntry values, taking one back out, and checking whether any
 * remain.
 */
package com.esprit.espritapp.data.persistence

import com.esprit.espritapp.data.model.StackHistoryEntry

interface SingleProductActivityHistory {
    fun addToHistory(historyEntry: StackHistoryEntry)

    fun popFromHistory(): StackHistoryEntry

    fun hasHistory(): Boolean
}
