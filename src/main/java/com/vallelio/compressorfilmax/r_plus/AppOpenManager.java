/*
 * Keeps one preloaded app-open ad and tracks the started or resumed activity as the place to show
 * it. initAppOpen must come first: it registers the lifecycle callbacks once and calls fetchAd,
 * which loads only when RPlus allows AdMob and no load or ad is pending. showAdIfAvailable uses
 * the stored ad once and calls the listener when the ad is dismissed, fails to show, or is
 * missing.
 */
package com.vallelio.compressorfilmax.r_plus;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

/** Loads the AdMob app-open ad when RPlus allows AdMob, and shows it over the activity in front. */
public class AppOpenManager implements Application.ActivityLifecycleCallbacks {

    private Application application = null;
    private Activity currentActivity = null;
    private AppOpenAd appOpenAd = null;
    /**
     * Stops a second load while one is in flight; both load callbacks clear it.
     */
    private boolean isLoading = false;

    public void initAppOpen(Application application) {
        // Registering only on the first call avoids duplicate lifecycle callbacks when initAppOpen
        // runs again.
        if (this.application == null) {
            this.application = application;
            application.registerActivityLifecycleCallbacks(this);
        }
        fetchAd();
    }

    public void fetchAd() {
        if (application == null || isLoading || appOpenAd != null) return;
        RPlus r = RPlus.getInstance(application);
        if (!r.isAdMobAllowed()) return;
        isLoading = true;
        // Requests a portrait ad with RPlus's app-open unit id; the ad is stored in onAdLoaded.
        AppOpenAd.load(application, r.getAdMobAppOpenId(), new AdRequest.Builder().build(),
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull AppOpenAd ad) {
                        appOpenAd = ad;
                        isLoading = false;
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        isLoading = false;
                    }
                });
    }

    public void showAdIfAvailable(IntersListener listener) {
        // Without an ad or an activity the caller continues at once, and a load is started for a
        // later call.
        if (appOpenAd == null || currentActivity == null) {
            listener.onInterstitialDismissedOrNotReady();
            fetchAd();
            return;
        }
        appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                listener.onInterstitialDismissedOrNotReady();
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                listener.onInterstitialDismissedOrNotReady();
                fetchAd();
            }
        });
        // Clearing the field before show keeps this ad from showing twice and lets fetchAd load a
        // replacement after dismissal.
        AppOpenAd ad = appOpenAd;
        appOpenAd = null;
        ad.show(currentActivity);
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        // Clears only when the destroyed activity is the current one, so a newer started activity
        // stays.
        if (currentActivity == activity) currentActivity = null;
    }
}
