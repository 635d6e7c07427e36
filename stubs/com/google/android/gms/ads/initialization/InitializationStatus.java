// Stand-in for Google Mobile Ads (AdMob): no ad service here, so it behaves like the SDK when no ad is available.
// The status handed to OnInitializationCompleteListener; carries nothing.
package com.google.android.gms.ads.initialization;

public final class InitializationStatus {
}
