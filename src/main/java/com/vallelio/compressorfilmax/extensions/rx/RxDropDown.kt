/*
 * Turns item clicks on a drop-down into streams of the chosen image format or quality, emitting
 * once per click.
 */
package com.vallelio.compressorfilmax.extensions.rx

import android.widget.AutoCompleteTextView
import com.jakewharton.rxbinding4.widget.itemClickEvents
import com.vallelio.compressorfilmax.ui.configuration.ConfigurationFormat
import com.vallelio.compressorfilmax.ui.configuration.ConfigurationQuality
import io.reactivex.rxjava3.core.Observable

/**
 * Reads the clicked item's text back from the adapter and parses it, so "PNG" gives PNG and any
 * text getFormat doesn't know makes it throw.
 */
fun AutoCompleteTextView.formatClicks(): Observable<ConfigurationFormat> =
    itemClickEvents().map { ConfigurationFormat.getFormat(adapter.getItem(it.position).toString()) }

// The quality items are in ConfigurationQuality's order
fun AutoCompleteTextView.qualityClicks(): Observable<ConfigurationQuality> =
    itemClickEvents().map { ConfigurationQuality.values()[it.position] }
