/*
 * Declares one void method that receives a MediaViewFragment to be injected.
 */
package com.vallelio.compressorfilmax.ui.viewer;

public interface MediaViewFragment_GeneratedInjector {
  void injectMediaViewFragment(MediaViewFragment mediaViewFragment);
}
