/*
 * Carries the media path and image flag for the viewer screen, converting them to and from a
 * Bundle under the keys mediaPath and isImage.
 */
package com.vallelio.compressorfilmax.ui.viewer

import android.os.Bundle
import androidx.navigation.NavArgs

data class MediaViewFragmentArgs(
  val mediaPath: String,
  val isImage: Boolean
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("mediaPath", this.mediaPath)
    result.putBoolean("isImage", this.isImage)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): MediaViewFragmentArgs {
      // Lets the bundle resolve classes with this class's loader before values are read.
      bundle.classLoader = MediaViewFragmentArgs::class.java.classLoader
      // mediaPath must be present and non-null; a missing key or a null value throws
      // IllegalArgumentException.
      val __mediaPath : String?
      if (bundle.containsKey("mediaPath")) {
        __mediaPath = bundle.getString("mediaPath")
        if (__mediaPath == null) {
          throw IllegalArgumentException("Argument \"mediaPath\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"mediaPath\" is missing and does not have an android:defaultValue")
      }
      val __isImage : Boolean
      // getBoolean returns false for an absent key, so the key is checked first to reject a
      // missing isImage.
      if (bundle.containsKey("isImage")) {
        __isImage = bundle.getBoolean("isImage")
      } else {
        throw IllegalArgumentException("Required argument \"isImage\" is missing and does not have an android:defaultValue")
      }
      return MediaViewFragmentArgs(__mediaPath, __isImage)
    }
  }
}
