/*
 * Supplies a Volley RequestQueue by reading a Context from the injected provider and passing it to
 * provideRequestQueue on VolleyModule's INSTANCE. create builds a new factory on each call, each
 * one holding its own provider.
 */
package com.vallelio.compressorfilmax.di;

import android.content.Context;

import com.android.volley.RequestQueue;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VolleyModule_ProvideRequestQueueFactory implements Factory<RequestQueue> {
  private final Provider<Context> contextProvider;

  public VolleyModule_ProvideRequestQueueFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public RequestQueue get() {
    // The context is read from the provider again on every get call, and the module is called each
    // time.
    return provideRequestQueue(contextProvider.get());
  }

  public static VolleyModule_ProvideRequestQueueFactory create(Provider<Context> contextProvider) {
    return new VolleyModule_ProvideRequestQueueFactory(contextProvider);
  }

  public static RequestQueue provideRequestQueue(Context context) {
    // Throws NullPointerException if the module returns null instead of a queue.
    return Preconditions.checkNotNullFromProvides(VolleyModule.INSTANCE.provideRequestQueue(context));
  }
}
