package com.vallelio.compressorfilmax.utils

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore

import com.abedelazizshe.lightcompressorlibrary.CompressionListener
import com.abedelazizshe.lightcompressorlibrary.VideoCompressor
import com.abedelazizshe.lightcompressorlibrary.VideoQuality
import com.abedelazizshe.lightcompressorlibrary.config.Configuration
import com.vallelio.compressorfilmax.R
import com.vallelio.compressorfilmax.ui.configuration.ConfigurationFormat
import com.vallelio.compressorfilmax.ui.configuration.ConfigurationQuality

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream

/**
 * Compresses a video file.
 *
 * @param context The context of the application.
 * @param srcUri The URI of the source video file.
 * @param srcPath The path of the source video file.
 * @param destPath The path of the destination video file.
 * @param listener The listener for compression progress.
 * @param quality The quality of the compressed video.
 */
fun compressVideo(
    context: Context,
    srcUri: Uri? = null,
    srcPath: String? = null,
    destPath: String,
    listener: CompressionListener,
    quality: ConfigurationQuality
) {
    VideoCompressor.start(
        context = context,
        srcUri = srcUri,
        srcPath = srcPath,
        destPath = destPath,
        listener = listener,
        configureWith = Configuration(
            quality = when (quality) {
                // Each app level maps one step down on the library scale, but Low and VeryLow map
                // to the same-named levels.
                ConfigurationQuality.Best -> VideoQuality.VERY_HIGH
                ConfigurationQuality.VeryHigh -> VideoQuality.HIGH
                ConfigurationQuality.High -> VideoQuality.MEDIUM
                ConfigurationQuality.Low -> VideoQuality.LOW
                ConfigurationQuality.VeryLow -> VideoQuality.VERY_LOW
            },
            videoBitrate = 3677198
        )
    )
}

/**
 * Compresses an image file.
 *
 * @param picture The source image file.
 * @param options Bitmap options for decoding.
 * @param quality The quality of the compressed image.
 * @param desWidth The desired width of the compressed image.
 * @param desHeight The desired height of the compressed image.
 * @param format The format of the compressed image.
 * @param context The context of the application.
 * @return The path of the compressed image file, or an empty string on failure.
 */
fun compressPic(
    picture: File,
    options: BitmapFactory.Options?,
    quality: Int,
    desWidth: Int,
    desHeight: Int, format: ConfigurationFormat,
    context: Context
): String {
    return try {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val values = ContentValues()
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, File.separator + "Compressed_" + picture.name)
            // The MIME type comes from the lowercased format name, e.g. JPEG gives "image/jpeg".
            values.put(MediaStore.MediaColumns.MIME_TYPE, "image/" + format.name.lowercase())
            values.put(MediaStore.MediaColumns.OWNER_PACKAGE_NAME, "com.vallelio.compressorfilmax")
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + context.getString(R.string.appFolder))
            // The row stays pending, and hidden from other apps, until IS_PENDING is reset to 0
            // once the bytes are written.
            values.put(MediaStore.MediaColumns.IS_PENDING, 1)

            val bitmap = FileInputStream(picture).use { BitmapFactory.decodeStream(it, null, options) }

            val uri = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
            var fos: OutputStream? = null
            try {
                if (uri == null) throw IOException("Failed to create new MediaStore record.")
                fos = context.contentResolver.openOutputStream(uri) ?: throw IOException("Failed to get output stream.")

                // decodeStream returns null for unreadable input, which lands in the catch below,
                // deletes the row and returns an empty string. The scale ignores aspect ratio, and
                // the enum names must match Bitmap.CompressFormat constants for valueOf.
                if (bitmap == null || !Bitmap.createScaledBitmap(bitmap, desWidth, desHeight, false).compress(Bitmap.CompressFormat.valueOf(format.name), if (quality > 80) 80 else quality, fos)) throw IOException(
                    "Failed to save bitmap."
                )
            } catch (e: IOException) {
                // Removes the pending row so a failed write leaves no empty entry in the gallery.
                uri?.let { context.contentResolver.delete(it, null, null) }
                return ""
            } finally {
                try {
                    fos?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            values.clear()
            values.put(MediaStore.MediaColumns.IS_PENDING, 0)
            // uri cannot be null here, because a null uri throws above and the catch returns
            // early.
            context.contentResolver.update(uri!!, values, null, null)
            // The result can be empty if the DATA column is absent or unreadable.
            getRealPathFromURI(context, uri)
        } else {
            val bitmap = FileInputStream(picture).use { BitmapFactory.decodeStream(it, null, options) }
            val scaledBitmap = Bitmap.createScaledBitmap(
                bitmap ?: throw IOException("Failed to decode bitmap."), desWidth, desHeight, false
            )
            val filename =
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).absolutePath + File.separator + context.resources.getString(
                    R.string.appFolder
                ) + File.separator + "Compressed_" + picture.name
            val outputFile = File(filename)
            try {
                // If the folder cannot be created, opening the stream below throws
                // FileNotFoundException, an IOException, so the caller gets "".
                outputFile.parentFile?.mkdirs()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            val out = FileOutputStream(outputFile.absolutePath)
            scaledBitmap.compress(
                when (format) {
                    ConfigurationFormat.JPEG -> Bitmap.CompressFormat.JPEG
                    ConfigurationFormat.PNG -> Bitmap.CompressFormat.PNG
                    ConfigurationFormat.WEBP -> Bitmap.CompressFormat.WEBP
                },
                if (quality > 80) 80 else quality, out
            )
            out.close()
            System.gc()
            scaledBitmap.recycle()

                outputFile.path
        }
    } catch (e: IOException) {
        // Every IOException ends here, so callers detect failure by an empty result.
        e.printStackTrace()
        ""
    }
}

/**
 * Retrieves the real path from a content URI.
 *
 * @param context The context of the application.
 * @param contentUri The content URI.
 * @return The real path of the content URI.
 */
private fun getRealPathFromURI(context: Context, contentUri: Uri?): String {
    // contentUri must be non-null.
    val cursor = context.contentResolver.query(contentUri!!, null, null, null, null)
    return if (cursor == null) {
        ""
    } else {
        // With no row, the read below throws and the catch yields an empty path.
        cursor.moveToFirst()
        val filePath: String = try {
            // getColumnIndex gives -1 for a missing column, so getString throws and the result is
            // "".
            val idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA)
            cursor.getString(idx)
        } catch (e: Exception) {
            ""
        }
        cursor.close()
        filePath
    }
}
