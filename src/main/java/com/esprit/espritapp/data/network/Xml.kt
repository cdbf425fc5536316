/*
 * A runtime-retained marker for functions and property accessors, used on XML calls.
 */
package com.esprit.espritapp.data.network

@Target(
    AnnotationTarget.FUNCTION,
    AnnotationTarget.PROPERTY_GETTER,
    AnnotationTarget.PROPERTY_SETTER)
@Retention(AnnotationRetention.RUNTIME)
annotation class Xml
