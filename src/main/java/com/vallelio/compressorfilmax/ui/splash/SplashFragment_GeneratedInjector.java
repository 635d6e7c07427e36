/*
 * Declares one void method that receives a SplashFragment to be injected.
 */
package com.vallelio.compressorfilmax.ui.splash;

public interface SplashFragment_GeneratedInjector {
  void injectSplashFragment(SplashFragment splashFragment);
}
