/*
 * Fills two fields of a HistoryFragment, the advertiser and the media picker adapter, from
 * separate providers. injectMembers sets the advertiser first and the adapter second, and each
 * static setter can also be called alone to inject just one field.
 */
package com.vallelio.compressorfilmax.ui.picker;

import com.vallelio.compressorfilmax.r_plus.Advertiser;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HistoryFragment_MembersInjector implements MembersInjector<HistoryFragment> {
  private final Provider<Advertiser> advertiserProvider;

  private final Provider<MediaPickerAdapter> mediaPickerAdapterProvider;

  public HistoryFragment_MembersInjector(Provider<Advertiser> advertiserProvider,
      Provider<MediaPickerAdapter> mediaPickerAdapterProvider) {
    this.advertiserProvider = advertiserProvider;
    this.mediaPickerAdapterProvider = mediaPickerAdapterProvider;
  }

  public static MembersInjector<HistoryFragment> create(Provider<Advertiser> advertiserProvider,
        Provider<MediaPickerAdapter> mediaPickerAdapterProvider) {
    return new HistoryFragment_MembersInjector(advertiserProvider, mediaPickerAdapterProvider);
  }

  @Override
  public void injectMembers(HistoryFragment instance) {
    injectAdvertiser(instance, advertiserProvider.get());
    // The adapter provider is asked again on every injection, so whether fragments share one
    // adapter depends on how that provider is scoped.
    injectMediaPickerAdapter(instance, mediaPickerAdapterProvider.get());
  }

  public static void injectAdvertiser(HistoryFragment instance, Advertiser advertiser) {
    instance.advertiser = advertiser;
  }

  public static void injectMediaPickerAdapter(HistoryFragment instance,
      MediaPickerAdapter mediaPickerAdapter) {
    // Like the advertiser setter, this writes the field directly, so the field must not be
    // private.
    instance.mediaPickerAdapter = mediaPickerAdapter;
  }
}
