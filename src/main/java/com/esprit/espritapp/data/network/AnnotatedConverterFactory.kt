/*
 * Routes Retrofit body conversion by annotation: the Builder maps annotation classes to converter
 * factories, and each body conversion is handed to the factory of the first mapped annotation.
 */
package com.esprit.espritapp.data.network

import java.lang.reflect.Type
import java.util.LinkedHashMap

import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Converter
import retrofit2.Retrofit

class AnnotatedConverterFactory private constructor(private val mFactoryMap: Map<Class<out Annotation>, Converter.Factory>) : Converter.Factory() {

    class Builder {

        private val factories = LinkedHashMap<Class<out Annotation>, Converter.Factory>()

        fun add(cls: Class<out Annotation>, factory: Converter.Factory): Builder {
            // Adding the same annotation class twice keeps its original position but replaces its
            // factory.
            factories.put(cls, factory)
            return this
        }

        fun build(): AnnotatedConverterFactory = AnnotatedConverterFactory(factories)
    }

    /**
     * Annotations are checked in declaration order; if none is mapped, null lets Retrofit try the
     * next registered factory.
     */
    override fun responseBodyConverter(type: Type, annotations: Array<Annotation>, retrofit: Retrofit): Converter<ResponseBody, *>? = annotations
            .mapNotNull { mFactoryMap[it.annotationClass.java] }
            .firstOrNull()
            ?.responseBodyConverter(type, annotations, retrofit)

    /**
     * Only parameter annotations are matched; method annotations are just passed through.
     */
    override fun requestBodyConverter(type: Type, parameterAnnotations: Array<Annotation>, methodAnnotations: Array<Annotation>, retrofit: Retrofit): Converter<*, RequestBody>? = parameterAnnotations
            .mapNotNull { mFactoryMap[it.annotationClass.java] }
            .firstOrNull()
            ?.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit)
}
