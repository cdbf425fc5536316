/*
 * Value holder pairing a stamp's text with its text and background colour strings.
 */
package com.esprit.espritapp.domain.model

data class Stamp(val text: String, val textColor: String, val backgroundColor: String)
