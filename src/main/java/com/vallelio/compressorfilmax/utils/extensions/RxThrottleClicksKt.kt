package com.vallelio.compressorfilmax.utils.extensions

import android.view.View

import com.vallelio.compressorfilmax.extensions.subscribeOnMain

import io.reactivex.rxjava3.core.Observable

import java.util.concurrent.TimeUnit

fun View.throttleClicks(option: Throttle): Observable<Unit> {
    val source = ViewClickObservable(this).throttleFirst(option.windowDuration, TimeUnit.MILLISECONDS)
    return source.subscribeOnMain()
}
