/*
 * Declares the method through which the component injects a HomeFragment instance.
 */
package com.vallelio.compressorfilmax.ui.home;

public interface HomeFragment_GeneratedInjector {
  void injectHomeFragment(HomeFragment homeFragment);
}
