/*
 * Declares the method through which the component injects a ConfigurationFragment instance.
 */
package com.vallelio.compressorfilmax.ui.configuration;

public interface ConfigurationFragment_GeneratedInjector {
  void injectConfigurationFragment(ConfigurationFragment configurationFragment);
}
