/*
 * Lets the user set compression options for the media held in the shared view model, then starts
 * compression. onCreateView fills the views from the stored configuration and hides the image-only
 * controls for video. onViewCreated wires the dropdowns, seek bars and buttons as Rx streams whose
 * handlers write back into viewModel.configuration; every subscription goes into one
 * CompositeDisposable, which onDestroyView clears. The compress button shows a LoadingDialog,
 * subscribes to viewModel.compress() and feeds its progress into the dialog, and on completion
 * hands the activity to the advertiser's interstitial.
 */
package com.vallelio.compressorfilmax.ui.configuration

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.core.view.ViewCompat
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.jakewharton.rxbinding4.widget.changes
import com.vallelio.compressorfilmax.R
import com.vallelio.compressorfilmax.databinding.ConfigurationFragmentBinding
import com.vallelio.compressorfilmax.extensions.addToUnit
import com.vallelio.compressorfilmax.extensions.exhausting
import com.vallelio.compressorfilmax.extensions.observeOnMain
import com.vallelio.compressorfilmax.extensions.subscribeKotlin
import com.vallelio.compressorfilmax.extensions.subscribeOnIO
import com.vallelio.compressorfilmax.extensions.rx.formatClicks
import com.vallelio.compressorfilmax.extensions.rx.qualityClicks
import com.vallelio.compressorfilmax.extensions.rx.Throttle
import com.vallelio.compressorfilmax.extensions.rx.throttleClicks
import com.vallelio.compressorfilmax.language.LangPrefs
import com.vallelio.compressorfilmax.r_plus.Advertiser
import com.vallelio.compressorfilmax.simple.Media
import com.vallelio.compressorfilmax.ui.MediaCompressorViewModel
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject

@AndroidEntryPoint
class ConfigurationFragment : Hilt_ConfigurationFragment() {

    /**
     * Assigned in onCreateView and nulled in onDestroyView, so no view reference outlives the
     * view; binding throws if it is read outside that window.
     */
    private var _binding: ConfigurationFragmentBinding? = null
    private val binding get() = _binding!!
    
    /**
     * Scoped to the activity, so the selected media and its configuration are shared with the
     * other fragments of the same activity.
     */
    private val viewModel: MediaCompressorViewModel by activityViewModels()

    /**
     * Hilt injects this before the fragment is used; it is only needed once compression completes.
     */
    @Inject
    lateinit var advertiser: Advertiser

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ConfigurationFragmentBinding.inflate(inflater, container, false)
        // Restores the views from the configuration stored in the view model, so returning to this
        // screen shows the earlier choices.
        viewModel.configuration.currentValue.let { configuration ->
            binding.formatEditText.setText(configuration.format.format, false)
            if (LangPrefs.getInstance(context).isLangPersian)
                binding.qualityEditText.setText(qualitiesFa[0], false)
            else
                binding.qualityEditText.setText(qualitiesEn[0], false)
            binding.qualityEditText.setText(configuration.videoQuality.name, false)

            binding.qualitySeekBar.progress = configuration.imageQuality
            // The resolution seek bar's zero stands for 50 %, so the stored percent has 50 taken
            // off here, and the resolutionSeekBar handler adds it back: a stored 80 % gives
            // progress 30.
            binding.resolutionSeekBar.progress = configuration.imageResolutionPercent - 50
            binding.width.setText(configuration.imageWidth.toString())
            binding.height.setText(configuration.imageHeight.toString())
        }

        // Video needs no image quality, resolution or format controls, so these are hidden and the
        // play indicator is shown over the preview.
        if (!viewModel.isMediaImage) {
            binding.qualitySeekBarLayout.visibility = View.GONE
            binding.separator3.visibility = View.GONE

            binding.imageResolutionLayout.visibility = View.GONE
            binding.imageResolutionSeekBarLayout.visibility = View.GONE

            binding.formatDropDown.visibility = View.GONE
            binding.formatEditText.visibility = View.GONE
            binding.formatText.visibility = View.GONE
            binding.separator2.visibility = View.GONE

            binding.videoPlay.visibility = View.VISIBLE

        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initTitle()
        initFormatDropDownValues()

        if (LangPrefs.getInstance(context).isLangPersian)
            binding.qualityEditText.setAdapter(ArrayAdapter(requireContext(), R.layout.recyclable_drop_down, qualitiesFa))
        else
            binding.qualityEditText.setAdapter(ArrayAdapter(requireContext(), R.layout.recyclable_drop_down, qualitiesEn))

        // Gives the preview a transition name so it can take part in a shared-element transition.
        ViewCompat.setTransitionName(binding.mediaPreview, "configurationPreview")
        // Images are set straight from their uri; video goes through Glide with both disk and
        // memory caching turned off, so each load is decoded fresh from the uri.
        if(viewModel.isMediaImage)
            binding.mediaPreview.setImageURI(viewModel.selectedMedia.uri)
        else Glide.with(this@ConfigurationFragment).load(viewModel.selectedMedia.uri)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .skipMemoryCache(true)
            .into(binding.mediaPreview)

        // Throttled so that repeated taps do not push the viewer destination more than once.
        binding.mediaPreview.throttleClicks(Throttle.VeryLong)
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                openMedia(viewModel.selectedMedia)
            }.addTo(subscription)

        // The chosen format is written straight into the shared configuration.
        binding.formatEditText.formatClicks()
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(Schedulers.io())
            .subscribe {
                viewModel.configuration.format = it
            }.addTo(subscription)

