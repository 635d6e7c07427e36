/*
 * Describes one image or video file, with a default for every field.
 */
package com.vallelio.compressorfilmax.simple

import android.net.Uri

data class Media(
    val id: Long? = null,
    val name: String = "",
    val path: String = "",
    val folderName: String = "",
    val modified: Long = 0L,
    val taken: Long = 0L,
    val size: Long = 0L,
    val type: Int = 0,
    val videoDuration: Int = 0,
    val mediaStoreId: Long = 0L,
    val width: Int = 0,
    val height: Int = 0,
    val format: String = "",
    val uri: Uri? = null,
) {
    companion object {
        /**
         * Shared blank entry; as a data class, it equals any Media built without arguments.
         */
        val empty = Media()
    }
}
