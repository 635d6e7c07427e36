/*
 * Fills a SplashFragment's advertiser and ipChecker fields from two Dagger providers, following
 * the MembersInjector contract. Both providers are stored at construction, through the constructor
 * or create. Each injectMembers call then asks each provider for a value and writes it through the
 * matching static setter. The setters can also be called directly with instances the caller
 * already has.
 */
package com.vallelio.compressorfilmax.ui.splash;

import com.vallelio.compressorfilmax.language.IPChecker;
import com.vallelio.compressorfilmax.r_plus.Advertiser;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class SplashFragment_MembersInjector implements MembersInjector<SplashFragment> {
  private final Provider<Advertiser> advertiserProvider;

  private final Provider<IPChecker> ipCheckerProvider;

  public SplashFragment_MembersInjector(Provider<Advertiser> advertiserProvider,
      Provider<IPChecker> ipCheckerProvider) {
    this.advertiserProvider = advertiserProvider;
    this.ipCheckerProvider = ipCheckerProvider;
  }

  public static MembersInjector<SplashFragment> create(Provider<Advertiser> advertiserProvider,
      Provider<IPChecker> ipCheckerProvider) {
    return new SplashFragment_MembersInjector(advertiserProvider, ipCheckerProvider);
  }

  @Override
  public void injectMembers(SplashFragment instance) {
    // The Advertiser is fetched and assigned before the IPChecker; if a get() throws, the fields
    // after it stay unset.
    injectAdvertiser(instance, advertiserProvider.get());
    injectIpChecker(instance, ipCheckerProvider.get());
  }

  public static void injectAdvertiser(SplashFragment instance, Advertiser advertiser) {
    instance.advertiser = advertiser;
  }

  public static void injectIpChecker(SplashFragment instance, IPChecker ipChecker) {
    // The direct field write only compiles if ipChecker is visible from this package, so it cannot
    // be private.
    instance.ipChecker = ipChecker;
  }
}
