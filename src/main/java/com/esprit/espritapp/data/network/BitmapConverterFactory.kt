/*
 * Decodes response bodies declared as Bitmap into images with BitmapFactory and declines every
 * other type, so it can sit alongside other converters.
 */
package com.esprit.espritapp.data.network

import android.graphics.Bitmap
import android.graphics.BitmapFactory

import java.lang.reflect.Type

import okhttp3.ResponseBody

import retrofit2.Converter
import retrofit2.Retrofit

/**
 * Returns a Bitmap from an okhttp ResponseBody
 */
class BitmapConverterFactory private constructor() : Converter.Factory() {

    override fun responseBodyConverter(type: Type?, annotations: Array<Annotation>?, retrofit: Retrofit?) = when {
        type == Bitmap::class.java -> object : Converter<ResponseBody, Bitmap> {
            // use closes the body once decoding finishes, even if decoding throws.
            override fun convert(body: ResponseBody): Bitmap = body.use { BitmapFactory.decodeStream(it.byteStream()) }
        }
        else -> null
    }

    companion object {
        fun create() = BitmapConverterFactory()
    }
}
