package com.vallelio.compressorfilmax.ui.configuration

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ConfigurationFragmentSpecialInlinedActivityViewModelsDefaultClosure2(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
