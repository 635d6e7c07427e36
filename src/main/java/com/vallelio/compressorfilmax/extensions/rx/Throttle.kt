/*
 * Four named window durations, ordered from shortest to longest.
 */
package com.vallelio.compressorfilmax.extensions.rx

enum class Throttle(val windowDuration: kotlin.Long) {
    VeryShort(100),
    Short(500),
    Long(1000),
    VeryLong(3000)
}
