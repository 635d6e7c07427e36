/*
 * Supplies a HomeFragment with its Advertiser. On each injectMembers call, the stored provider is
 * asked for an instance, and the static injectAdvertiser assigns it to the fragment's field.
 */
package com.vallelio.compressorfilmax.ui.home;

import com.vallelio.compressorfilmax.r_plus.Advertiser;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeFragment_MembersInjector implements MembersInjector<HomeFragment> {
  private final Provider<Advertiser> advertiserProvider;

  public HomeFragment_MembersInjector(Provider<Advertiser> advertiserProvider) {
    this.advertiserProvider = advertiserProvider;
  }

  public static MembersInjector<HomeFragment> create(Provider<Advertiser> advertiserProvider) {
    return new HomeFragment_MembersInjector(advertiserProvider);
  }

  @Override
  public void injectMembers(HomeFragment instance) {
    injectAdvertiser(instance, advertiserProvider.get());
  }

  public static void injectAdvertiser(HomeFragment instance, Advertiser advertiser) {
    // This is a direct field write, so the field must stay non-private, and any value passed in,
    // null included, replaces the current one.
    instance.advertiser = advertiser;
  }
}
