package com.vallelio.compressorfilmax.utils

import android.animation.Animator

/**
 * An interface for listening to animator events.
 */
interface AnimListener : Animator.AnimatorListener {

    /**
     * Notifies the start of the animation.
     *
     * @param animation The animation started.
     */
    override fun onAnimationStart(animation: Animator) {}

    /**
     * Notifies the end of the animation.
     *
     * @param animation The animation ended.
     */
    override fun onAnimationEnd(animation: Animator) {}

    /**
     * Notifies the cancellation of the animation.
     *
     * @param animation The animation cancelled.
     */
    override fun onAnimationCancel(animation: Animator) {}

    /**
     * Notifies the repetition of the animation.
     *
     * @param animation The animation repeated.
     */
    override fun onAnimationRepeat(animation: Animator) {}
}
