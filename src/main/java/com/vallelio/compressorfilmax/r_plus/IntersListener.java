/*
 * Declares one no-argument callback, onInterstitialDismissedOrNotReady, for implementers.
 */
package com.vallelio.compressorfilmax.r_plus;

public interface IntersListener {
    void onInterstitialDismissedOrNotReady();
}
