/*
 * Holds the editable compression settings and pushes itself to one observer whenever any setting
 * is assigned, so the same object is both the current value and its change stream. Subscribing
 * stores the observer and hands it this object as the Disposable, and disposing clears it, which
 * stops emissions. Each new subscription overwrites the stored observer, so only the latest
 * subscriber receives changes.
 */
package com.vallelio.compressorfilmax.ui.configuration

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable

class ConfigurationObservable(private var observer: Observer<in ConfigurationObservable>? = null) :
    Observable<ConfigurationObservable>(), Disposable, Configuration {
    /**
     * Every setter stores the value before emitting, so the observer reads the new value;
     * assigning an unchanged value still emits.
     */
    override var format: ConfigurationFormat = ConfigurationFormat.NONE
        set(value) {
            field = value
            if (!isDisposed)
                observer?.onNext(this)
        }
    override var videoQuality: ConfigurationQuality = ConfigurationQuality.High
        set(value) {
            field = value
            if (!isDisposed)
                observer?.onNext(this)
        }
    override var imageQuality: Int = 100
        set(value) {
            field = value
            if (!isDisposed)
                observer?.onNext(this)
        }
    override var imageIsRatioLocked: Boolean  = true
        set(value) {
            field = value
            if (!isDisposed)
                observer?.onNext(this)
        }
    override var imageWidth: Int = 0
        set(value) {
            field = value
            if (!isDisposed)
                observer?.onNext(this)
        }
    override var imageHeight: Int = 0
        set(value) {
            field = value
            if (!isDisposed)
                observer?.onNext(this)
        }
    override var imageResolutionPercent: Int = 100
        set(value) {
            field = value
            if (!isDisposed)
                observer?.onNext(this)
        }

    val currentValue: Configuration get() = this

    override fun subscribeActual(observer: Observer<in ConfigurationObservable>) {
        this.observer = observer
        observer.onSubscribe(this)
    }

    /**
     * Disposed simply means there is no observer, so an instance without a subscriber counts as
     * disposed until subscribeActual runs.
     */
    override fun isDisposed() = observer == null

    override fun dispose() {
        this.observer = null
    }

}
