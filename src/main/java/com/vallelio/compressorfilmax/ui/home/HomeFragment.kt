/*
 * Home screen that lets the user pick an image or a video, reads its file path, size, pixel bounds
 * and extension, and stores them in the activity-scoped view model before asking the advertiser to
 * show an interstitial with a NavigateToConfiguration callback. Button clicks are throttled Rx
 * streams collected in one CompositeDisposable that is cleared when the view is destroyed. Storage
 * permission is checked again before each pick or history action and requested when missing. A
 * native ad from the advertiser replaces the shimmer placeholder, and on error the placeholder is
 * dropped and the top content is shown instead.
 */
package com.vallelio.compressorfilmax.ui.home

import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.ContextMenu
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.navigation.fragment.findNavController

import com.google.android.gms.ads.nativead.NativeAd
import com.vallelio.compressorfilmax.R
import com.vallelio.compressorfilmax.databinding.HomeFragmentBinding
import com.vallelio.compressorfilmax.databinding.NativeAdBinding
import com.vallelio.compressorfilmax.extensions.addToUnit
import com.vallelio.compressorfilmax.extensions.ioMain
import com.vallelio.compressorfilmax.extensions.mainMain
import com.vallelio.compressorfilmax.extensions.scaleInfinite
import com.vallelio.compressorfilmax.extensions.subscribeKotlin
import com.vallelio.compressorfilmax.extensions.rx.Throttle
import com.vallelio.compressorfilmax.extensions.rx.throttleClicks
import com.vallelio.compressorfilmax.helpers.PickMediaContract
import com.vallelio.compressorfilmax.utils.AnimListener
import com.vallelio.compressorfilmax.language.LangPickerDialog
import com.vallelio.compressorfilmax.r_plus.Advertiser
import com.vallelio.compressorfilmax.r_plus.RPlus
import com.vallelio.compressorfilmax.simple.Media
import com.vallelio.compressorfilmax.ui.MediaCompressorViewModel
import com.vallelio.compressorfilmax.ui.configuration.ConfigurationFormat

import dagger.hilt.android.AndroidEntryPoint

import io.reactivex.rxjava3.disposables.CompositeDisposable

import java.io.File

import javax.inject.Inject

@AndroidEntryPoint
class HomeFragment : Hilt_HomeFragment() {
    private var _binding: HomeFragmentBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because the backing field is null.
     */
    private val binding: HomeFragmentBinding get() = _binding!!

    @Inject
    lateinit var advertiser: Advertiser

    /**
     * Scoped to the activity, so other fragments of the same activity see the selectedMedia and
     * configuration written here.
     */
    private val compressorViewModel: MediaCompressorViewModel by activityViewModels()
    /**
     * Collects every click and ad subscription so that onDestroyView can drop them all before the
     * binding is nulled.
     */
    private val subscription: CompositeDisposable = CompositeDisposable()

