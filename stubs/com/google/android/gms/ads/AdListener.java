// Stand-in for Google Mobile Ads (AdMob): no ad service here, so it behaves like the SDK when no ad is available.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
