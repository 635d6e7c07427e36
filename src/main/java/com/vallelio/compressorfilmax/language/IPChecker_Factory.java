/*
 * Dagger factory that builds IPChecker objects. Each get() pulls a RequestQueue from the provider
 * and constructs a new IPChecker, so nothing is cached between calls.
 */
package com.vallelio.compressorfilmax.language;

import com.android.volley.RequestQueue;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IPChecker_Factory implements Factory<IPChecker> {
  private final Provider<RequestQueue> requestQueueProvider;

  public IPChecker_Factory(Provider<RequestQueue> requestQueueProvider) {
    this.requestQueueProvider = requestQueueProvider;
  }

  @Override
  public IPChecker get() {
    // The provider is asked again on every call, so whether calls share a queue depends on how
    // that provider is bound.
    return newInstance(requestQueueProvider.get());
  }

  public static IPChecker_Factory create(Provider<RequestQueue> requestQueueProvider) {
    return new IPChecker_Factory(requestQueueProvider);
  }

  public static IPChecker newInstance(RequestQueue requestQueue) {
    return new IPChecker(requestQueue);
  }
}
