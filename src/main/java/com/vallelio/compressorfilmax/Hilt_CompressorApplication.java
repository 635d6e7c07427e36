package com.vallelio.compressorfilmax;

import android.app.Application;
import androidx.annotation.CallSuper;
import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;
import java.lang.Object;
import java.lang.Override;

/**
 * A generated base class to be extended by the @dagger.hilt.android.HiltAndroidApp annotated class. If using the Gradle plugin, this is swapped as the base class via bytecode transformation.
 */
public abstract class Hilt_CompressorApplication extends Application implements GeneratedComponentManagerHolder {
  /**
   * The singleton component is built lazily, on the first generatedComponent() call, and the
   * manager keeps that one for the life of the process.
   */
  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      // Passing this application makes bindings for the application context resolve to this
      // instance.
      return DaggerCompressorApplication_HiltComponents_SingletonC.builder()
          .applicationContextModule(new ApplicationContextModule(Hilt_CompressorApplication.this))
          .build();
    }
  });

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  @CallSuper
  @Override
  public void onCreate() {
    // This is a known unsafe cast, but is safe in the only correct use case:
    // CompressorApplication extends Hilt_CompressorApplication
    ((CompressorApplication_GeneratedInjector) generatedComponent()).injectCompressorApplication(UnsafeCasts.<CompressorApplication>unsafeCast(this));
    // Injection runs before Application.onCreate, so the subclass's fields are set once its
    // super.onCreate() call returns.
    super.onCreate();
  }
}
