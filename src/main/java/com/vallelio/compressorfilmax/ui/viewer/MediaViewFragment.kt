/*
 * Shows one media file chosen by navigation arguments, either as an image loaded with Glide or as
 * a video that starts at once, with back and share buttons. The button clicks are throttled Rx
 * streams kept in a CompositeDisposable that onDestroyView clears. Sharing hands the file to other
 * apps through a FileProvider content URI.
 */
package com.vallelio.compressorfilmax.ui.viewer

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.FileProvider
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.navigation.fragment.navArgs
import com.bumptech.glide.Glide
import com.vallelio.compressorfilmax.R
import com.vallelio.compressorfilmax.databinding.MediaViewFragmnetBinding
import com.vallelio.compressorfilmax.extensions.addToUnit
import com.vallelio.compressorfilmax.extensions.mainMain
import com.vallelio.compressorfilmax.extensions.rx.Throttle
import com.vallelio.compressorfilmax.extensions.rx.throttleClicks
import com.vallelio.compressorfilmax.extensions.subscribeKotlin
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.io.File

@AndroidEntryPoint
class MediaViewFragment : Hilt_MediaViewFragment() {

    private var _binding: MediaViewFragmnetBinding? = null
    private val binding get() = _binding!!
    private val subscription = CompositeDisposable()

    /**
     * Built from the fragment's arguments bundle by MediaViewFragmentArgs.fromBundle, which throws
     * if mediaPath or isImage is missing.
     */
    private val args by navArgs<MediaViewFragmentArgs>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = MediaViewFragmnetBinding.inflate(inflater, container, false)
        // The listeners below capture this local copy of the new binding, so they never read the
        // nullable backing field.
        val binding = binding

        if(args.isImage) {
            binding.imageView.isVisible = true
            // Invisible rather than gone, so the hidden view keeps its layout space.
            binding.videoView.isInvisible = true
            Glide.with(binding.imageView)
                .load(args.mediaPath)
                .into(binding.imageView)
        } else {
            binding.imageView.isInvisible = true
            binding.videoView.isVisible = true
            binding.videoView.setVideoPath(args.mediaPath)
            binding.videoView.start()
            binding.videoView.setOnClickListener {
                if(binding.videoView.isPlaying) {
                    binding.videoView.pause()
                } else {
                    binding.videoView.start()
                }
            }
        }

        // Repeated taps inside the VeryLong window are dropped, so a quick double tap navigates
        // back once.
        binding.back
            .throttleClicks(Throttle.VeryLong)
            .mainMain()
            .subscribeKotlin({
                activity?.onBackPressed()
            }, {
                it.printStackTrace()
            })
            .addToUnit(subscription)

        binding.share
            .throttleClicks(Throttle.VeryLong)
            .mainMain()
            .subscribeKotlin({
                val shareIntent = Intent()
                shareIntent.action = Intent.ACTION_SEND
                // The MIME type follows the same isImage flag that chose the viewer.
                shareIntent.type = if(args.isImage) "image/*" else "video/*"
                shareIntent.putExtra(
                    Intent.EXTRA_STREAM, context?.let {
                        FileProvider.getUriForFile(
                            it,
                            it.applicationContext.packageName + ".provider",
                            File(args.mediaPath)
                        )
                    }
                )
                startActivity(Intent.createChooser(shareIntent, getString(R.string.share_title)))
            }, {
                it.printStackTrace()
            })
            .addToUnit(subscription)

        return binding.root
    }

    override fun onDestroyView() {
        // Unlike dispose, clear leaves the container usable for the subscriptions added when a new
        // view is created.
        subscription.clear()
        super.onDestroyView()
        _binding = null

    }


}
