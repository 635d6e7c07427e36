/*
 * Declares the method through which the component injects a HistoryFragment instance.
 */
package com.vallelio.compressorfilmax.ui.picker;

public interface HistoryFragment_GeneratedInjector {
  void injectHistoryFragment(HistoryFragment historyFragment);
}
