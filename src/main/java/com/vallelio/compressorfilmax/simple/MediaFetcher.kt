/*
 * Probes each file first as an image by decoding only its header, then, when videos are wanted, as
 * a video through its metadata.
 */
package com.vallelio.compressorfilmax.simple

import android.content.Context
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import android.net.Uri
import java.io.File

// Lists the images and/or videos of one folder; what can't be read as either is left out.
class MediaFetcher(private val context: Context) {

    fun getFilesFrom(folder: String, images: Boolean, videos: Boolean): List<Media> {
        // A missing or unreadable folder gives null from listFiles, so an empty list results, and
        // subfolders are skipped. Size is whole thousands of bytes (2,499 bytes gives 2), and
        // format keeps the dot, or the whole name when there is no dot.
        return File(folder).listFiles().orEmpty().filter { it.isFile }.mapNotNull { file ->
            val media = Media(
                name = file.name,
                path = file.absolutePath,
                folderName = file.parent ?: "",
                modified = file.lastModified(),
                size = file.length() / 1000,
                format = file.name.substring(file.name.lastIndexOf(".").coerceAtLeast(0)),
            )
            val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            BitmapFactory.decodeFile(file.absolutePath, options)
            when {
                // A positive width means an image header was read, which ends the check: such a
                // file is never tried as video, even when images is false.
                options.outWidth > 0 -> if (images) media.copy(width = options.outWidth, height = options.outHeight) else null
                videos -> readVideo(file, media)
                else -> null
            }
        }
    }

    private fun readVideo(file: File, media: Media): Media? {
        val retriever = MediaMetadataRetriever()
        return try {
            retriever.setDataSource(context, Uri.fromFile(file))
            val duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toIntOrNull() ?: 0
            // An unreadable or zero duration gives 0, so the file is left out rather than listed
            // as a zero-length video.
            if (duration <= 0) null else media.copy(
                videoDuration = duration,
                width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)?.toIntOrNull() ?: 0,
                height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)?.toIntOrNull() ?: 0,
            )
        } catch (e: Exception) {
            null
        } finally {
            retriever.release()
        }
    }
}
