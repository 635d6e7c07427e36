/*
 * Drives the app under Robolectric from picking a video to the result or error screen, and checks
 * how compression quality is passed on. In this build VideoCompressor copies the source in ten
 * chunks, each posted to the main looper, so stepUntil runs one task at a time to read progress or
 * press cancel between chunks. The last test swaps VideoCompressor for RecordingCompressor through
 * a Robolectric shadow, so no file is written and only the configuration is seen.
 */
package com.vallelio.compressorfilmax

import android.content.Context
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import com.abedelazizshe.lightcompressorlibrary.CompressionListener
import com.abedelazizshe.lightcompressorlibrary.VideoCompressor
import com.abedelazizshe.lightcompressorlibrary.VideoQuality
import com.abedelazizshe.lightcompressorlibrary.config.Configuration
import com.vallelio.compressorfilmax.ui.MediaCompressorActivity
import com.vallelio.compressorfilmax.ui.MediaCompressorViewModel
import com.vallelio.compressorfilmax.ui.configuration.ConfigurationQuality
import com.vallelio.compressorfilmax.ui.configuration.LoadingDialog
import com.vallelio.compressorfilmax.utils.compressVideo
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowToast
import java.io.File
import kotlin.random.Random

@RunWith(RobolectricTestRunner::class)
class VideoCompressionTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A fixed seed gives the same 40,000 bytes in each run. VideoCompressor then writes chunks of
     * 4,000 bytes over ten steps, and the size shown in kilobytes is 40.
     */
    private val video = File(app.cacheDir, "clip.mp4").apply { writeBytes(Random(3).nextBytes(40_000)) }
    /**
     * A getter, so the path is rebuilt on each read. It points at the Compressed_ file in the app
     * folder under the public Movies directory.
     */
    private val compressed get() = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "${app.getString(R.string.appFolder)}/Compressed_clip.mp4")

    @Before
    fun setUp() = setUpHost()

    // Picks the video and presses compress; the stand-in compressor then works one main-looper step at a time.
    private fun compressVideo(): MediaCompressorActivity {
        val activity = launchAtHome()
        activity.pick(R.id.pickVideo, video)
        assertEquals(View.GONE, activity.view(R.id.qualitySeekBarLayout).visibility)
        assertEquals(View.GONE, activity.view(R.id.imageResolutionLayout).visibility)
        assertEquals(View.VISIBLE, activity.view(R.id.videoPlay).visibility)
        activity.view(R.id.compress).performClick()
        return activity
    }

    /**
     * Null while no fragment is current or no LoadingDialog is shown under its tag, so callers can
     * poll it safely between looper steps.
     */
    private fun MediaCompressorActivity.loading() = currentFragment?.parentFragmentManager?.findFragmentByTag(LoadingDialog.TAG) as LoadingDialog?

    private fun stepUntil(condition: () -> Boolean) = idleUntil(step = { shadowOf(Looper.getMainLooper()).runOneTask() }, condition = condition)

    @Test
    fun aPickedVideoReachesTheResultScreenShowingProgressOnTheWay() {
        val activity = compressVideo()
        val progress = mutableSetOf<String>()
        stepUntil {
            // Progress text is only kept while visible. The set drops readings repeated across
            // steps where no chunk was written.
            activity.loading()?.view?.findViewById<TextView>(R.id.progress)?.let { if (it.visibility == View.VISIBLE) progress += it.text.toString() }
            activity.destination() == R.id.resultFragment
        }
        idle()
        assertTrue(progress.contains("100 %"))
        // The output equals the input byte for byte, because VideoCompressor copies without
        // changing anything.
        assertArrayEquals(video.readBytes(), compressed.readBytes())
        val media = activity.viewModels<MediaCompressorViewModel>().value.compressedMedia
        assertEquals(compressed.path, media.path)
        // Both sides divide by 1000 as integers, so 40,000 bytes give 40.
        assertEquals(compressed.length() / 1000, media.size)
        assertEquals("${video.length() / 1000}", activity.text(R.id.originSize))
        assertEquals("${compressed.length() / 1000}", activity.text(R.id.resultSize))
    }

    @Test
    fun aCancelledCompressionShowsCompressionErrorAndNoResult() {
        val activity = compressVideo()
        // The cancel button may not be visible at first, so the looper is stepped until it is
        // shown.
        stepUntil { activity.loading()?.view?.findViewById<View>(R.id.cancel)?.visibility == View.VISIBLE }
        activity.loading()!!.requireView().findViewById<View>(R.id.cancel)!!.performClick()
        // After cancel, the next posted chunk sees a new generation, closes and deletes the
        // partial file, and reports onCancelled.
        idleUntil { ShadowToast.getTextOfLatestToast() == app.getString(R.string.compressionError) }
        assertEquals(R.id.configurationFragment, activity.destination())
        // The partial file is deleted when the job stops, so nothing is left at the output path.
        assertFalse(compressed.exists())
    }

    /**
     * The library package must be instrumented for the shadow to replace the start method of the
     * VideoCompressor object.
     */
    @Test
    @Config(shadows = [RecordingCompressor::class], instrumentedPackages = ["com.abedelazizshe.lightcompressorlibrary"])
    fun compressVideoMapsEachQualityToTheCompressorsQuality() {
        val expected = listOf(VideoQuality.VERY_HIGH, VideoQuality.HIGH, VideoQuality.MEDIUM, VideoQuality.LOW, VideoQuality.VERY_LOW)
        val listener = object : CompressionListener {
            override fun onStart() {}
            override fun onSuccess() {}
            override fun onFailure(failureMessage: String) {}
            override fun onProgress(percent: Float) {}
            override fun onCancelled() {}
        }
        // zip pairs values by declaration order and silently stops at the shorter list.
        for ((quality, videoQuality) in ConfigurationQuality.values().zip(expected)) {
            compressVideo(app, null, video.path, compressed.path, listener, quality)
            assertEquals(videoQuality, RecordingCompressor.quality)
        }
    }
}

// Takes the place of the compressor to see the configuration it is given.
@Implements(VideoCompressor::class)
class RecordingCompressor {
    companion object {
        /**
         * Held in the companion object, so it persists across calls. Each start overwrites it, so
         * the assertion sees only the latest quality.
         */
        var quality: VideoQuality? = null
    }

    @Implementation
    fun start(context: Context, srcUri: Uri?, srcPath: String?, destPath: String, listener: CompressionListener, configureWith: Configuration) {
        // Only the quality is recorded. The listener is never called and no file is touched.
        quality = configureWith.quality
    }
}
