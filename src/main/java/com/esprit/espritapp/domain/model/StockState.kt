/*
 * Three stock levels: full, few left, and none remaining.
 */
package com.esprit.espritapp.domain.model

enum class StockState {
    FULL,
    FEW_LEFT,
    EMPTY
}
