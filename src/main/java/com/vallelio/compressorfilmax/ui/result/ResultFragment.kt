/*
 * Shows the result of a compression. It reads the selected and compressed media from the
 * activity-scoped view model, fills the size labels, and previews the compressed output, adding
 * resolution labels only for images. The back, open and share buttons are throttled click streams,
 * and all of them are collected in one CompositeDisposable that is cleared when the view is
 * destroyed. Opening first goes through the injected advertiser's interstitial, then navigates to
 * the viewer with the compressed path and the image flag.
 */
package com.vallelio.compressorfilmax.ui.result

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.vallelio.compressorfilmax.R
import com.vallelio.compressorfilmax.databinding.ResultFragmentBinding
import com.vallelio.compressorfilmax.extensions.addToUnit
import com.vallelio.compressorfilmax.extensions.mainMain
import com.vallelio.compressorfilmax.extensions.rx.Throttle
import com.vallelio.compressorfilmax.extensions.rx.throttleClicks
import com.vallelio.compressorfilmax.extensions.subscribeKotlin
import com.vallelio.compressorfilmax.r_plus.Advertiser
import com.vallelio.compressorfilmax.simple.Media
import com.vallelio.compressorfilmax.ui.MediaCompressorViewModel
import com.vallelio.compressorfilmax.ui.viewer.MediaViewFragmentArgs
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.rxjava3.disposables.CompositeDisposable
import javax.inject.Inject

@AndroidEntryPoint
class ResultFragment : Hilt_ResultFragment() {

    /**
     * Holds the binding only between onCreateView and onDestroyView. Reading binding outside that
     * window throws.
     */
    private var _binding: ResultFragmentBinding? = null
    private val binding get() = _binding!!
    /**
     * activityViewModels shares the host activity's instance, so the selection and the result set
     * on earlier screens are visible here.
     */
    private val viewModel: MediaCompressorViewModel by activityViewModels()
    private val subscription = CompositeDisposable()

    @Inject
    lateinit var advertiser: Advertiser

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = ResultFragmentBinding.inflate(inflater, container, false)
        val origin = viewModel.selectedMedia
        val result = viewModel.compressedMedia
        binding.originSize.text = origin.size.toString()
        binding.resultSize.text = result.size.toString()
        // Images get resolution labels and a direct URI preview. For videos the labels are hidden
        // and Glide loads the preview from the file path.
        if (viewModel.isMediaImage) {
            binding.originResolution.text = resolution(origin)
            binding.resultResolution.text = resolution(result)
            binding.mediaPreview.setImageURI(result.uri)
        } else {
            binding.originResolution.visibility = View.GONE
            binding.resultResolution.visibility = View.GONE
            Glide.with(this).load(result.path).into(binding.mediaPreview)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.back.throttleClicks(Throttle.VeryLong).mainMain().subscribeKotlin({
            // activity can be null once the fragment is detached, and then the click does nothing.
            activity?.onBackPressed()
        }).addToUnit(subscription)

        binding.open.throttleClicks(Throttle.VeryLong).mainMain().subscribeKotlin({
            activity?.let {
                // Navigation sits inside the callback given to showInterstitial, so the viewer
                // opens only if the advertiser invokes that callback.
                advertiser.showInterstitial(it, {
                    findNavController().navigate(
                        R.id.mediaViewFragment,
                        MediaViewFragmentArgs(viewModel.compressedMedia.path, viewModel.isMediaImage).toBundle()
                    )
                }, true)
            }
        }).addToUnit(subscription)

        binding.share.throttleClicks(Throttle.VeryLong).mainMain().subscribeKotlin({
            val shareIntent = Intent(Intent.ACTION_SEND)
            // The MIME type follows isMediaImage, and the compressed media's URI is attached as
            // the shared stream.
            shareIntent.type = if (viewModel.isMediaImage) "image/*" else "video/*"
            shareIntent.putExtra(Intent.EXTRA_STREAM, viewModel.compressedMedia.uri)
            startActivity(Intent.createChooser(shareIntent, getString(R.string.share_title)))
        }).addToUnit(subscription)
    }

    override fun onDestroyView() {
        // Cleared before the binding is nulled, so no click reaches a released binding. Unlike
        // dispose, clear lets this same field take new subscriptions when the view is recreated.
        subscription.clear()
        super.onDestroyView()
        _binding = null
    }

    /**
     * Formats the resolution as width, " x ", height, for example 1920 x 1080.
     */
    private fun resolution(media: Media) = "${media.width} x ${media.height}"
}
