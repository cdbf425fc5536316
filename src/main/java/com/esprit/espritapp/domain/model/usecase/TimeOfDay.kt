/*
 * Lists three greeting periods, whose ordinals run 0 to 2 in declaration order.
 */
package com.esprit.espritapp.domain.model.usecase

enum class TimeOfDay {
    GREETING_MORNING,
    GREETING_AFTERNOON,
    GREETING_EVENING,
}
