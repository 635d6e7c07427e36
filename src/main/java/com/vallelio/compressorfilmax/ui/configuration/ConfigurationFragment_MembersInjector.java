/*
 * Gives a ConfigurationFragment its Advertiser. injectMembers gets a new value from the stored
 * provider on each call and assigns it through the static injectAdvertiser, which can also be
 * called on its own without a provider.
 */
package com.vallelio.compressorfilmax.ui.configuration;

import com.vallelio.compressorfilmax.r_plus.Advertiser;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConfigurationFragment_MembersInjector implements MembersInjector<ConfigurationFragment> {
  private final Provider<Advertiser> advertiserProvider;

  public ConfigurationFragment_MembersInjector(Provider<Advertiser> advertiserProvider) {
    this.advertiserProvider = advertiserProvider;
  }

  public static MembersInjector<ConfigurationFragment> create(
      Provider<Advertiser> advertiserProvider) {
    return new ConfigurationFragment_MembersInjector(advertiserProvider);
  }

  @Override
  public void injectMembers(ConfigurationFragment instance) {
    injectAdvertiser(instance, advertiserProvider.get());
  }

  public static void injectAdvertiser(ConfigurationFragment instance, Advertiser advertiser) {
    // This is a plain field assignment, so the field must stay visible to this package; a null
    // value is stored without a check.
    instance.advertiser = advertiser;
  }
}
