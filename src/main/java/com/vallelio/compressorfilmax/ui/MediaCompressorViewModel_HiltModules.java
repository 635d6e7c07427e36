/*
 * Registers MediaCompressorViewModel with Hilt's view model map. BindsModule adds the view model
 * to the map under its fully qualified class name, and KeyModule adds the same name to the key
 * set, so the two strings must stay identical.
 */
package com.vallelio.compressorfilmax.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MediaCompressorViewModel_HiltModules {
  private MediaCompressorViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.vallelio.compressorfilmax.ui.MediaCompressorViewModel")
    public abstract ViewModel binds(MediaCompressorViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // This must match the StringKey on BindsModule.binds, or the key set and the map entry will
      // name different entries.
      return "com.vallelio.compressorfilmax.ui.MediaCompressorViewModel";
    }
  }
}
