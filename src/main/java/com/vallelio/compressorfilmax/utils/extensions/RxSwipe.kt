/*
 * Exposes swipes on a view as an Observable of SwipeDirection, built by SwipeObservable from the
 * requested directions.
 */
package com.vallelio.compressorfilmax.utils.extensions

import android.view.View

import com.vallelio.compressorfilmax.extensions.subscribeOnMain

import io.reactivex.rxjava3.core.Observable

internal const val swipeThresholds = 100

fun View.swipes(vararg directions: SwipeDirection): Observable<SwipeDirection> = SwipeObservable(this, directions).subscribeOnMain()
