// Stand-in for Google Mobile Ads (AdMob): no ad service here, so it behaves like the SDK when no ad is available.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
