package com.vallelio.compressorfilmax.utils.extensions

enum class Throttle(val windowDuration: Long) {
    VeryShort(100),
    Short(500),
    Long(1000),
    VeryLong(3000)
}
