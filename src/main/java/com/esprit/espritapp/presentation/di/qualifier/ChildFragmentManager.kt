/*
 * Runtime-retained qualifier that keeps a binding tagged with it apart from unqualified bindings
 * of the same type.
 */
package com.esprit.espritapp.presentation.di.qualifier

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.MustBeDocumented
import kotlin.annotation.Retention

@Qualifier
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class ChildFragmentManager
