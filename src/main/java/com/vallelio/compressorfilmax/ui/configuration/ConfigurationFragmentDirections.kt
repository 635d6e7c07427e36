/*
 * Builds navigation directions for leaving the configuration screen: a plain action to the result
 * screen, or a viewer action that carries the media path and image flag as arguments.
 */
package com.vallelio.compressorfilmax.ui.configuration

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.vallelio.compressorfilmax.R

class ConfigurationFragmentDirections private constructor() {
  private data class ActionConfigurationViewer(
    public val mediaPath: String,
    public val isImage: Boolean
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.actionConfigurationViewer

    /**
     * The keys "mediaPath" and "isImage" must match what the viewer destination reads, and each
     * call builds a new Bundle.
     */
    public override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("mediaPath", this.mediaPath)
        result.putBoolean("isImage", this.isImage)
        return result
      }
  }

  public companion object {
    public fun actionConfigurationResult(): NavDirections =
        ActionOnlyNavDirections(R.id.actionConfigurationResult)

    public fun actionConfigurationViewer(mediaPath: String, isImage: Boolean): NavDirections =
        ActionConfigurationViewer(mediaPath, isImage)
  }
}
