/*
 * Holds the picked media and the compression settings derived from it, and runs compression as an
 * RxJava Observable of progress percentages. Assigning selectedMedia resets the shared
 * configuration, so it must happen before the user edits settings and before compress is
 * subscribed. compress branches on isMediaImage: images go through compressPic in one call, videos
 * through compressVideo with a listener that drives the emitter. On success both publish the
 * output path on result, fill compressedMedia and ask the media scanner to index the file.
 * getHistory lists the app's output folders.
 */
package com.vallelio.compressorfilmax.ui

import android.content.Context
import android.graphics.BitmapFactory
import android.media.MediaScannerConnection
import android.os.Environment
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModel
import com.abedelazizshe.lightcompressorlibrary.CompressionListener
import com.abedelazizshe.lightcompressorlibrary.VideoCompressor
import com.vallelio.compressorfilmax.R
import com.vallelio.compressorfilmax.simple.Media
import com.vallelio.compressorfilmax.simple.MediaFetcher
import com.vallelio.compressorfilmax.ui.configuration.ConfigurationFormat
import com.vallelio.compressorfilmax.ui.configuration.ConfigurationObservable
import com.vallelio.compressorfilmax.ui.configuration.ConfigurationQuality
import com.vallelio.compressorfilmax.utils.compressPic
import com.vallelio.compressorfilmax.utils.compressVideo
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.io.File
import java.io.FileInputStream
import javax.inject.Inject
import kotlin.math.roundToInt

