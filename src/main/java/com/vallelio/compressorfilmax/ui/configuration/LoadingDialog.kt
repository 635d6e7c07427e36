/*
 * Shows a blocking progress dialog with a transparent window background; updateProgress makes the
 * percentage text and the cancel button visible, and cancel runs the optional callback before
 * dismissing.
 */
package com.vallelio.compressorfilmax.ui.configuration

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.vallelio.compressorfilmax.databinding.CompressLoadingBinding
import io.reactivex.rxjava3.disposables.CompositeDisposable

class LoadingDialog(val cancelClicked: (() -> Unit)? = null) : DialogFragment() {
    private var _binding: CompressLoadingBinding? = null
    /**
     * This is valid only between onCreateView and onDestroyView; reading it outside that span
     * throws a NullPointerException.
     */
    private val binding get() = _binding!!
    private val subscription = CompositeDisposable()

    companion object {
        const val TAG = "CompressLoadingDialog"
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = CompressLoadingBinding.inflate(inflater, container, false)
        dialog?.window?.also {
            it.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        }
        // Back presses and outside touches cannot dismiss it, so users close it through the cancel
        // button.
        isCancelable = false
        binding.cancel.setOnClickListener {
            cancelClicked?.invoke()
            dismiss()
        }
        return binding.root
    }

    /**
     * This must be called while the view exists, because binding throws otherwise; a value of 42
     * shows as "42 %".
     */
    fun updateProgress(progress: Int){
        binding.progress.visibility = View.VISIBLE
        binding.progress.text = "$progress %"
        binding.cancel.visibility = View.VISIBLE
    }

    override fun onDestroyView() {
        this.subscription.clear()
        super.onDestroyView()
        _binding = null
    }
}
