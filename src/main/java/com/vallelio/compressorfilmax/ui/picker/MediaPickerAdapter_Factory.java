/*
 * Builds MediaPickerAdapter objects around a DiffUtil.ItemCallback for Media. get fetches the
 * callback from its provider and passes it to newInstance, which calls the adapter's constructor;
 * create wraps a provider in a new factory.
 */
package com.vallelio.compressorfilmax.ui.picker;

import androidx.recyclerview.widget.DiffUtil;

import com.vallelio.compressorfilmax.simple.Media;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MediaPickerAdapter_Factory implements Factory<MediaPickerAdapter> {
  private final Provider<DiffUtil.ItemCallback<Media>> diffUtilProvider;

  public MediaPickerAdapter_Factory(Provider<DiffUtil.ItemCallback<Media>> diffUtilProvider) {
    this.diffUtilProvider = diffUtilProvider;
  }

  @Override
  public MediaPickerAdapter get() {
    // A new adapter is built on each call, and the callback it gets is whatever the provider
    // returns at that moment.
    return newInstance(diffUtilProvider.get());
  }

  public static MediaPickerAdapter_Factory create(
      Provider<DiffUtil.ItemCallback<Media>> diffUtilProvider) {
    return new MediaPickerAdapter_Factory(diffUtilProvider);
  }

  public static MediaPickerAdapter newInstance(DiffUtil.ItemCallback<Media> diffUtil) {
    return new MediaPickerAdapter(diffUtil);
  }
}
