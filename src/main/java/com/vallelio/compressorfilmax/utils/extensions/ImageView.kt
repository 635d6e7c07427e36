package com.vallelio.compressorfilmax.utils.extensions

import android.graphics.drawable.Drawable
import android.widget.ImageView

import androidx.annotation.DrawableRes
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat

import com.bumptech.glide.Glide

/**
 * Animate a vector drawable.
 * @param resId the resource drawable of the vector.
 */
fun ImageView.animateVectorDrawable(@DrawableRes resId: Int) {
    // create returns null when the resource can't be inflated, leaving the view's image unchanged.
    AnimatedVectorDrawableCompat.create(context, resId)?.also {
        setImageDrawable(it)
        it.start()

        // restart when the animation ends, so it loops forever
        it.registerAnimationCallback(object : Animatable2Compat.AnimationCallback() {
            override fun onAnimationEnd(drawable: Drawable?) {
                // Each end inflates a fresh drawable with its own callback, rather than restarting
                // this one.
                animateVectorDrawable(resId)
            }
        })
    }
}

/**
 * Loads URL into ImageView.
 */
fun ImageView.loadImage(url: String) {
    Glide.with(this).load(url).into(this)
}
