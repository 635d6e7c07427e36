/*
 * Declares video quality levels and a list of their names in declaration order.
 */
package com.vallelio.compressorfilmax.ui.configuration

enum class ConfigurationQuality {
    Best,
    VeryHigh,
    High,
    Low,
    VeryLow;

    companion object {
        val qualities = values().map { it.name }
    }
}
