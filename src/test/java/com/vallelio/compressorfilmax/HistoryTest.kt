/*
 * Tests of the history screen: put writes files into the app folder under the public Pictures or
 * Movies directory with a chosen modification time, and openHistory clicks the home button and
 * returns the activity with its RecyclerView. The list is expected newest first, with the play
 * icon only on videos. Clicking an item opens the viewer, and sharing sends a FileProvider content
 * URI whose bytes match the file. Two shorter tests cover an empty history and the picker screen's
 * title and back button.
 */
package com.vallelio.compressorfilmax

import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Environment
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.vallelio.compressorfilmax.simple.Media
import com.vallelio.compressorfilmax.ui.picker.MediaPickerAdapter
import com.vallelio.compressorfilmax.ui.viewer.MediaViewFragmentArgs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.util.DataSource
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HistoryTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() = setUpHost()

    /**
     * Pictures get a real 40 x 30 JPEG so they decode; any other type gets 2000 zero bytes plus a
     * 4000 ms duration registered with the shadow retriever, which is what marks the file as a
     * video.
     */
    private fun put(type: String, name: String, modified: Long): File {
        val file = File(Environment.getExternalStoragePublicDirectory(type), "${app.getString(R.string.appFolder)}/$name")
        // On a fresh host the app folder does not exist yet, so it is created first.
        file.parentFile!!.mkdirs()
        if (type == Environment.DIRECTORY_PICTURES) {
            file.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, it) }
        } else {
            file.writeBytes(ByteArray(2000))
            // the device's media framework would read this from the video
            ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(app, Uri.fromFile(file)), MediaMetadataRetriever.METADATA_KEY_DURATION, "4000")
        }
        // Set after writing, since writing would otherwise leave the time at now and spoil the
        // ordering.
        file.setLastModified(modified)
        return file
    }

    private fun openHistory(): Pair<com.vallelio.compressorfilmax.ui.MediaCompressorActivity, RecyclerView> {
        val activity = launchAtHome()
        activity.view(R.id.compressHistory).performClick()
        idle()
        assertEquals(R.id.historyFragment, activity.destination())
        // Asserting the destination first makes a failed navigation fail here rather than in a
        // later cast.
        return activity to activity.view(R.id.recyclerMedia) as RecyclerView
    }

    /**
     * The adapter's currentList is what the history has submitted, so tests read it rather than
     * counting views.
     */
    private val RecyclerView.media: List<Media> get() = (adapter as MediaPickerAdapter).currentList

    @Test
    fun theHistoryListsNewestFirstAndOpensAndSharesAnItem() {
        // Times 1,000,000, 2,000,000 and 3,000,000 ms make the movie newest and this picture
        // oldest.
        put(Environment.DIRECTORY_PICTURES, "Compressed_old.jpg", 1_000_000)
        val middle = put(Environment.DIRECTORY_PICTURES, "Compressed_mid.jpg", 2_000_000)
        put(Environment.DIRECTORY_MOVIES, "Compressed_new.mp4", 3_000_000)
        val (activity, list) = openHistory()
        // The list is filled off the main thread, so the test idles until all three items arrive.
        idleUntil { list.media.size == 3 }
        assertEquals(listOf("Compressed_new.mp4", "Compressed_mid.jpg", "Compressed_old.jpg"), list.media.map { it.name })
        assertEquals(listOf(true, false, false), list.media.map { it.videoDuration > 0 })
        // Without measuring and laying out at 320 x 480, no view holders are bound and
        // findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 320, 480)
        val icons = (0..2).map { list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<View>(R.id.playIcon)!!.visibility }
        assertEquals(listOf(View.VISIBLE, View.INVISIBLE, View.INVISIBLE), icons)

        // Position 1 is Compressed_mid.jpg in the newest-first order.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        idle()
        assertEquals(R.id.mediaViewFragment, activity.destination())
        assertEquals(MediaViewFragmentArgs(middle.path, true), MediaViewFragmentArgs.fromBundle(activity.currentFragment!!.requireArguments()))

        activity.view(R.id.share).performClick()
        idle()
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val stream = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)
        // The URI names the FileProvider authority and the app folder, with the space in the
        // folder name encoded as %20.
        assertEquals("content://com.vallelio.compressorfilmax.provider/pictures/Compressor%20Filmax/Compressed_mid.jpg", stream.toString())
        // Reading through the content resolver must give the file's exact bytes.
        assertTrue(app.contentResolver.openInputStream(stream!!)!!.use { it.readBytes() }.contentEquals(middle.readBytes()))
    }

    @Test
    fun anEmptyHistoryShowsAnEmptyList() {
        val (_, list) = openHistory()
        // the list the adapter starts with is replaced by the one getHistory() gives
        idleUntil { list.media !== java.util.Collections.emptyList<Media>() }
        assertEquals(0, list.adapter!!.itemCount)
    }

    @Test
    fun thePickerScreenOpensWithItsTitleAndGoesBack() {
        val activity = launchAtHome()
        // Navigates straight to the picker, with no button click on home.
        activity.navController.navigate(R.id.actionHomePicker)
        idle()
        assertEquals(app.getString(R.string.pickImage), activity.text(R.id.toolbarTitle))
        activity.view(R.id.back).performClick()
        idle()
        assertEquals(R.id.homeFragment, activity.destination())
    }
}