@HiltViewModel
class MediaCompressorViewModel @Inject constructor(@ApplicationContext private val context: Context) :
    ViewModel() {
    private val subscription = CompositeDisposable()

    /**
     * A BehaviorSubject replays the latest output path to each new subscriber, so a screen opened
     * after compression still receives it.
     */
    val result: BehaviorSubject<String> = BehaviorSubject.create<String>()
    var isMediaImage = true
    val configuration = ConfigurationObservable()
    /**
     * Every assignment, even of the same media, overwrites all configuration fields: the format
     * comes from the media, video quality is High, and image quality is 100 at the media's own
     * width and height, with the ratio locked and resolution at 100 percent.
     */
    var selectedMedia: Media = Media.empty
        set(value) {
            configuration.format = ConfigurationFormat.getFormat(value.format)
            configuration.videoQuality = ConfigurationQuality.High
            configuration.imageQuality = 100
            configuration.imageIsRatioLocked = true
            configuration.imageWidth = value.width
            configuration.imageHeight = value.height
            configuration.imageResolutionPercent = 100

            field = value
        }
    /**
     * Starts as Media.empty and is replaced only when a compression succeeds.
     */
    var compressedMedia: Media = Media.empty


    /**
     * The work runs inside Observable.create, so nothing happens until subscription, and each new
     * subscription compresses again. The image branch emits no progress values, only completion or
     * an error; the video branch emits 0 on start and then rounded percentages.
     */
    fun compress(): Observable<Int> {
        return Observable.create<Int> { emitter ->
            if (isMediaImage) {
                // Integer division gives a whole downsampling factor per axis; for example,
                // 4000x3000 down to 1000x1500 gives 4 and 2.
                val scaleFactorWidth = selectedMedia.width / configuration.imageWidth
                val scaleFactorHeight = selectedMedia.height / configuration.imageHeight
                // Taking the smaller factor, 2 in that example, keeps the decoded bitmap no
                // smaller than the requested size on either axis.
                val inSampleSize = if (scaleFactorWidth < scaleFactorHeight) {
                    scaleFactorWidth
                } else {
                    scaleFactorHeight
                }
                val bmOptions =
                    BitmapFactory.Options()
                bmOptions.inSampleSize = inSampleSize
                val resultPath = compressPic(
                    File(selectedMedia.path),
                    bmOptions,
                    configuration.imageQuality,
                    configuration.imageWidth,
                    configuration.imageHeight,
                    configuration.format,
                    context
                )
                // An empty path from compressPic is treated as failure and surfaces as onError.
                if (resultPath.isNotEmpty()) {
                    result.onNext(resultPath)
                    val resultFile = File(resultPath)
                    // inJustDecodeBounds reads only the header, filling outWidth and outHeight
                    // without allocating pixels.
                    val compressedPictureOptions =
                        BitmapFactory.Options().apply { inJustDecodeBounds = true }
                    FileInputStream(resultFile).use {
                        BitmapFactory.decodeStream(
                            it,
                            null /* outPadding */,
                            compressedPictureOptions
                        )
                    }
                    // This is set before onComplete, so a subscriber reading compressedMedia on
                    // completion sees the new file, while observers of result were notified
                    // earlier. Size is bytes divided by 1000, so 2,500,000 becomes 2500, and the
                    // format keeps its dot, as in ".jpg".
                    compressedMedia = Media(
                        name = resultFile.name,
                        path = resultPath,
                        folderName = resultFile.parent ?: "",
                        size = resultFile.length() / 1000,
                        format = resultPath.substring(resultPath.lastIndexOf(".")),
                        uri = FileProvider.getUriForFile(
                            context,
                            context.applicationContext.packageName + ".provider",
                            resultFile
                        ),
                        width = compressedPictureOptions.outWidth,
                        height = compressedPictureOptions.outHeight,
                    )
                    // Scanning makes the file visible to the media store; with null callbacks,
                    // completion does not wait for it.
                    MediaScannerConnection.scanFile(
                        context,
                        arrayOf(resultFile.toString()),
                        null,
                        null
                    )
                    if (!emitter.isDisposed) emitter.onComplete()
                } else {
                    emitter.onError(Exception("Result path is Empty!"))
                }
            } else {

                // Output goes to the public Movies directory under the app folder as "Compressed_"
                // plus the source name, so compressing the same file again targets the same path.
                val destinationPath =
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).absolutePath + File.separator + context.resources.getString(
                        R.string.appFolder
                    ) + File.separator + "Compressed_" + selectedMedia.name
                val destinationFile = File(destinationPath)
                try {
                    // Creates the folder on first use; a failure is only logged, and compression
                    // still starts.
                    destinationFile.parentFile?.mkdirs()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                compressVideo(context,
                    selectedMedia.uri,
                    selectedMedia.path,
                    destinationFile.path,
                    object : CompressionListener {
                        // A cancel report from the compressor ends the stream as an error carrying
                        // this message, not as completion.
                        override fun onCancelled() {
                            if (!emitter.isDisposed) emitter.onError(Exception("Operation Canceled By User"))
                        }

                        override fun onFailure(failureMessage: String) {
                            if (!emitter.isDisposed) emitter.onError(Exception(failureMessage))
                        }

                        override fun onProgress(percent: Float) {
                            // Each callback checks isDisposed, so reports arriving after the
                            // subscriber has gone are dropped; 42.6 percent is emitted as 43.
                            if (!emitter.isDisposed) emitter.onNext(percent.roundToInt())
                        }

                        override fun onStart() {
                            if (!emitter.isDisposed) emitter.onNext(0)
                        }

                        override fun onSuccess() {
                            // Publishes in the same order as the image branch: path on result,
                            // then compressedMedia (without width and height), then the scan, with
                            // completion last.
                            result.onNext(destinationFile.path)
                            compressedMedia = Media(
                                name = destinationFile.name,
                                path = destinationFile.path,
                                folderName = destinationFile.parent ?: "",
                                format = destinationFile.path.substring(
                                    destinationFile.path.lastIndexOf(
                                        "."
                                    )
                                ),
                                size = destinationFile.length() / 1000,
                                uri = FileProvider.getUriForFile(
                                    context,
                                    context.applicationContext.packageName + ".provider",
                                    destinationFile
                                ),
                            )
                            MediaScannerConnection.scanFile(
                                context,
                                arrayOf(destinationFile.toString()),
                                null,
                                null
                            )
                            if (!emitter.isDisposed) emitter.onComplete()
                        }
                    },
                    configuration.videoQuality
                )
            }
        }
    }

    /**
     * Calls the library's static VideoCompressor.cancel directly, independent of any subscription
     * to compress.
     */
    fun cancelCompress() {
        VideoCompressor.cancel()
    }

    override fun onCleared() {
        subscription.clear()
        super.onCleared()
    }

    /**
     * Emits one list per subscription: images from the app's Pictures folder, then videos from its
     * Movies folder, each fetched through MediaFetcher with its own flag pair.
     */
    fun getHistory(): Observable<List<Media>> {
        return Observable.create<List<Media>> { emitter ->
            val mediaFetcher = MediaFetcher(context)
            val medias: MutableList<Media> = mutableListOf()

            medias.addAll(
                mediaFetcher.getFilesFrom(
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).absolutePath + File.separator + context.getString(
                        R.string.appFolder
                    ),
                    true,
                    false
                )
            )
            if (medias.size > 1) {
                medias.sortByDescending { it.modified }
            }
            medias.addAll(
                mediaFetcher.getFilesFrom(
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).absolutePath + File.separator + context.getString(
                        R.string.appFolder
                    ),
                    false,
                    true
                )
            )
            // Images and videos together, newest first
            if (medias.size > 1) {
                medias.sortByDescending { it.modified }
            }
            if (!emitter.isDisposed) emitter.onNext(medias)
        }
    }

}
