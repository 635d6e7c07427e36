/*
 * Declares the method through which the component injects a RateDialog instance.
 */
package com.vallelio.compressorfilmax.ui.dialog;

public interface RateDialog_GeneratedInjector {
  void injectRateDialog(RateDialog rateDialog);
}
