/*
 * Covers the whole view with the shadowOverlay colour except inside a rounded rectangle set
 * through setTransparentRect. onDraw builds a path around that rectangle with inverse even-odd
 * fill and clips the canvas to it, so drawColor paints only outside the rectangle. Until
 * setTransparentRect is called, transparentBounds stays null, so the whole view is covered and the
 * default transparentRect is ignored.
 */
package com.esprit.espritapp.presentation.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import res.ColorRes

class ShadowView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    var transparentRect: Rect = Rect(100, 100, 500, 500)
        private set
    private var transparentBounds: RectF? = null
    private var cornerRadius: Float = 0f
    /**
     * The default radius of 0 gives square corners. invalidate redraws the hole at once.
     */
    fun setTransparentRect(transparentRect: Rect, radius: Float = 0F) {
        this.transparentRect = transparentRect
        transparentBounds = RectF(this.transparentRect)
        cornerRadius = radius
        invalidate()
    }

    val path = Path()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.TRANSPARENT
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Resetting keeps shapes from earlier frames from building up in the reused path.
        path.reset()

        transparentBounds?.let { transparentBounds ->
            path.addRoundRect(
                transparentBounds,
                cornerRadius,
                cornerRadius,
                Path.Direction.CW
            )
            // With inverse fill, the clip region is everything outside the rounded rectangle.
            path.fillType = Path.FillType.INVERSE_EVEN_ODD

            path.let {
                canvas.drawPath(it, paint)
                canvas.clipPath(it)
            }
        }
        // For example, rect (100,100,500,500) leaves a 400×400 area unshaded.
        canvas.drawColor(ContextCompat.getColor(context, ColorRes.shadowOverlay))
    }
}
