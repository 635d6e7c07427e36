/*
 * Exposes KeyModule's view model key as a Factory. get and the static provide both return the
 * string from KeyModule.provide, and create hands out one shared instance held in InstanceHolder.
 */
package com.vallelio.compressorfilmax.ui;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MediaCompressorViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MediaCompressorViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // If the module method returns null, this throws instead of passing the null on.
    return Preconditions.checkNotNullFromProvides(MediaCompressorViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The JVM initializes this holder the first time create runs, so the single instance is created
   * lazily and safely across threads.
   */
  private static final class InstanceHolder {
    private static final MediaCompressorViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MediaCompressorViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
