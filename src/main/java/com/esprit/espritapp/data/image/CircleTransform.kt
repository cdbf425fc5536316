/*
 * Crops a bitmap to its centred square and draws that square through a shader as an antialiased
 * circle on a new bitmap of the same side. Picasso applies it through the Transformation contract
 * and caches results under the fixed key, so every circle crop shares one cache identity.
 */
package com.esprit.espritapp.data.image

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Shader

import com.squareup.picasso.Transformation

class CircleTransform : Transformation {

    override fun transform(source: Bitmap): Bitmap {
        val width = source.width
        val height = source.height
        // The shorter side sets the result size, and the offsets centre the crop. For example, a
        // 200x100 source gives size 100, x 50 and y 0.
        val size = Math.min(width, height)

        val x = (width - size) / 2
        val y = (height - size) / 2

        var squaredBitmap: Bitmap = source

        if (width != height) {
            squaredBitmap = Bitmap.createBitmap(source, x, y, size, size)
        }

        if (squaredBitmap != source) {
            source.recycle()
        }

        val bitmap = Bitmap.createBitmap(size, size, source.config)
        val canvas = Canvas(bitmap)

        val shader = BitmapShader(squaredBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        val paint = Paint().apply {
            this.shader = shader
            this.isAntiAlias = true
        }

        val halfSize = size / 2f
        canvas.drawCircle(halfSize, halfSize, halfSize, paint)

        // The square copy is recycled here because only the new circle bitmap is returned. For an
        // already square input, that copy is the source itself.
        squaredBitmap.recycle()
        return bitmap
    }

    override fun key(): String = "circle"
}
