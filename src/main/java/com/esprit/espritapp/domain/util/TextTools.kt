/*
 * Helpers joining strings by newline or a chosen char, and testing texts for emptiness.
 */
package com.esprit.espritapp.domain.util

const val DELIMITER_COMA = ','

fun Iterable<String>.flatten(): String {
    val buffer = StringBuilder()
    // Empty strings are skipped, so ["a", "", "b"] yields "a\nb".
    val wordLengthList = this.filter { it.length > 0 }.map {
        buffer.append(it).append('\n')
        buffer
    }
    // Drops the final newline; skipped when nothing was appended, giving an empty result.
    if (buffer.isNotEmpty())
        buffer.setLength(buffer.length - 1)
    return buffer.toString()
}

fun isNullOrEmpty(text: CharSequence?): Boolean {
    return text == null || text.length == 0
}

fun <T : CharSequence> List<T>?.isTextArrayEmpty(): Boolean {
    return if (this == null) {
        true
    } else {
        // True also when every item has zero length, not only for an empty list.
        return (find { it.isNotEmpty() } == null)
    }
}

fun Iterable<*>.join(delimiter: Char): String = this.joinToString(delimiter.toString())
