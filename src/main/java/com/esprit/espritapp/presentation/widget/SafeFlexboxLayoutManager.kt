/*
 * A flexbox layout manager that defaults to rows with wrapping. Params passed to
 * generateLayoutParams come back as flexbox params, whatever type they arrive as.
 */
package com.esprit.espritapp.presentation.widget

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager

class SafeFlexboxLayoutManager(
    context: Context,
    flexDirection: Int = FlexDirection.ROW,
    flexWrap: Int = FlexWrap.WRAP
) : FlexboxLayoutManager(context, flexDirection, flexWrap) {
    // Always converts incoming params into flexbox layout params.
    override fun generateLayoutParams(lp: ViewGroup.LayoutParams): RecyclerView.LayoutParams {
        return FlexboxLayoutManager.LayoutParams(lp)
    }
}
