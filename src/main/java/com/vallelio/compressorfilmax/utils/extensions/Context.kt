/*
 * Context, Activity and Fragment helpers that load colors, drawables and fonts, convert dp to
 * pixels, and show or hide the soft keyboard. The Activity and Fragment keyboard helpers pick a
 * view and hand it to the Context versions, which call InputMethodManager.
 */
package com.vallelio.compressorfilmax.utils.extensions

import android.app.Activity
import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.FontRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment

import kotlin.math.roundToInt

/**
 * From API 23 Context.getColor is used; older versions fall back to the deprecated
 * Resources.getColor.
 */
fun Context.getColorCompat(@ColorRes colorId: Int) =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) getColor(colorId)
    else resources.getColor(colorId)

/**
 * The !! throws NullPointerException if the drawable cannot be loaded; getFontCompat below does
 * the same for fonts.
 */
fun Context.getDrawableCompat(@DrawableRes drawableId: Int) = ContextCompat.getDrawable(this, drawableId)!!

fun Context.getFontCompat(@FontRes fontId: Int): Typeface = ResourcesCompat.getFont(this, fontId)!!

/**
 * Scales by screen density and rounds to nearest: 10 dp at density 1.5 gives 15 px, and 10.3 dp
 * gives 15.45, rounded to 15.
 */
fun Context.toPx(dp: Float): Int = TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_DIP,
    dp,
    this.resources.displayMetrics
).roundToInt()

fun Context.toPx(dp: Int): Int = toPx(dp.toFloat())

// region Keyboard
fun Activity.hideKeyboard() = hideKeyboard(currentFocus ?: View(this))

/**
 * Does nothing when the fragment has no view or is not attached to an activity.
 */
fun Fragment.hideKeyboard() { view?.run { (activity ?: return).hideKeyboard(this) } }

fun Context.hideKeyboard(view: View) {
    val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
}

/**
 * With no focused view, a new unattached View is passed instead.
 */
fun Activity.showKeyboard() = showKeyboard(currentFocus ?: View(this))

fun Fragment.showKeyboard() { view?.run { (activity ?: return).showKeyboard(this) } }

fun Context.showKeyboard(view: View) {
    val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_FORCED)
}
// endregion
