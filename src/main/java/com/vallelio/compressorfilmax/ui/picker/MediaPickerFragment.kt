/*
 * Lets the user pick a media item from a four-column grid, stores the choice in the
 * activity-scoped view model, then navigates to configuration. The injected adapter is attached in
 * onCreateView and its click callback is set in onViewCreated. The binding and subscriptions are
 * released in onDestroyView, so binding is only valid between onCreateView and onDestroyView.
 */
package com.vallelio.compressorfilmax.ui.picker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import android.widget.ImageView
import androidx.core.view.ViewCompat
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.transition.TransitionInflater
import com.vallelio.compressorfilmax.R
import com.vallelio.compressorfilmax.databinding.MediaPickerFragmentBinding
import com.vallelio.compressorfilmax.extensions.rx.Throttle
import com.vallelio.compressorfilmax.extensions.rx.throttleClicks
import com.vallelio.compressorfilmax.ui.MediaCompressorViewModel
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import javax.inject.Inject

@AndroidEntryPoint
class MediaPickerFragment : Hilt_MediaPickerFragment() {

  private var _binding: MediaPickerFragmentBinding? = null
  /**
   * Throws if used before onCreateView or after onDestroyView.
   */
  private val binding get() = _binding!!
  /**
   * Scoped to the activity, so a selection made here is visible to other fragments of the same
   * activity.
   */
  private val compressorViewModel: MediaCompressorViewModel by activityViewModels()
  private val subscription = CompositeDisposable()

  @Inject
  lateinit var mediaPickerAdapter: MediaPickerAdapter

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    sharedElementEnterTransition = TransitionInflater.from(requireContext()).inflateTransition(R.transition.shared_logo)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    _binding = MediaPickerFragmentBinding.inflate(inflater, container, false)

    binding.recyclerMedia.apply {
      layoutManager = GridLayoutManager(context, 4)
      adapter = mediaPickerAdapter
    }

    // The title depends on the isMediaImage flag of the shared view model.
    binding.toolbarTitle.setText(
      if (compressorViewModel.isMediaImage)
        R.string.pickImage
      else
        R.string.pickVideo
    )

    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    ViewCompat.setTransitionName(binding.whiteBackground, "pickerBackground")
    // The selection is stored before navigating, so it is already set when the next destination
    // opens.
    mediaPickerAdapter.onMediaClick = { medium, imageView ->
      compressorViewModel.selectedMedia = medium
      navigateToConfiguration(imageView)
    }
    // Throttling drops rapid repeated taps, so back is pressed at most once per throttle window.
    binding.back.throttleClicks(Throttle.VeryLong)
      .subscribeOn(AndroidSchedulers.mainThread())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe {
        activity?.onBackPressed()
      }.addTo(subscription)
  }

  override fun onDestroyView() {
    subscription.clear()
    // Detaching the adapter lets the injected adapter drop its reference to the destroyed
    // RecyclerView.
    binding.recyclerMedia.adapter = null
    super.onDestroyView()
    _binding = null
  }

  private fun navigateToConfiguration(thumbnail: ImageView) {
    // Maps the tapped thumbnail to the configurationPreview shared element name used by the
    // transition.
    val extras: FragmentNavigator.Extras = FragmentNavigatorExtras(
      thumbnail to "configurationPreview"
    )
    findNavController().navigate(
      R.id.actionPickerConfiguration,
      null,
      null,
      extras
    )
  }

}
