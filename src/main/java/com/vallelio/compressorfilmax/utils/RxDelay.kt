package com.vallelio.compressorfilmax.utils

import com.vallelio.compressorfilmax.extensions.addToUnit
import com.vallelio.compressorfilmax.extensions.observeOnIO
import com.vallelio.compressorfilmax.extensions.observeOnMain
import com.vallelio.compressorfilmax.extensions.subscribeKotlin
import com.vallelio.compressorfilmax.extensions.subscribeOnIO
import com.vallelio.compressorfilmax.extensions.subscribeOnMain

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.internal.functions.Functions

import java.util.concurrent.TimeUnit

/**
 * Shared default handler that only prints the stack trace.
 */
private val errorConsumer = Consumer<Throwable> {
    it.printStackTrace()
}

/**
 * Subscribe to a delayed task using RxJava.
 *
 * @param delayBy The delay duration in milliseconds.
 * @param task The consumer function to be executed after the delay.
 * @param onError Error consumer function for handling any exceptions.
 * @param onComplete Action to be performed on task completion.
 */
fun delayTask(
    delayBy: Int,
    task: Consumer<Long> = Functions.emptyConsumer(),
    onError: Consumer<Throwable> = errorConsumer,
    onComplete: Action = Functions.EMPTY_ACTION
) {
    // The subscription is not kept, so the task cannot be cancelled once scheduled.
    Observable.timer(delayBy.toLong(), TimeUnit.MILLISECONDS)
        .subscribeOnIO()
        .observeOnIO()
        .subscribeKotlin(task, onError, onComplete)
}

/**
 * Subscribe to a delayed task using RxJava, adding the disposable to the given composite.
 *
 * @param delayBy The delay duration in milliseconds.
 * @param delayOn The composite disposable to which the disposable will be added.
 * @param task The consumer function to be executed after the delay.
 * @param onError Error consumer function for handling any exceptions.
 * @param onComplete Action to be performed on task completion.
 */
fun delayAsyncTask(
    delayBy: Int,
    delayOn: CompositeDisposable,
    task: Consumer<Long> = Functions.emptyConsumer(),
    onError: Consumer<Throwable> = errorConsumer,
    onComplete: Action = Functions.EMPTY_ACTION
) {
    // Adding to delayOn lets disposing the composite cancel a pending task. The task runs off the
    // main thread.
    return Observable.timer(delayBy.toLong(), TimeUnit.MILLISECONDS)
        .subscribeOnIO()
        .observeOnIO()
        .subscribeKotlin(task, onError, onComplete)
        .addToUnit(delayOn)
}

/**
 * Subscribe to a delayed task using RxJava, observing the result on the main thread.
 *
 * @param delayBy The delay duration in milliseconds.
 * @param delayOn The composite disposable to which the disposable will be added.
 * @param task The consumer function to be executed after the delay.
 * @param onError Error consumer function for handling any exceptions.
 * @param onComplete Action to be performed on task completion.
 */
fun delaySyncTask(
    delayBy: Int,
    delayOn: CompositeDisposable,
    task: Consumer<Long> = Functions.emptyConsumer(),
    onError: Consumer<Throwable> = errorConsumer,
    onComplete: Action = Functions.EMPTY_ACTION
) {
    // Waits off the main thread but delivers task on the main thread, so it may touch views.
    return Observable.timer(delayBy.toLong(), TimeUnit.MILLISECONDS)
        .subscribeOnIO()
        .observeOnMain()
        .subscribeKotlin(task, onError, onComplete)
        .addToUnit(delayOn)
}

/**
 * Subscribe to a delayed task using RxJava, subscribing and observing on the main thread.
 *
 * @param delayBy The delay duration in milliseconds.
 * @param delayOn The composite disposable to which the disposable will be added.
 * @param task The consumer function to be executed after the delay.
 * @param onError Error consumer function for handling any exceptions.
 * @param onComplete Action to be performed on task completion.
 */
fun delayMainTask(
    delayBy: Int,
    delayOn: CompositeDisposable,
    task: Consumer<Long> = Functions.emptyConsumer(),
    onError: Consumer<Throwable> = errorConsumer,
    onComplete: Action = Functions.EMPTY_ACTION
) {
    // The timer still waits on RxJava's computation scheduler. Only the subscription and delivery
    // use the main thread.
    return Observable.timer(delayBy.toLong(), TimeUnit.MILLISECONDS)
        .subscribeOnMain()
        .observeOnMain()
        .subscribeKotlin(task, onError, onComplete)
        .addToUnit(delayOn)
}
