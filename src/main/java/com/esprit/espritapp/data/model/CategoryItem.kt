package com.esprit.espritapp.data.model

import android.graphics.Bitmap

import com.esprit.espritapp.domain.model.Category

/**
 * A category with its place in the list and, once fetched, its background image.
 */
class CategoryItem(val index: Int, val category: Category) {
    var background: Bitmap? = null
}
