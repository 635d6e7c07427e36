/*
 * Dagger factory that creates a new Advertiser from the Context supplied by the provider on each
 * get(); create and newInstance let generated code build the factory or the object directly.
 */
package com.vallelio.compressorfilmax.r_plus;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Advertiser_Factory implements Factory<Advertiser> {
  private final Provider<Context> contextProvider;

  public Advertiser_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Advertiser get() {
    return newInstance(contextProvider.get());
  }

  public static Advertiser_Factory create(Provider<Context> contextProvider) {
    return new Advertiser_Factory(contextProvider);
  }

  public static Advertiser newInstance(Context context) {
    return new Advertiser(context);
  }
}
