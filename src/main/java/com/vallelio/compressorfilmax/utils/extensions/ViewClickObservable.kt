/*
 * Turns clicks on a view into a stream of Unit. Subscribing on the main thread gives the observer
 * a Listener as its disposable, then sets that Listener as the view's click listener. Disposing
 * removes the click listener.
 */
package com.vallelio.compressorfilmax.utils.extensions

import android.view.View
import com.jakewharton.rxbinding4.internal.checkMainThread
import io.reactivex.rxjava3.android.MainThreadDisposable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer

internal class ViewClickObservable(
    private val view: View
): Observable<Unit>() {

    override fun subscribeActual(observer: Observer<in Unit>) {
        if (!checkMainThread(observer)) {
            return
        }
        val listener = Listener(view, observer)
        observer.onSubscribe(listener)
        view.setOnClickListener(listener)
    }

    private class Listener(private val view: View,
                           private val observer: Observer<in Unit>) : MainThreadDisposable(), View.OnClickListener {
        override fun onDispose() {
            view.setOnClickListener(null)
        }

        override fun onClick(v: View) {
            // If dispose is called off the main thread, the flag may already be set before
            // onDispose clears the listener, so late clicks are dropped.
            if (!isDisposed) {
                observer.onNext(Unit)
            }
        }
    }
}
