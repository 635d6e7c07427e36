/*
 * Each function starts an animation loaded from the given resource. The base duration is picked at
 * random from 1750 to 2249 and then scaled by durationMultiplier. The two functions have the same
 * body, so the direction comes only from the resource.
 */
package com.vallelio.compressorfilmax.utils.extensions

import android.view.View
import android.view.animation.AnimationUtils
import kotlin.math.roundToLong
import kotlin.random.Random

fun View.rotateClockwise(durationMultiplier: Float, animResId: Int) {
    val anim = AnimationUtils.loadAnimation(this.context, animResId)
    anim.apply {
        // For example, a base of 2000 times a multiplier of 1.5 gives a duration of 3000.
        duration = (Random.nextInt(1750, 2250) * durationMultiplier).roundToLong()
    }
    this.startAnimation(anim)
}

fun View.rotateCounterClockwise(durationMultiplier: Float, animResId: Int) {
    val anim = AnimationUtils.loadAnimation(this.context, animResId)
    anim.apply {
        duration = (Random.nextInt(1750, 2250) * durationMultiplier).roundToLong()
    }
    this.startAnimation(anim)
}
