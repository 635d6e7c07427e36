/*
 * Shows the compressed-media history in a four-column grid, using the picker layout with a
 * different title. The list comes from the activity-scoped view model, and each emission replaces
 * the adapter's contents. After a list is submitted, the shared-element enter transition starts at
 * the parent's next pre-draw. Tapping an item shows an interstitial through Advertiser, and
 * navigation to the viewer runs in its callback. All subscriptions go into one
 * CompositeDisposable, which is cleared in onDestroyView together with the adapter link and the
 * binding.
 */
package com.vallelio.compressorfilmax.ui.picker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.doOnPreDraw
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.transition.TransitionInflater
import com.vallelio.compressorfilmax.R
import com.vallelio.compressorfilmax.databinding.MediaPickerFragmentBinding
import com.vallelio.compressorfilmax.extensions.ioMain
import com.vallelio.compressorfilmax.extensions.rx.Throttle
import com.vallelio.compressorfilmax.extensions.rx.throttleClicks
import com.vallelio.compressorfilmax.r_plus.Advertiser
import com.vallelio.compressorfilmax.simple.Media
import com.vallelio.compressorfilmax.ui.MediaCompressorViewModel
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import javax.inject.Inject

@AndroidEntryPoint
class HistoryFragment : Hilt_HistoryFragment() {

    /**
     * Scoped to the host activity, so this fragment shares the view model instance held by that
     * activity's other fragments.
     */
    private val viewModel: MediaCompressorViewModel by activityViewModels()

    private var _binding: MediaPickerFragmentBinding? = null
    private val subscription = CompositeDisposable()

    /**
     * Valid only between onCreateView and onDestroyView; outside that window the !! throws.
     */
    private val binding: MediaPickerFragmentBinding
        get() = _binding!!

    @Inject
    lateinit var advertiser: Advertiser

    /**
     * Injected and kept by the fragment, so it can outlive the view; onDestroyView detaches it
     * from the RecyclerView.
     */
    @Inject
    lateinit var mediaPickerAdapter: MediaPickerAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate so the shared-element transition is in place before the fragment's view
        // enters.
        sharedElementEnterTransition = TransitionInflater.from(requireContext())
            .inflateTransition(R.transition.shared_logo)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = MediaPickerFragmentBinding.inflate(inflater, container, false)
        binding.recyclerMedia.apply {
            val columns = 4
            layoutManager = GridLayoutManager(context, columns)
            adapter = mediaPickerAdapter
        }
        // The shared picker layout gets the history title here.
        binding.toolbarTitle.setText(R.string.compressedMedias)
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // The shared-element transition matches views by this name, so it must equal the name on
        // the other side of the transition.
        ViewCompat.setTransitionName(binding.whiteBackground, "pickerBackground")

        // The second callback argument is ignored, so every click goes to openMedia.
        mediaPickerAdapter.onMediaClick = { media, _ ->
            openMedia(media)
        }

        // Each history emission resubmits the list, then the enter transition starts once the
        // parent is about to draw.
        viewModel.getHistory().ioMain().subscribe {
            mediaPickerAdapter.submitList(it)
            (view.parent as? ViewGroup)?.doOnPreDraw {
                startPostponedEnterTransition()
            }
        }.addTo(subscription)

        // Throttled with Throttle.VeryLong, so repeated taps in that window give a single back
        // press.
        binding.back
            .throttleClicks(Throttle.VeryLong)
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                activity?.onBackPressed()
            }.addTo(subscription)
    }

    override fun onDestroyView() {
        // Subscriptions are cleared first, so no later emission reaches the adapter or the binding
        // during teardown.
        subscription.clear()
        binding.recyclerMedia.adapter = null
        super.onDestroyView()
        _binding = null
    }

    private fun openMedia(media: Media) {
        // The second argument is true when videoDuration is zero or below.
        val action = HistoryFragmentDirections.actionHistoryViewer(
            media.path,
            media.videoDuration <= 0
        )
        // Without an activity, nothing happens; otherwise navigation waits for the interstitial
        // callback.
        activity?.let { hostActivity ->
            advertiser.showInterstitial(hostActivity, {
                findNavController().navigate(action)
            }, true)
        }
    }
}
