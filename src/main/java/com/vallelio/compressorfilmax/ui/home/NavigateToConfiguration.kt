package com.vallelio.compressorfilmax.ui.home

// Navigates the home fragment to the configuration screen when invoked.
internal class NavigateToConfiguration(private val fragment: HomeFragment) : Function0<Unit> {
    override fun invoke() {
        // Routing lives in HomeFragment. This class only adapts it to a Function0.
        fragment.navigateToConfiguration()
    }
}
