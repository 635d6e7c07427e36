// Stand-in for AppBrain (ad SDK): no ad service here, so nothing is ever shown.
package com.appbrain;

import android.content.Context;

public class InterstitialBuilder {
    private AdId adId;

    private InterstitialBuilder() {
    }

    public static InterstitialBuilder create() {
        return new InterstitialBuilder();
    }

    public InterstitialBuilder setAdId(AdId adId) {
        this.adId = adId;
        return this;
    }

    // Returns whether an interstitial was shown: never, as there is no ad service.
    public boolean show(Context context) {
        return false;
    }
}
