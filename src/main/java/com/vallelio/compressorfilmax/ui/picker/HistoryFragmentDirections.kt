/*
 * Builds the NavDirections for the history viewer action, pairing its action id with a media path
 * and an image flag.
 */
package com.vallelio.compressorfilmax.ui.picker

import android.os.Bundle
import androidx.navigation.NavDirections
import com.vallelio.compressorfilmax.R

class HistoryFragmentDirections private constructor() {
  private data class ActionHistoryViewer(
    val mediaPath: String,
    val isImage: Boolean
  ) : NavDirections {
    override fun getActionId(): Int = R.id.actionHistoryViewer

    override fun getArguments(): Bundle {
        val result = Bundle()
        // A receiver must use these key names to read the two values back from the bundle.
        result.putString("mediaPath", this.mediaPath)
        result.putBoolean("isImage", this.isImage)
        return result
      }
  }

  companion object {
    fun actionHistoryViewer(mediaPath: String, isImage: Boolean): NavDirections =
        ActionHistoryViewer(mediaPath, isImage)
  }
}
