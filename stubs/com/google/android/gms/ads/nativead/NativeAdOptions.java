// Stand-in for Google Mobile Ads (AdMob): no ad service here, so it behaves like the SDK when no ad is available.
package com.google.android.gms.ads.nativead;

public class NativeAdOptions {
    private NativeAdOptions() {
    }

    public static class Builder {
        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
