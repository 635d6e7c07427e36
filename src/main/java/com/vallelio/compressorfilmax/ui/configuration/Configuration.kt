/*
 * Declares a mutable settings contract for image size, quality, resolution and ratio locking plus
 * video format and quality, alongside two five-entry quality label lists.
 */
package com.vallelio.compressorfilmax.ui.configuration

interface Configuration {
    var imageWidth: Int
    var imageHeight: Int
    var imageQuality: Int
    var imageResolutionPercent: Int
    var imageIsRatioLocked: Boolean

    var format: ConfigurationFormat
    var videoQuality: ConfigurationQuality
}

val qualitiesEn = mutableListOf(
    "Best",
    "Very High",
    "High",
    "Low",
    "Very Low"
)
/**
 * Has the same entry count as qualitiesEn, so one index can pick a label from either list.
 */
val qualitiesFa = mutableListOf(
    "\u0639\u0627\u0644\u06cc",
    "\u062e\u06cc\u0644\u06cc \u062e\u0648\u0628",
    "\u062e\u0648\u0628",
    "\u06a9\u0645",
    "\u062e\u06cc\u0644\u06cc \u06a9\u0645"
)
