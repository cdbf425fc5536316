/*
 * Lists the seven weekdays starting at Sunday, so Sunday has ordinal zero.
 */
package com.esprit.espritapp.domain.model

enum class DayOfWeek {
    SUNDAY,
    MONDAY,
    TUESDAY,
    WEDNESDAY,
    THURSDAY,
    FRIDAY,
    SATURDAY
}
