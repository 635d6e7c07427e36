/*
 * View extensions that start property animations: slide sideways by the view's width, fade alpha,
 * or scale both axes to or from zero. Each builds an ObjectAnimator on the view, sets the duration
 * in milliseconds, attaches an AnimListener whose onAnimationEnd runs the optional callback, and
 * starts it at once. The functions return Unit, so the callback is the only way to act when an
 * animation finishes.
 */
package com.vallelio.compressorfilmax.utils.extensions

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.annotation.SuppressLint
import android.view.View
import android.view.animation.AccelerateInterpolator

import com.vallelio.compressorfilmax.utils.AnimListener

/**
 * ObjectAnimator resolves these names to the View's setters by reflection, so translationX maps to
 * setTranslationX.
 */
private const val TRANSLATE_X = "translationX"
private const val ALPHA = "alpha"
private const val SCALE_X = "scaleX"
private const val SCALE_Y = "scaleY"

/**
 * Suppresses lint's check that the property name matches a setter on the target.
 */
@SuppressLint("ObjectAnimatorBinding")
fun View.translateRight(animationDuration: Int = 7000, onAnimationEnd: (() -> Unit)? = null) {
    // With one value the animation runs from the current translationX; width is read now, so a
    // view of width 300 ends 300 px right, and one not yet laid out does not move.
    with(ObjectAnimator.ofFloat(this, TRANSLATE_X, width * 1.0f)) {
        duration = animationDuration.toLong()
        // Starts slowly and speeds up toward the end.
        interpolator = AccelerateInterpolator()
        addListener(object : AnimListener {
            // Android also calls onAnimationEnd after a cancel, so the callback runs then too.
            override fun onAnimationEnd(animation: Animator) {
                onAnimationEnd?.invoke()
            }
        })
        start()
    }
}

@SuppressLint("ObjectAnimatorBinding")
fun View.translateLeft(animationDuration: Int = 7000, onAnimationEnd: (() -> Unit)? = null) {
    // Ends at minus the width: width 300 gives -300 px, whatever translationX was before.
    with(ObjectAnimator.ofFloat(this, TRANSLATE_X, width * -1.0f)) {
        duration = animationDuration.toLong()
        interpolator = AccelerateInterpolator()
        addListener(object : AnimListener {
            override fun onAnimationEnd(animation: Animator) {
                onAnimationEnd?.invoke()
            }
        })
        start()
    }
}

@SuppressLint("ObjectAnimatorBinding")
fun View.fadeIn(animationDuration: Int = 1500, onAnimationEnd: (() -> Unit)? = null) {
    // The explicit start of 0 makes an already visible view jump to transparent before fading in.
    with(ObjectAnimator.ofFloat(this, ALPHA, 0.0f, 1.0f)) {
        duration = animationDuration.toLong()
        addListener(object : AnimListener {
            override fun onAnimationEnd(animation: Animator) {
                onAnimationEnd?.invoke()
            }
        })
        start()
    }
}

@SuppressLint("ObjectAnimatorBinding")
fun View.fadeOut(animationDuration: Int = 1500, onAnimationEnd: (() -> Unit)? = null) {
    with(ObjectAnimator.ofFloat(this, ALPHA, 1.0f, 0.0f)) {
        duration = animationDuration.toLong()
        addListener(object : AnimListener {
            override fun onAnimationEnd(animation: Animator) {
                onAnimationEnd?.invoke()
            }
        })
        start()
    }
}

@SuppressLint("ObjectAnimatorBinding")
fun View.scaleUp(animationDuration: Int = 1500, onAnimationEnd: (() -> Unit)? = null) {
    // Both axes scale together from 0 to 1 about the view's pivot, which defaults to its center.
    with(ObjectAnimator.ofPropertyValuesHolder(this, PropertyValuesHolder.ofFloat(SCALE_X, 0.0f, 1.0f), PropertyValuesHolder.ofFloat(SCALE_Y, 0.0f, 1.0f))) {
        duration = animationDuration.toLong()
        addListener(object : AnimListener {
            override fun onAnimationEnd(animation: Animator) {
                onAnimationEnd?.invoke()
            }
        })
        start()
    }
}

@SuppressLint("ObjectAnimatorBinding")
fun View.scaleDown(animationDuration: Int = 1500, onAnimationEnd: (() -> Unit)? = null) {
    // At scale 0 the view is not drawn but still takes its layout space.
    with(ObjectAnimator.ofPropertyValuesHolder(this, PropertyValuesHolder.ofFloat(SCALE_X, 1.0f, 0.0f), PropertyValuesHolder.ofFloat(SCALE_Y, 1.0f, 0.0f))) {
        duration = animationDuration.toLong()
        addListener(object : AnimListener {
            override fun onAnimationEnd(animation: Animator) {
                onAnimationEnd?.invoke()
            }
        })
        start()
    }
}
