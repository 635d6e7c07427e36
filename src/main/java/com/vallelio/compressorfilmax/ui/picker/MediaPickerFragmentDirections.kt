/*
 * Provides the argument-free NavDirections for the picker-to-configuration action, which carries
 * only its action id.
 */
package com.vallelio.compressorfilmax.ui.picker

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.vallelio.compressorfilmax.R

class MediaPickerFragmentDirections private constructor() {
  companion object {
    fun actionPickerConfiguration(): NavDirections =
        ActionOnlyNavDirections(R.id.actionPickerConfiguration)
  }
}
