/*
 * These are shorthand extensions for RxJava 3 Observable, Single and Completable. They cover
 * subscribe calls with named, defaulted callbacks, helpers that put a Disposable into a
 * CompositeDisposable, and thread-switching pairs. When no error callback is passed, the default
 * only prints the stack trace, so every subscription made here has an error handler. Each
 * scheduler helper is named for its subscribe thread and then its observe thread; for example,
 * ioMain subscribes on the io pool and delivers on the Android main thread.
 */
package com.vallelio.compressorfilmax.extensions

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.Subject

/**
 * This is the shared default for every subscribeKotlin overload. It logs the error and does not
 * rethrow it.
 */
private val errorConsumer = Consumer<Throwable> { it.printStackTrace() }

/**
 * Callers pass only the callbacks they need, such as subscribeKotlin(onNext = ...). The omitted
 * callbacks do nothing, except onError, which logs.
 */
fun <T> Observable<T>.subscribeKotlin(
    onNext: Consumer<T> = Functions.emptyConsumer(),
    onError: Consumer<Throwable> = errorConsumer,
    onComplete: Action = Functions.EMPTY_ACTION,
): Disposable {
    return subscribe(onNext, onError, onComplete)
}

fun <T> Single<T>.subscribeKotlin(
    onSuccess: Consumer<T> = Functions.emptyConsumer(),
    onError: Consumer<Throwable> = errorConsumer,
): Disposable {
    return subscribe(onSuccess, onError)
}

/**
 * Unlike the Observable and Single overloads, onComplete comes first here, matching
 * Completable.subscribe(Action, Consumer).
 */
fun Completable.subscribeKotlin(
    onComplete: Action = Action {},
    onError: Consumer<Throwable> = errorConsumer,
): Disposable {
    return subscribe(onComplete, onError)
}

/**
 * The subscription is disposed together with the others when the composite is cleared or disposed.
 * If the composite is already disposed, add disposes it at once.
 */
fun Disposable.addToUnit(
    compositeDisposable: CompositeDisposable,
) {
    compositeDisposable.add(this)
}

/**
 * On the JVM this has the same signature as the extension above, addToUnit(Disposable,
 * CompositeDisposable), so the JvmName is needed to avoid a clash.
 */
@JvmName("addDisposableToUnit")
fun addToUnit(disposable: Disposable, compositeDisposable: CompositeDisposable) = disposable.addToUnit(compositeDisposable)

/**
 * subscribeOn picks the thread for the upstream subscription, and observeOn moves the downstream
 * emissions, so the two threads can differ.
 */
fun <T> Observable<T>.schedulers(subscribeOn: Scheduler, observeOn: Scheduler): Observable<T> {
    return this.subscribeOn(subscribeOn).observeOn(observeOn)
}

fun <T> Single<T>.schedulers(subscribeOn: Scheduler, observeOn: Scheduler): Single<T> {
    return this.subscribeOn(subscribeOn).observeOn(observeOn)
}

fun Completable.schedulers(subscribeOn: Scheduler, observeOn: Scheduler): Completable {
    return this.subscribeOn(subscribeOn).observeOn(observeOn)
}

fun <T> Observable<T>.ioIO() =
    this.subscribeOn(Schedulers.io()).observeOn(Schedulers.io())

fun <T> Single<T>.ioIO() =
    this.subscribeOn(Schedulers.io()).observeOn(Schedulers.io())

fun Completable.ioIO() =
    this.subscribeOn(Schedulers.io()).observeOn(Schedulers.io())

fun <T> Observable<T>.ioMain() =
    this.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

fun <T> Single<T>.ioMain() =
    this.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

fun Completable.ioMain() =
    this.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

/**
 * The source's subscription work runs on the main thread, and the results are then handed to the
 * io pool.
 */
fun <T> Observable<T>.mainIO() =
    this.subscribeOn(AndroidSchedulers.mainThread()).observeOn(Schedulers.io())

fun <T> Single<T>.mainIO() =
    this.subscribeOn(AndroidSchedulers.mainThread()).observeOn(Schedulers.io())

fun Completable.mainIO() =
    this.subscribeOn(AndroidSchedulers.mainThread()).observeOn(Schedulers.io())

fun <T> Observable<T>.mainMain() =
    this.subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())

fun <T> Single<T>.mainMain() =
    this.subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())

fun Completable.mainMain() =
    this.subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())

fun <T> Observable<T>.subscribeOnIO() =
    this.subscribeOn(Schedulers.io())

fun <T> Single<T>.subscribeOnIO() =
    this.subscribeOn(Schedulers.io())

fun Completable.subscribeOnIO() =
    this.subscribeOn(Schedulers.io())

fun <T> Observable<T>.subscribeOnMain() =
    this.subscribeOn(AndroidSchedulers.mainThread())

fun <T> Single<T>.subscribeOnMain() =
    this.subscribeOn(AndroidSchedulers.mainThread())

fun Completable.subscribeOnMain() =
    this.subscribeOn(AndroidSchedulers.mainThread())

fun <T> Observable<T>.observeOnIO() =
    this.observeOn(Schedulers.io())

fun <T> Single<T>.observeOnIO() =
    this.observeOn(Schedulers.io())

fun Completable.observeOnIO() =
    this.observeOn(Schedulers.io())

fun <T> Observable<T>.observeOnMain() =
    this.observeOn(AndroidSchedulers.mainThread())

fun <T> Single<T>.observeOnMain() =
    this.observeOn(AndroidSchedulers.mainThread())

fun Completable.observeOnMain() =
    this.observeOn(AndroidSchedulers.mainThread())

/**
 * Returns true once the subject has terminated, either by completion or by error, and false while
 * it can still emit.
 */
fun <T : Any> Subject<T>.isDone(): Boolean {
    return this.hasComplete() || this.hasThrowable()
}
