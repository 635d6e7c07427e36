/*
 * Wraps a view's clicks in an Observable that drops rapid repeats and subscribes through
 * subscribeOnMain.
 */
package com.vallelio.compressorfilmax.extensions.rx

import android.view.View

import com.vallelio.compressorfilmax.extensions.subscribeOnMain
import com.vallelio.compressorfilmax.utils.extensions.ViewClickObservable

import io.reactivex.rxjava3.core.Observable

import java.util.concurrent.TimeUnit

fun View.throttleClicks(option: Throttle): Observable<Unit> {
    // throttleFirst passes a click, then drops the rest for windowDuration ms; a 500 window drops
    // a click at 300 ms.
    val source = ViewClickObservable(this).throttleFirst(option.windowDuration, TimeUnit.MILLISECONDS)
    return source.subscribeOnMain()
}
