// Stand-in for LightCompressor (com.abedelazizshe.lightcompressorlibrary): the real library drives the
// device's hardware video encoder, which is not here. This one copies the source to the destination
// unchanged, in about ten chunks, reporting progress; the Configuration (quality, bitrate) is accepted and
// not used. Every step (start, each chunk, the end) is a separate Runnable posted to the main looper, the
// next one posted by the previous one, so a cancel() between steps takes effect at the next step.
package com.abedelazizshe.lightcompressorlibrary

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import com.abedelazizshe.lightcompressorlibrary.config.Configuration
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException

object VideoCompressor {
    private const val CHUNKS = 10

    // cancel() bumps it: every job started before then sees it changed and stops.
    @Volatile
    private var generation = 0

    fun start(
        context: Context,
        srcUri: Uri?,
        srcPath: String?,
        destPath: String,
        listener: CompressionListener,
        configureWith: Configuration
    ) {
        val job = Job(context, srcUri, srcPath, File(destPath), listener, generation)
        job.handler.post { job.begin() }
    }

    fun cancel() {
        generation++
    }

    private class Job(
        private val context: Context,
        private val srcUri: Uri?,
        private val srcPath: String?,
        private val dest: File,
        private val listener: CompressionListener,
        private val startGeneration: Int
    ) {
        val handler = Handler(Looper.getMainLooper())
        private var data = ByteArray(0)
        private var out: FileOutputStream? = null
        private var written = 0

        private val cancelled: Boolean
            get() = startGeneration != VideoCompressor.generation

        fun begin() {
            if (cancelled) {
                listener.onCancelled()
                return
            }
            listener.onStart()
            data = try {
                readSource()
            } catch (e: Exception) {
                listener.onFailure("Cannot read the source: ${e.message ?: e}")
                return
            }
            out = try {
                FileOutputStream(dest)
            } catch (e: Exception) {
                listener.onFailure("Cannot write the destination: ${e.message ?: e}")
                return
            }
            handler.post { writeChunk() }
        }

        private fun readSource(): ByteArray {
            val file = srcPath?.let { File(it) }
            val input = if (file != null && file.canRead()) {
                FileInputStream(file)
            } else {
                srcUri?.let { context.contentResolver.openInputStream(it) }
                    ?: throw IOException("no readable source")
            }
            return input.use { it.readBytes() }
        }

        private fun writeChunk() {
            if (cancelled) {
                stop()
                listener.onCancelled()
                return
            }
            val chunk = ((data.size + VideoCompressor.CHUNKS - 1) / VideoCompressor.CHUNKS).coerceAtLeast(1)
            val count = minOf(chunk, data.size - written)
            try {
                out!!.write(data, written, count)
            } catch (e: IOException) {
                stop()
                listener.onFailure("Cannot write the destination: ${e.message ?: e}")
                return
            }
            written += count
            listener.onProgress(if (data.isEmpty()) 100f else written * 100f / data.size)
            if (written < data.size) handler.post { writeChunk() } else handler.post { finish() }
        }

        private fun finish() {
            if (cancelled) {
                stop()
                listener.onCancelled()
                return
            }
            try {
                out!!.close()
            } catch (e: IOException) {
                dest.delete()
                listener.onFailure("Cannot write the destination: ${e.message ?: e}")
                return
            }
            listener.onSuccess()
        }

        // Closes the destination and deletes the partial file.
        private fun stop() {
            try {
                out!!.close()
            } catch (e: IOException) {
                // the partial file is deleted anyway
            }
            dest.delete()
        }
    }
}
