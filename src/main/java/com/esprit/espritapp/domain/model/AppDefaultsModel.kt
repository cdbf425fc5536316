/*
 * Holds app defaults, which consist of a single splash screen URL.
 */
package com.esprit.espritapp.domain.model

data class AppDefaultsModel(val splashScreenUrl: String)
