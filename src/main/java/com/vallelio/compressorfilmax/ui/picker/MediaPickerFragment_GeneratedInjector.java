/*
 * Declares the method through which the component injects a MediaPickerFragment instance.
 */
package com.vallelio.compressorfilmax.ui.picker;

public interface MediaPickerFragment_GeneratedInjector {
  void injectMediaPickerFragment(MediaPickerFragment mediaPickerFragment);
}
