/*
 * Tests of image compression through the UI: pick answers the system picker with a file, the
 * configuration screen's seek bars and drop-downs write into the configuration held by
 * MediaCompressorViewModel, and compress writes Compressed_<name> into the app folder under public
 * Pictures before the result screen opens. Sizes shown on the result screen are byte counts
 * divided by 1000. The error tests check a toast: formatError for a file that is not an image, and
 * compressionError for a .jpg that cannot be decoded. The last test checks
 * ConfigurationFormat.getFormat alone.
 */
package com.vallelio.compressorfilmax

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Environment
import android.widget.ListView
import android.widget.SeekBar
import androidx.activity.viewModels
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import com.vallelio.compressorfilmax.ui.MediaCompressorViewModel
import com.vallelio.compressorfilmax.ui.configuration.ConfigurationFormat
import com.vallelio.compressorfilmax.ui.configuration.ConfigurationQuality
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.File
import kotlin.random.Random

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ImageCompressionTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() = setUpHost()

    /**
     * The seed 7 makes every run produce the same pixels; the or sets the alpha byte so each pixel
     * is opaque.
     */
    private fun jpeg(width: Int, height: Int): File {
        val random = Random(7)
        val bitmap = Bitmap.createBitmap(IntArray(width * height) { random.nextInt() or (0xff shl 24) }, width, height, Bitmap.Config.ARGB_8888)
        // Always the same file in the cache folder, so a later call overwrites an earlier picture.
        return File(app.cacheDir, "photo.jpg").apply { outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) } }
    }

    @Test
    fun aPickedJpegCompressedAtSixtyPercentReachesTheResultScreenAtThatSize() {
        val picture = jpeg(800, 600)
        val activity = launchAtHome()
        activity.pick(R.id.pickImage, picture)
        assertEquals(R.id.configurationFragment, activity.destination())
        (activity.view(R.id.resolutionSeekBar) as SeekBar).progress = 10
        idle()
        assertEquals("480", activity.text(R.id.width))
        assertEquals("360", activity.text(R.id.height))

        activity.view(R.id.compress).performClick()
        idleUntil { activity.destination() == R.id.resultFragment }

        val folder = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), app.getString(R.string.appFolder))
        val result = File(folder, "Compressed_photo.jpg")
        // inJustDecodeBounds fills only outWidth and outHeight, with no bitmap decoded.
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(result.path, bounds)
        assertEquals(480, bounds.outWidth)
        assertEquals(360, bounds.outHeight)
        val compressed = activity.viewModels<MediaCompressorViewModel>().value.compressedMedia
        // Integer division: a 45,678-byte result would give 45.
        assertEquals(result.length() / 1000, compressed.size)
        assertEquals("${picture.length() / 1000}", activity.text(R.id.originSize))
        assertEquals("800 x 600", activity.text(R.id.originResolution))
        assertEquals("${result.length() / 1000}", activity.text(R.id.resultSize))
        assertEquals("480 x 360", activity.text(R.id.resultResolution))
    }

    @Test
    fun aFileOfAnotherFormatShowsFormatErrorAndStaysHome() {
        val activity = launchAtHome()
        // A .txt file is refused when picked, so the app never leaves home.
        activity.pick(R.id.pickImage, File(app.cacheDir, "notes.txt").apply { writeText("text") })
        assertEquals(app.getString(R.string.formatError), ShadowToast.getTextOfLatestToast())
        assertEquals(R.id.homeFragment, activity.destination())
    }

    @Test
    fun anImageThatCantBeDecodedEndsInCompressionError() {
        val activity = launchAtHome()
        // The .jpg extension gets it past the format check onto the configuration screen; it only
        // fails when compression decodes it.
        activity.pick(R.id.pickImage, File(app.cacheDir, "broken.jpg").apply { writeText("not a picture") })
        activity.view(R.id.compress).performClick()
        idleUntil { ShadowToast.getTextOfLatestToast() == app.getString(R.string.compressionError) }
        // After the error the user stays on the configuration screen, so settings can be changed
        // and tried again.
        assertEquals(R.id.configurationFragment, activity.destination())
    }

    @Test
    fun theSeekBarsAndDropDownsSetSizeQualityAndTheFormatWritten() {
        val activity = launchAtHome()
        activity.pick(R.id.pickImage, jpeg(640, 480))
        // The same configuration instance is read after each change, so the assertions see the
        // values the widgets wrote.
        val configuration = activity.viewModels<MediaCompressorViewModel>().value.configuration
        (activity.view(R.id.resolutionSeekBar) as SeekBar).progress = 25
        idle()
        assertEquals(480, configuration.imageWidth)
        assertEquals(360, configuration.imageHeight)
        (activity.view(R.id.qualitySeekBar) as SeekBar).progress = 40
        idle()
        // Quality progress 40 sets both the image quality (50) and the video quality (High)
        // together.
        assertEquals(50, configuration.imageQuality)
        assertEquals(ConfigurationQuality.High, configuration.videoQuality)
        assertEquals("High", activity.text(R.id.qualityEditText))

        val quality = activity.view(R.id.qualityEditText) as MaterialAutoCompleteTextView
        // Calls the drop-down's listener directly at position 1, with no popup shown; the view
        // argument may be null.
        quality.onItemClickListener.onItemClick(ListView(activity), null, 1, 1)
        idleUntil { configuration.videoQuality == ConfigurationQuality.VeryHigh && configuration.imageQuality == 70 }
        val format = activity.view(R.id.formatEditText) as MaterialAutoCompleteTextView
        format.onItemClickListener.onItemClick(ListView(activity), null, 1, 1)
        idleUntil { configuration.format == ConfigurationFormat.PNG }
        activity.view(R.id.compress).performClick()
        idleUntil { activity.destination() == R.id.resultFragment }
        val written = File(activity.viewModels<MediaCompressorViewModel>().value.compressedMedia.path).readBytes()
        // A PNG file starts with one byte and then the ASCII letters PNG, so bytes 1 to 3 show
        // which format was written.
        assertEquals("PNG", String(written, 1, 3))
    }

    @Test
    fun getFormatTakesImageAndVideoExtensionsAndRefusesOthers() {
        // Case does not matter and the leading dot is optional; .mp4 maps to NONE, while .gif
        // throws IllegalArgumentException.
        assertEquals(ConfigurationFormat.JPEG, ConfigurationFormat.getFormat(".JPG"))
        assertEquals(ConfigurationFormat.JPEG, ConfigurationFormat.getFormat(".jpeg"))
        assertEquals(ConfigurationFormat.PNG, ConfigurationFormat.getFormat(".png"))
        assertEquals(ConfigurationFormat.WEBP, ConfigurationFormat.getFormat("WEBP"))
        assertEquals(ConfigurationFormat.NONE, ConfigurationFormat.getFormat(".mp4"))
        assertThrows(IllegalArgumentException::class.java) { ConfigurationFormat.getFormat(".gif") }
    }
}
