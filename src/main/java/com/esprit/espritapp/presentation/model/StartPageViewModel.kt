/*
 * Base for start-page items; the groupType each subclass passes up names the item kind.
 */
package com.esprit.espritapp.presentation.model

abstract class StartPageViewModel(val groupType: Type) {

    enum class Type {
        GREETINGS,
        CATEGORIES_TITLE,
        CATEGORIES,
        PRODUCTS,
        STANDARD
    }
}
