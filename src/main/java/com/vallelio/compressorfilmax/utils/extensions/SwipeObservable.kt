/*
 * Turns swipes on a view into a stream of swipe directions. Subscribing on the main thread gives
 * the observer a Listener as its disposable, then sets that Listener as the view's touch listener.
 * Disposing clears the touch listener. The Listener stores where the finger went down and, when it
 * lifts, compares the two points. Horizontal movement is checked before vertical, and only the
 * directions passed in are emitted.
 */
package com.vallelio.compressorfilmax.utils.extensions

import android.view.MotionEvent
import android.view.View
import com.jakewharton.rxbinding4.internal.checkMainThread
import io.reactivex.rxjava3.android.MainThreadDisposable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import kotlin.math.abs

internal class SwipeObservable(private val view: View, private val directions: Array<out SwipeDirection>) : Observable<SwipeDirection>() {

    override fun subscribeActual(observer: Observer<in SwipeDirection>) {
        // Off the main thread, checkMainThread reports the problem to the observer and no listener
        // is set.
        if (!checkMainThread(observer)) {
            return
        }
        val listener = Listener(view, observer, directions.toList())
        // The observer gets its disposable before the listener is attached, so it can dispose
        // before any swipe arrives.
        observer.onSubscribe(listener)
        view.setOnTouchListener(listener)
    }

    private class Listener(
        private val view: View,
        private val observer: Observer<in SwipeDirection>,
        private val directions: List<SwipeDirection>
        ) : MainThreadDisposable(), View.OnTouchListener {
            private var downX: Float
            private var downY: Float

            private var upX: Float
            private var upY: Float

            init {
                downX = 0f
                downY = 0f
                upX = 0f
                upY = 0f
            }

        override fun onTouch(v: View?, event: MotionEvent?): Boolean {
            // A null event throws here.
            when(event!!.action) {
                MotionEvent.ACTION_DOWN -> {
                    downX = event.x
                    downY = event.y
                    // Returning true on down lets this listener receive the rest of the gesture,
                    // including ACTION_UP.
                    return true
                }

                MotionEvent.ACTION_UP -> {
                    upX = event.x
                    upY = event.y

                    // A delta is the start minus the end. For example, going down at x 300 and
                    // lifting at x 100 gives deltaX 200, which is Left once it passes
                    // swipeThresholds.
                    val deltaX = downX - upX
                    val deltaY = downY - upY

                    // For a diagonal swipe past the threshold on both axes, the horizontal
                    // direction wins if it was requested; otherwise the vertical checks still run.
                    if (abs(deltaX) > swipeThresholds) {
                        if (deltaX < 0 && directions.contains(SwipeDirection.Right) && !isDisposed) {
                            observer.onNext(SwipeDirection.Right)
                            return true
                        }
                        if (deltaX > 0 && directions.contains(SwipeDirection.Left) && !isDisposed) {
                            observer.onNext(SwipeDirection.Left)
                            return true
                        }
                    }

                    if (abs(deltaY) > swipeThresholds) {
                        if (deltaY < 0 && directions.contains(SwipeDirection.Down) && !isDisposed) {
                            observer.onNext(SwipeDirection.Down)
                            return true
                        }
                        if (deltaY > 0 && directions.contains(SwipeDirection.Up) && !isDisposed) {
                            observer.onNext(SwipeDirection.Up)
                            return true
                        }
                    }

                    // The gesture is not consumed when no requested direction matched.
                    return false
                }
            }
            // Other actions, such as move or cancel, are not consumed.
            return false
        }

        override fun onDispose() {
            view.setOnTouchListener(null)
        }
    }
}
