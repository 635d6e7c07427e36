package com.vallelio.compressorfilmax.ui.configuration

// The formats an image can be written in; `format` is the text the drop-down shows.
enum class ConfigurationFormat(val format: String) {
    /**
     * Declaration order is the drop-down order, since imageFormats follows values().
     */
    JPEG("JPEG"),
    PNG("PNG"),
    WEBP("WEBP");

    companion object {
        // No format chosen, and videos, which keep their own: JPEG, as compressPic writes
        val NONE = JPEG
        /**
         * Drop-down texts, which getFormat maps back to the entries.
         */
        val imageFormats = values().map { it.format }
        val videoFormats = listOf("MP4")

        // Takes an extension (".jpg") or a drop-down text ("PNG"); throws for what the app can't take
        fun getFormat(extension: String): ConfigurationFormat =
            when (extension.removePrefix(".").lowercase()) {
                "jpg", "jpeg" -> JPEG
                "png" -> PNG
                "webp" -> WEBP
                "mp4", "3gp", "mkv", "webm" -> NONE
                else -> throw IllegalArgumentException("Unsupported format: $extension")
            }
    }
}
