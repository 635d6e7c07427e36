/*
 * Lets a fragment build view models with its host activity's default factory; invoking it before
 * the fragment is attached throws.
 */
package com.vallelio.compressorfilmax.ui.configuration

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProducer(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