    /**
     * Registered as a field initializer because result launchers must be registered before the
     * fragment is started.
     */
    private val permissionResult =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            // Permissions are checked again on every action, nothing to do here
        }

    /**
     * Reached only after a pick launched by selectImageFromGallery or selectVideoFromGallery; a
     * cancelled pick gives a null uri and does nothing.
     */
    private val selectMediaResult =
        registerForActivityResult(PickMediaContract()) { result: Uri? ->
            if (result != null) {
                // isMediaImage is set by the click handler just before launch and chooses which
                // MediaStore column is queried for the path.
                val mediaPath: String? = if (compressorViewModel.isMediaImage)
                    generateImagePath(result)
                else
                    generateVideoPath(result)
                if (mediaPath == null)
                    return@registerForActivityResult

                // The extension is taken from the last dot and keeps the dot, e.g.
                // "/dcim/clip.mp4" gives ".mp4". A path with no dot makes substring(-1) throw,
                // which lands in this catch along with any exception from getFormat, shows the
                // format error and stops.
                try {
                    ConfigurationFormat.getFormat(mediaPath.substring(mediaPath.lastIndexOf(".")))
                } catch (e: Exception) {
                    e.printStackTrace()
                    Toast.makeText(
                        context, context?.getString(R.string.formatError), Toast.LENGTH_SHORT
                    ).show()
                    return@registerForActivityResult
                }

                // Only the image bounds are read, not the pixels
                val options = BitmapFactory.Options()
                // With inJustDecodeBounds, decodeStream fills only outWidth and outHeight and
                // returns no bitmap; if the stream cannot be decoded, for example a video, both
                // stay at -1.
                options.inJustDecodeBounds = true
                // use closes the stream even when decoding fails, and also accepts a null stream
                // when the context or resolver is missing.
                context?.contentResolver?.openInputStream(result).use {
                    BitmapFactory.decodeStream(it, null, options)
                }
                // File.length() is 0 when the path cannot be read, and dividing by 1000 turns
                // 2,500,000 bytes into 2500.
                val f = File(mediaPath)
                compressorViewModel.selectedMedia = Media(
                    null,
                    f.name,
                    mediaPath,
                    f.parent ?: "",
                    0L,
                    0L,
                    f.length() / 1000,
                    0,
                    0,
                    0L,
                    options.outWidth,
                    options.outHeight,
                    mediaPath.substring(mediaPath.lastIndexOf(".")),
                    result
                )
                // Uses the same extension that was already checked in the try block above.
                compressorViewModel.configuration.format =
                    ConfigurationFormat.getFormat(mediaPath.substring(mediaPath.lastIndexOf(".")))
                compressorViewModel.configuration.imageWidth = options.outWidth
                compressorViewModel.configuration.imageHeight = options.outHeight
                // When the fragment is detached there is no activity, so neither the interstitial
                // nor the callback runs.
                activity?.let {
                    advertiser.showInterstitial(
                        it, NavigateToConfiguration(this@HomeFragment)
                    )
                }

            }
        }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root itself.
        _binding = HomeFragmentBinding.inflate(inflater, container, false)
        advertiser.checkInterstitial()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // These names let the logo, texts and background take part in shared element transitions
        // keyed by the same strings.
        ViewCompat.setTransitionName(binding.shimmerContent.logo, "homeLogo")
        ViewCompat.setTransitionName(binding.shimmerContent.description1, "homeDesc1")
        ViewCompat.setTransitionName(binding.shimmerContent.description2, "homeDesc2")
        ViewCompat.setTransitionName(binding.whiteBackground, "homeBackground")
        // Asks once when the view appears; the result is ignored, because each action checks the
        // permission again.
        if (!checkStoragePermission())
            requestStoragePermission()

        addToUnit(binding.more.throttleClicks(Throttle.Short).mainMain().subscribeKotlin(onNext = {
            showMenu(binding.more, R.menu.home_more)
        }, onError = { it.printStackTrace() }), subscription)

        // VeryLong throttling on the pick buttons stops a quick double tap from launching the
        // picker twice.
        addToUnit(
            binding.pickImage.throttleClicks(Throttle.VeryLong).mainMain().subscribe {
                // Must be set before the picker is launched, because the result callback reads it
                // to choose the path lookup.
                compressorViewModel.isMediaImage = true
                if (checkStoragePermission())
                    selectImageFromGallery()
                else
                    requestStoragePermission()
            },
            subscription
        )
        addToUnit(
            binding.pickVideo.throttleClicks(Throttle.VeryLong).mainMain().subscribe {
                compressorViewModel.isMediaImage = false
                if (checkStoragePermission())
                    selectVideoFromGallery()
                else
                    requestStoragePermission()
            },
            subscription
        )

        // History also needs storage access, so it follows the same check-or-request pattern as
        // the pick buttons.
        addToUnit(
            binding.compressHistory.throttleClicks(Throttle.VeryLong).mainMain().subscribeKotlin(
                onNext = {
                    if (checkStoragePermission())
                        navigateToHistory()
                    else
                        requestStoragePermission()
                },
                onError = { it.printStackTrace() }
            ),
            subscription
        )

        binding.ad.throttleClicks(Throttle.Short).mainMain().subscribeKotlin(onNext = {
            activity?.let {
                advertiser.showAdButtonInterstitial(it, null)
            }
        }).addToUnit(subscription)

        // take(1) means only the first ad emitted while this view exists is shown. On error the
        // shimmer is removed from the root and the hidden top content is made visible, so the area
        // is not left as a placeholder.
        val nativeAdDisposable = advertiser.nativeAdSubject.take(1).ioMain().subscribeKotlin(
            onNext = {
                populateNativeAdView(it)
            },
            onError = {
                binding.root.removeView(binding.shimmer)
                binding.topContent.root.visibility = View.VISIBLE
                it.printStackTrace()
            }
        )
        addToUnit(nativeAdDisposable, subscription)

    }

    /**
     * Slides botLayout up by its own measured height over 500 ms and fades the ad and more buttons
     * in; if the layout has not been measured yet, the height is 0 and the slide does not move.
     */
    private fun enterTransition() {
        val enterAnimator = ObjectAnimator.ofFloat(
            binding.botLayout,
            "translationY",
            -1 * binding.botLayout.height.toFloat()
        )
        enterAnimator.duration = 500L
        enterAnimator.start()
        // Added after start, but onAnimationEnd fires on a later frame, so the white background
        // still appears when the slide finishes.
        enterAnimator.addListener(object : AnimListener {
            override fun onAnimationEnd(animator: Animator) {
                binding.whiteBackground.visibility = View.VISIBLE
            }

        })
        val buttonAlpha = ObjectAnimator.ofFloat(binding.ad, "alpha", 0f, 1f)
        buttonAlpha.duration = 500L
        buttonAlpha.start()

        val moreAlpha = ObjectAnimator.ofFloat(binding.more, "alpha", 0f, 1f)
        moreAlpha.duration = 500L
        moreAlpha.start()
    }

    /**
     * Adds one language item whose click is always consumed.
     */
    override fun onCreateContextMenu(
        menu: ContextMenu, v: View, menuInfo: ContextMenu.ContextMenuInfo?
    ) {
        menu.add(R.string.optionChangeLanguage).setOnMenuItemClickListener {
            true
        }
    }

    override fun onDestroyView() {
        // Cleared before the binding is nulled so that no pending click or ad callback reaches a
        // null binding.
        subscription.clear()
        super.onDestroyView()
        _binding = null
    }

    private fun showMenu(v: View, menuRes: Int) {
        // With no context there is no popup, and every later safe call becomes a no-op.
        val popup = context?.let { PopupMenu(it, v) }
        popup?.menuInflater?.inflate(menuRes, popup.menu)

        // Returning true consumes the three known items; any other id returns false so the default
        // handling runs.
        popup?.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.optionLang -> {
                    changeLanguage()
                    return@setOnMenuItemClickListener true
                }
                R.id.optionPrivacy -> {
                    navigateToPrivacyPolicy()
                    return@setOnMenuItemClickListener true
                }
                R.id.optionRate -> {
                    navigateToRate()
                    return@setOnMenuItemClickListener true
                }
                else -> return@setOnMenuItemClickListener false
            }
        }
        popup?.show()

    }

    private fun changeLanguage() {
        // Saving a language recreates the hosting activity, which rebuilds its views and this
        // fragment.
        LangPickerDialog(
            requireContext()
        ).setSaveListener {
            activity?.recreate()
        }.show()
    }

    private fun navigateToRate() {
        // Builds the store listing address from this app's package name and hands it to any
        // activity that can view it.
        val url = "https://play.google.com/store/apps/details?id=" + requireContext()
            .applicationContext.packageName
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))

    }

    /**
     * Opens the privacy policy address supplied by RPlus; nothing happens while the fragment is
     * detached.
     */
    private fun navigateToPrivacyPolicy() {
        context?.let {
            val intent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse(RPlus.getInstance(it).privacyPolicy)
            )
            startActivity(intent)
        }
    }


    /**
     * Fills a freshly inflated ad layout from the ad's assets. Each missing asset is made
     * INVISIBLE, so it keeps its space in the layout. setNativeAd ties the ad to its view before
     * the view replaces the shimmer in topLayout, at full width and wrapped height.
     */
    private fun populateNativeAdView(nativeAd: NativeAd) {
        val inflater = binding.topLayout.context
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val adBinding = NativeAdBinding.inflate(inflater, binding.topLayout, false)

        adBinding.adHeadline.text = nativeAd.headline
        if (nativeAd.body == null) {
            adBinding.body.visibility = View.INVISIBLE
        } else {
            adBinding.body.visibility = View.VISIBLE
            adBinding.body.text = nativeAd.body
        }
        if (nativeAd.callToAction == null) {
            adBinding.callToAction.visibility = View.INVISIBLE
        } else {
            adBinding.callToAction.visibility = View.VISIBLE
            adBinding.callToAction.text = nativeAd.callToAction
            adBinding.callToAction.scaleInfinite()
        }
        if (nativeAd.icon == null) {
            adBinding.appIcon.visibility = View.INVISIBLE
        } else {
            adBinding.appIcon.setImageDrawable(
                nativeAd.icon?.drawable
            )
            adBinding.appIcon.visibility = View.VISIBLE
        }

        if (nativeAd.mediaContent == null) {
            adBinding.mediaContent.visibility = View.INVISIBLE
        } else {
            adBinding.mediaContent.visibility = View.VISIBLE
            // The safe call repeats the null check above because mediaContent is read again from
            // the ad.
            nativeAd.mediaContent?.let { mediaContent ->
                adBinding.mediaContent.setMediaContent(mediaContent)
            }
        }
        if (nativeAd.advertiser == null) {
            adBinding.advertiser.visibility = View.INVISIBLE
        } else {
            adBinding.advertiser.text = nativeAd.advertiser
            adBinding.advertiser.visibility = View.VISIBLE
        }

        adBinding.adView.setNativeAd(nativeAd)
        binding.topLayout.removeView(binding.shimmer)
        binding.topLayout.addView(adBinding.root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }


    private fun selectImageFromGallery() {
        selectMediaResult.launch("image/*")
    }

    private fun selectVideoFromGallery() {
        selectMediaResult.launch("video/*")
    }

    /**
     * Below Android Q both read and write must be granted, and from Q on only read is checked.
     * Without a context both results fall back to 0, the value of PERMISSION_GRANTED, so the check
     * returns true.
     */
    private fun checkStoragePermission(): Boolean {
        val writePermission = if (context != null) {
            ContextCompat.checkSelfPermission(
                requireContext(), WRITE_EXTERNAL_STORAGE
            )
        } else {
            0
        }

        val readPermission = if (context != null) {
            ContextCompat.checkSelfPermission(
                requireContext(), READ_EXTERNAL_STORAGE
            )
        } else {
            0
        }

        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            writePermission == PackageManager.PERMISSION_GRANTED && readPermission == PackageManager.PERMISSION_GRANTED
        } else {
            readPermission == PackageManager.PERMISSION_GRANTED
        }
    }

    private fun requestStoragePermission() {
        // Requests the same set of permissions that checkStoragePermission tests for this SDK
        // level.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q)
            permissionResult.launch(arrayOf(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE))
        else
            permissionResult.launch(arrayOf(READ_EXTERNAL_STORAGE))
    }

    /**
     * Uses the nav graph action from home to configuration, so it needs the fragment to be hosted
     * by a NavController.
     */
    fun navigateToConfiguration() {
        findNavController().navigate(R.id.actionHomeConfiguration)
    }

    private fun navigateToHistory() {
        // Maps whiteBackground to "pickerBackground" so the history screen can animate it as a
        // shared element.
        val extras = FragmentNavigatorExtras(binding.whiteBackground to "pickerBackground")
        findNavController().navigate(R.id.actionHomeHistory, null, null, extras)
    }

    // Falls back to the uri path when the media store has no file path
    private fun generateImagePath(uri: Uri): String? {

        // Reads only the DATA column of the first row. A missing column makes
        // getColumnIndexOrThrow throw, and the cursor is closed only when no exception is raised.
        var filePath: String? = null
        val cursor = context?.contentResolver?.query(uri, arrayOf(
            MediaStore.Images.Media.DATA), null, null, null)
        if(cursor != null)
        {
            if (cursor.moveToFirst()) {
                val columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
                filePath = cursor.getString(columnIndex)

            }
            cursor.close()
        }
        // Returns null only when both the MediaStore lookup and uri.path give nothing.
        return filePath ?: uri.path

    }

    /**
     * Same lookup as generateImagePath but against the video DATA column, with the same fallback
     * to uri.path when the query finds no row.
     */
    private fun generateVideoPath(uri: Uri): String? {

        var filePath: String? = null
        val cursor = context?.contentResolver?.query(uri, arrayOf(
            MediaStore.Video.Media.DATA), null, null, null)
        if(cursor != null){
            if (cursor.moveToFirst()) {
                val columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA)
                filePath = cursor.getString(columnIndex)
            }
            cursor.close()
        }
        return filePath ?: uri.path

    }

}
