/*
 * Blank checks for strings, editables and char sequences; trim() drops surrounding whitespace, so
 * "  " is void and " a " is not.
 */
package com.vallelio.compressorfilmax.utils.extensions

import android.text.Editable

// region Void(String)
fun String.isVoid(): Boolean = trim().length <= 0

fun Editable.isVoid(): Boolean = trim().isEmpty()

fun CharSequence.isVoid(): Boolean = trim().isEmpty()

fun String.isNotVoid(): Boolean = trim().length > 0

fun Editable.isNotVoid(): Boolean = !trim().isEmpty()

fun CharSequence.isNotVoid(): Boolean = !trim().isEmpty()
// endregion
