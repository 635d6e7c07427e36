/*
 * Fills a ResultFragment's advertiser field with an Advertiser taken from a Provider, following
 * Dagger's MembersInjector contract. The provider is stored when the injector is built, either by
 * the constructor or by the static create. Each injectMembers call asks the provider for a value
 * and passes it to the static injectAdvertiser, which does the field write.
 */
package com.vallelio.compressorfilmax.ui.result;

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
public final class ResultFragment_MembersInjector implements MembersInjector<ResultFragment> {
  private final Provider<Advertiser> advertiserProvider;

  public ResultFragment_MembersInjector(Provider<Advertiser> advertiserProvider) {
    this.advertiserProvider = advertiserProvider;
  }

  public static MembersInjector<ResultFragment> create(
      Provider<Advertiser> advertiserProvider) {
    return new ResultFragment_MembersInjector(advertiserProvider);
  }

  @Override
  public void injectMembers(ResultFragment instance) {
    // A new get() happens on every injection, so whether fragments share one Advertiser depends on
    // the provider.
    injectAdvertiser(instance, advertiserProvider.get());
  }

  public static void injectAdvertiser(ResultFragment instance, Advertiser advertiser) {
    instance.advertiser = advertiser;
  }
}
