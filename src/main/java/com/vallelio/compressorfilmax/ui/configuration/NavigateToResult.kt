/*
 * Navigates a configuration fragment to the result screen when invoked, usable wherever a
 * no-argument callback is expected.
 */
package com.vallelio.compressorfilmax.ui.configuration

import androidx.navigation.fragment.findNavController
import com.vallelio.compressorfilmax.R

internal class NavigateToResult(private val fragment: ConfigurationFragment) : () -> Unit {
    override fun invoke() {
        fragment.findNavController().navigate(R.id.actionConfigurationResult)
    }
}
