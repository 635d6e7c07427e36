/*
 * Declares the method through which the component injects a MediaCompressorActivity instance.
 */
package com.vallelio.compressorfilmax.ui;

public interface MediaCompressorActivity_GeneratedInjector {
  void injectMediaCompressorActivity(MediaCompressorActivity mediaCompressorActivity);
}