        binding.qualityEditText.qualityClicks()
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(Schedulers.io())
            .subscribe {
                // Each preset maps to a seek bar position. For example, VeryHigh gives 70, and
                // moving the bar fires the qualitySeekBar handler below with that value.
                val progress = (when(it){
                    ConfigurationQuality.Best -> 90
                    ConfigurationQuality.VeryHigh -> 70
                    ConfigurationQuality.High -> 50
                    ConfigurationQuality.Low -> 30
                    ConfigurationQuality.VeryLow -> 10
                }).exhausting
                viewModel.configuration.videoQuality = it
                viewModel.configuration.imageQuality = progress
                binding.qualitySeekBar.progress = progress
            }.addTo(subscription)

        // RxBinding's changes() emits the current progress as soon as it is subscribed. So this
        // handler runs once straight away with the value set in onCreateView, and it overwrites
        // the quality text and the configuration.
        binding.qualitySeekBar.changes()
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // The seek bar value is shown and stored with 10 added. For example, progress 35
                // gives 45 %, which is above 40, so the level is High and imageQuality becomes 45.
                val newQuality = it + 10
                binding.qualitySeekBarText.text = "$newQuality %"
                val quality = when {
                    it + 10 > 80 -> ConfigurationQuality.Best
                    it + 10 > 60 -> ConfigurationQuality.VeryHigh
                    it + 10 > 40 -> ConfigurationQuality.High
                    it + 10 > 20 -> ConfigurationQuality.Low
                    else -> ConfigurationQuality.VeryLow
                }
                val isPersian = LangPrefs.getInstance(context).isLangPersian
                val text = when(quality){
                    ConfigurationQuality.Best -> if(isPersian) "عالی" else "Best"
                    ConfigurationQuality.VeryHigh -> if(isPersian) "خیلی خوب" else "Very High"
                    ConfigurationQuality.High -> if(isPersian) "خوب" else "High"
                    ConfigurationQuality.Low -> if(isPersian) "کم" else "Low"
                    ConfigurationQuality.VeryLow -> if(isPersian) "خیلی کم" else "Very Low"
                }
                binding.qualityEditText.setText(text, false)
                viewModel.configuration.videoQuality = quality
                viewModel.configuration.imageQuality = newQuality
            }.addTo(subscription)

        // Back goes through the activity's back handling rather than straight to the nav
        // controller.
        binding.back.throttleClicks(Throttle.VeryLong)
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                activity?.onBackPressed()
            }.addTo(subscription)

        // The value is a percent of the original size from 50 upward. For example, progress 25
        // gives 75 %, so a 1920×1080 source becomes 1440×810, with integer division dropping any
        // fraction. This also runs once on subscribe, which recomputes the size fields from the
        // selected media.
        binding.resolutionSeekBar.changes()
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                val newQuality = it + 50
                binding.resolutionSeekBarText.text = "$newQuality %"
                val newWidth = viewModel.selectedMedia.width * newQuality / 100
                binding.width.setText(newWidth.toString())
                viewModel.configuration.imageWidth = newWidth
                val newHeight = viewModel.selectedMedia.height * newQuality / 100
                binding.height.setText(newHeight.toString())
                viewModel.configuration.imageHeight = newHeight
            }.addTo(subscription)

        binding.compress.throttleClicks(Throttle.VeryLong)
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                navigateToResult()
            }.addTo(subscription)

    }

    /**
     * clear() disposes the current streams but leaves the CompositeDisposable usable, so the next
     * onViewCreated can add to it again. This runs before the binding is nulled, so no handler
     * touches a released binding.
     */
    override fun onDestroyView() {
        subscription.clear()
        super.onDestroyView()
        _binding = null
    }

    private fun initTitle() {
        binding.toolbarTitle.setText(
            if (viewModel.isMediaImage)
                R.string.imageCompression
            else R.string.VideoCompression
        )
    }

    private fun initFormatDropDownValues() {
        binding.formatEditText.setAdapter(
            ArrayAdapter(
                requireContext(),
                R.layout.recyclable_drop_down,
                if (viewModel.isMediaImage)
                    ConfigurationFormat.imageFormats
                else ConfigurationFormat.videoFormats
            )
        )
    }

    private fun navigateToResult() {
        // The dialog's cancel callback asks the view model to stop compressing; the dialog is kept
        // in a field so the compression callbacks can update and dismiss it.
        loadingDialog = LoadingDialog {
            viewModel.cancelCompress()
        }
        // Shown before compression starts, so progress updates always have a dialog to go to.
        loadingDialog?.show(parentFragmentManager, LoadingDialog.TAG)
        startCompression()
    }

    private var loadingDialog: LoadingDialog? = null
    private val subscription = CompositeDisposable()
    /**
     * Each progress value from compress() goes to the dialog. An error dismisses the dialog and
     * shows a long toast. Completion dismisses it and passes the activity and a NavigateToResult
     * for this fragment to the advertiser; any exception there is only printed.
     */
    private fun startCompression(){
        viewModel.compress()
            .subscribeOnIO()
            .observeOnMain()
            .subscribeKotlin(
                onNext = {
                    loadingDialog?.updateProgress(it)
                },
                onError = {
                    loadingDialog?.dismiss()
                    Toast.makeText(context, this.getString(R.string.compressionError), Toast.LENGTH_LONG).show()
                },
                onComplete = {
                    try {
                        loadingDialog?.dismiss()
                        activity?.let {
                            advertiser.showInterstitial(it, NavigateToResult(this))
                        }
                    }catch (e: Exception){ e.printStackTrace() }
                }
            ).addToUnit(subscription)
    }



    private fun openMedia(media: Media){
        // The second argument is true when the media has no positive video duration, such as zero
        // for an image.
        val direction = ConfigurationFragmentDirections.actionConfigurationViewer(media.path, media.videoDuration <= 0)
        findNavController().navigate(direction)
    }

}
