package com.vallelio.compressorfilmax.ui.home

// Navigates the home fragment to the configuration screen when invoked.
internal class HomeFragmentSelectMediaResultClosure1x1x1x1x1(private val fragment: HomeFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.navigateToConfiguration()
    }
}
