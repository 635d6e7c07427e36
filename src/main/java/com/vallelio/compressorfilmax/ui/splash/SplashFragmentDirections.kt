/*
 * Provides the NavDirections for the splash-to-home action, which carries no arguments.
 */
package com.vallelio.compressorfilmax.ui.splash

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.vallelio.compressorfilmax.R

class SplashFragmentDirections private constructor() {
  companion object {
    fun actionSplashHome(): NavDirections =
        ActionOnlyNavDirections(R.id.actionSplashHome)
  }
}
