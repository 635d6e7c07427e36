/*
 * Builds MediaCompressorViewModel objects from a Context. get fetches a Context from the provider
 * each time and passes it to newInstance, which calls the view model's constructor; create only
 * wraps a provider in a new factory.
 */
package com.vallelio.compressorfilmax.ui;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MediaCompressorViewModel_Factory implements Factory<MediaCompressorViewModel> {
  private final Provider<Context> contextProvider;

  public MediaCompressorViewModel_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public MediaCompressorViewModel get() {
    // Every call builds a new view model, and nothing is cached here, so reuse is up to the
    // caller.
    return newInstance(contextProvider.get());
  }

  public static MediaCompressorViewModel_Factory create(Provider<Context> contextProvider) {
    return new MediaCompressorViewModel_Factory(contextProvider);
  }

  public static MediaCompressorViewModel newInstance(Context context) {
    return new MediaCompressorViewModel(context);
  }
}
