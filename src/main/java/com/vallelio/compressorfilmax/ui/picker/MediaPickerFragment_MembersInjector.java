/*
 * Sets the mediaPickerAdapter field of a MediaPickerFragment. injectMembers fetches an adapter
 * from the stored provider and hands it to the static injectMediaPickerAdapter. Unlike the other
 * fragment injectors here, this one injects no Advertiser.
 */
package com.vallelio.compressorfilmax.ui.picker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MediaPickerFragment_MembersInjector implements MembersInjector<MediaPickerFragment> {
  private final Provider<MediaPickerAdapter> mediaPickerAdapterProvider;

  public MediaPickerFragment_MembersInjector(
      Provider<MediaPickerAdapter> mediaPickerAdapterProvider) {
    this.mediaPickerAdapterProvider = mediaPickerAdapterProvider;
  }

  public static MembersInjector<MediaPickerFragment> create(
      Provider<MediaPickerAdapter> mediaPickerAdapterProvider) {
    return new MediaPickerFragment_MembersInjector(mediaPickerAdapterProvider);
  }

  @Override
  public void injectMembers(MediaPickerFragment instance) {
    injectMediaPickerAdapter(instance, mediaPickerAdapterProvider.get());
  }

  public static void injectMediaPickerAdapter(MediaPickerFragment instance,
      MediaPickerAdapter mediaPickerAdapter) {
    // This assigns the field directly, so the field must stay visible to this package, and a null
    // adapter is stored without a check.
    instance.mediaPickerAdapter = mediaPickerAdapter;
  }
}
