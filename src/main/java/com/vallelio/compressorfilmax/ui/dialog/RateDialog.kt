/*
 * Shows a rating prompt as a dialog fragment with an ad banner placed in its layout by the
 * injected Advertiser. Any change to the rating bar records a shown flag in private shared
 * preferences, then closes the dialog. A rating of 5 also opens the app's store listing; any lower
 * rating shows a thank-you toast instead. The view binding exists only between onCreateView and
 * onDestroyView.
 */
package com.vallelio.compressorfilmax.ui.dialog

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.vallelio.compressorfilmax.R
import com.vallelio.compressorfilmax.databinding.RateDialogBinding
import com.vallelio.compressorfilmax.r_plus.Advertiser
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.rxjava3.disposables.CompositeDisposable
import javax.inject.Inject

@AndroidEntryPoint
class RateDialog : Hilt_RateDialog() {
    companion object {
        const val TAG = "RateDialogTAG"
        /**
         * Name of the private preferences file; the rating listener writes RateShownKey into it.
         */
        const val RateSharedName = "RateSharedPreferences"
        const val RateShownKey = "RateShown"
        const val RateCountKey = "RateCount"
    }

    private var _binding: RateDialogBinding? = null
    private val subscription = CompositeDisposable()

    /**
     * Non-null access to _binding, valid only while the view exists; before onCreateView or after
     * onDestroyView the !! throws.
     */
    private val binding: RateDialogBinding
        get() = _binding!!

    @Inject
    lateinit var advertiser: Advertiser

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = RateDialogBinding.inflate(inflater, container, false)
        // A transparent window background replaces the default dialog frame, so only the layout's
        // own drawing shows.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        advertiser.checkRateBanner(binding.adContainer)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.ratingBar.setOnRatingBarChangeListener { _, rating, _ ->
            context?.let {
                val sharedPref: SharedPreferences =
                    it.getSharedPreferences(RateSharedName, Context.MODE_PRIVATE)
                // The flag is written on every rating change, before the branch below, so both
                // outcomes record it; apply() saves in the background without blocking the click.
                with(sharedPref.edit()) {
                    putBoolean(RateShownKey, true)
                    apply()
                }
            }
            // Only a full 5.0 goes to the store, so a rating of 4.5 takes the toast branch.
            if (rating >= 5.0f) {
                dismiss()
                // The URL carries the application's package name, so it opens this app's own
                // listing.
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=${requireContext().applicationContext.packageName}")
                    )
                )
            } else {
                // If the fragment has no context, this branch neither dismisses the dialog nor
                // shows a toast.
                context?.let {
                    dismiss()
                    Toast.makeText(it, getString(R.string.rate_thanks), Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    override fun onDestroyView() {
        subscription.clear()
        super.onDestroyView()
        // Cleared after super so that any later use of binding fails instead of holding a
        // destroyed view.
        _binding = null
    }
}
