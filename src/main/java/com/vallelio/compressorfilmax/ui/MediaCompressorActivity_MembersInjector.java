/*
 * Sets the advertiser field of a MediaCompressorActivity. injectMembers asks the stored provider
 * for an Advertiser on every call and passes it to the static injectAdvertiser, which callers can
 * also use directly to set the field alone.
 */
package com.vallelio.compressorfilmax.ui;

import com.vallelio.compressorfilmax.r_plus.Advertiser;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MediaCompressorActivity_MembersInjector implements MembersInjector<MediaCompressorActivity> {
  private final Provider<Advertiser> advertiserProvider;

  public MediaCompressorActivity_MembersInjector(Provider<Advertiser> advertiserProvider) {
    this.advertiserProvider = advertiserProvider;
  }

  public static MembersInjector<MediaCompressorActivity> create(
      Provider<Advertiser> advertiserProvider) {
    return new MediaCompressorActivity_MembersInjector(advertiserProvider);
  }

  @Override
  public void injectMembers(MediaCompressorActivity instance) {
    injectAdvertiser(instance, advertiserProvider.get());
  }

  public static void injectAdvertiser(MediaCompressorActivity instance, Advertiser advertiser) {
    // This writes the field directly, so the field must not be private, and a null argument is
    // stored as it is.
    instance.advertiser = advertiser;
  }
}
