/*
 * Gives a RateDialog its Advertiser. injectMembers gets an Advertiser from the stored provider and
 * passes it to the static injectAdvertiser; create just builds an injector around that provider.
 */
package com.vallelio.compressorfilmax.ui.dialog;

import com.vallelio.compressorfilmax.r_plus.Advertiser;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RateDialog_MembersInjector implements MembersInjector<RateDialog> {
  private final Provider<Advertiser> advertiserProvider;

  public RateDialog_MembersInjector(Provider<Advertiser> advertiserProvider) {
    this.advertiserProvider = advertiserProvider;
  }

  public static MembersInjector<RateDialog> create(Provider<Advertiser> advertiserProvider) {
    return new RateDialog_MembersInjector(advertiserProvider);
  }

  @Override
  public void injectMembers(RateDialog instance) {
    injectAdvertiser(instance, advertiserProvider.get());
  }

  public static void injectAdvertiser(RateDialog instance, Advertiser advertiser) {
    // This writes the field directly, so RateDialog must not make the field private, and nothing
    // is checked for null.
    instance.advertiser = advertiser;
  }
}
