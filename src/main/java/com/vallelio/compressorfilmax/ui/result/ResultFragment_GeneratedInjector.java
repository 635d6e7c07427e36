/*
 * Declares one void method that receives a ResultFragment to be injected.
 */
package com.vallelio.compressorfilmax.ui.result;

public interface ResultFragment_GeneratedInjector {
  void injectResultFragment(ResultFragment resultFragment);
}
