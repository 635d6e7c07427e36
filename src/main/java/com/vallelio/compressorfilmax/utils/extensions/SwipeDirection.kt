/*
 * Four singleton swipe directions in a sealed class, so a when over SwipeDirection can cover every
 * case without else.
 */
package com.vallelio.compressorfilmax.utils.extensions

sealed class SwipeDirection {
    @Suppress("SpellCheckingInspection") object Up : SwipeDirection()
    @Suppress("SpellCheckingInspection") object Down : SwipeDirection()
    @Suppress("SpellCheckingInspection") object Right : SwipeDirection()
    @Suppress("SpellCheckingInspection") object Left : SwipeDirection()
}
