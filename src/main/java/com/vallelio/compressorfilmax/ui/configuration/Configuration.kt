package com.vallelio.compressorfilmax.ui.configuration

interface Configuration {
    fun getImageWidth(): Int
    fun getImageHeight(): Int
    fun getImageQuality(): Int
    fun getImageResolutionPercent(): Int
    fun getImageIsRatioLocked(): Boolean

    fun getFormat(): ConfigurationFormat
    fun getVideoQuality(): ConfigurationQuality

    fun setImageWidth(value: Int)
    fun setImageHeight(value: Int)
    fun setImageQuality(value: Int)
    fun setImageResolutionPercent(value: Int)
    fun setImageIsRatioLocked(value: Boolean)

    fun setFormat(value: ConfigurationFormat)
    fun setVideoQuality(value: ConfigurationQuality)
}
