/*
 * Supplies the DiffUtil item callback for Media items by delegating each get call to the
 * provideDiffUtil method on MediaPickerModule's INSTANCE. The factory has no state, so create
 * always returns one shared instance.
 */
package com.vallelio.compressorfilmax.di;

import androidx.recyclerview.widget.DiffUtil;

import com.vallelio.compressorfilmax.simple.Media;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MediaPickerModule_ProvideDiffUtilFactory implements Factory<DiffUtil.ItemCallback<Media>> {
  @Override
  public DiffUtil.ItemCallback<Media> get() {
    return provideDiffUtil();
  }

  public static MediaPickerModule_ProvideDiffUtilFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DiffUtil.ItemCallback<Media> provideDiffUtil() {
    // Throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(MediaPickerModule.INSTANCE.provideDiffUtil());
  }

  /**
   * The holder class is initialized on first use of create, which builds the shared factory
   * lazily.
   */
  private static final class InstanceHolder {
    private static final MediaPickerModule_ProvideDiffUtilFactory INSTANCE = new MediaPickerModule_ProvideDiffUtilFactory();
  }
}
