/*
 * Loads the R.anim.scale animation resource and starts it on the receiver view immediately.
 */
package com.vallelio.compressorfilmax.extensions

import android.view.View
import android.view.animation.AnimationUtils
import com.vallelio.compressorfilmax.R

fun View.scaleInfinite() {
    val animation = AnimationUtils.loadAnimation(context, R.anim.scale)
    this.startAnimation(animation)
}
