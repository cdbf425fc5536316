/*
 * Five metadata categories used as the type of each metadata item.
 */
package com.esprit.espritapp.domain.model

enum class MetadataType {
    FIT,
    SIZE,
    COLOR,
    BRAND,
    OTHER
}
