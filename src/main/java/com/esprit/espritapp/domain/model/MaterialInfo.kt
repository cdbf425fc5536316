/*
 * A fixed set of material kinds with no extra data.
 */
package com.esprit.espritapp.domain.model

enum class MaterialInfo {
    LEATHER, THERMAL_LEVEL, NONE
}
