/*
 * Handles the app's ads through one shared instance. It configures the Google Mobile Ads SDK,
 * keeps at most one preloaded AdMob interstitial in static state, and builds banners. Every AdMob
 * load or show is gated by RPlus.isAdMobAllowed, and AppBrain fills in where
 * RPlus.isAppBrainAllowed permits. For interstitials, loadInterstitial marks a load as pending and
 * its callback stores the ad. Showing clears the stored ad, and a new one is loaded after
 * dismissal. Callers are told through IntersListener when the flow is over, whether an ad was
 * shown or not.
 */
package com.vallelio.compressorfilmax.r_plus;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.appbrain.AdId;
import com.appbrain.AppBrainBanner;
import com.appbrain.InterstitialBuilder;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.vallelio.compressorfilmax.CompressorApplication;
import com.vallelio.compressorfilmax.R;

import java.util.Arrays;

public class AdMan {

    /**
     * Created lazily by getInstance and reused after that.
     */
    private static volatile AdMan instance;

    public static AdMan getInstance() {
        if (AdMan.instance != null) {
            return AdMan.instance;
        } else {
            AdMan.instance = new AdMan();
            return AdMan.instance;
        }
    }

    private static AppOpenManager appOpenManager;

    public void initializeAds(CompressorApplication application) {

        RequestConfiguration requestConfiguration = MobileAds.getRequestConfiguration();

        try {
            // A rating of "null" or an empty rating after trimming leaves the configuration
            // unchanged; any other value is passed as the maximum ad content rating.
            String[] badCrs = {"null", "", " "};
            String cr = RPlus.getInstance(application).getContentRating().trim();
            if (Arrays.asList(badCrs).contains(cr) || cr.isEmpty()) {
                requestConfiguration = requestConfiguration.toBuilder()
                        .build();
            } else {
                requestConfiguration = requestConfiguration.toBuilder()
                        .setMaxAdContentRating(cr)
                        .build();
            }
        } catch (Exception e) {
            e.printStackTrace();
            requestConfiguration = requestConfiguration.toBuilder()
                    .build();
        }
        // The configuration is applied before initialize, so the first requests already use it.
        MobileAds.setRequestConfiguration(requestConfiguration);

        MobileAds.initialize(application, initializationStatus -> {});

        // Preloads an interstitial right after setup so one can be ready for the first show.
        loadInterstitial(application);
    }

    public void checkInterstitial(Context context) {
        // Starts a load only when no ad is cached and none is pending.
        if (mInterstitialAd == null && !isLoading)
            loadInterstitial(context);
    }

    /**
     * Static slot holding the ready ad; it is null until a load succeeds and is cleared again as
     * soon as the ad is shown.
     */
    private static InterstitialAd mInterstitialAd = null;
    /**
     * Prevents parallel loads; both load callbacks reset it, so a failed load can be retried.
     */
    private static boolean isLoading = false;

    private void loadInterstitial(Context context) {

        // The gate is checked before isLoading is set, so a disallowed state never leaves a load
        // marked as pending.
        if (!RPlus.getInstance(context).isAdMobAllowed()) return;
        if (isLoading) return;
        isLoading = true;

        RPlus r = RPlus.getInstance(context);

        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(context, r.getAdMobInterstitialId(), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                        isLoading = false;
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        mInterstitialAd = null;
                        isLoading = false;
                    }
                });

    }

    public void showAdMobInterstitial(Activity context, IntersListener listener) {

        if (!RPlus.getInstance(context).isAdMobAllowed()) {
            listener.onInterstitialDismissedOrNotReady();
            return;
        }

        // With no ad ready, a load is started for next time and the caller is released at once
        // instead of waiting.
        if (mInterstitialAd == null) {
            loadInterstitial(context);
            listener.onInterstitialDismissedOrNotReady();
        } else {
            // The callback is attached per show, so it reports to the listener of the current
            // call.
            mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {

                @Override
                public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                    mInterstitialAd = null;
                    listener.onInterstitialDismissedOrNotReady();
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    // Cleared on display so the same ad object is never shown twice; the reload
                    // waits until dismissal.
                    mInterstitialAd = null;
                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    listener.onInterstitialDismissedOrNotReady();
                    // Reloading after dismissal keeps one interstitial cached for the next show.
                    loadInterstitial(context);
                }
            });
            mInterstitialAd.show(context);
        }
    }

    /**
     * Works like showAdMobInterstitial, but shows an AppBrain interstitial where allowed when
     * AdMob has none ready or is disallowed. For example, with AdMob allowed, no ad cached and
     * AppBrain allowed, it starts a load, shows the AppBrain ad and calls the listener right away,
     * without waiting for that ad to close.
     */
    public void showInterstitial(Activity context, IntersListener intersListener) {

        if (RPlus.getInstance(context).isAdMobAllowed()) {

            if (mInterstitialAd == null) {
                loadInterstitial(context);
                if (RPlus.getInstance(context).isAppBrainAllowed()) {
                    InterstitialBuilder.create().setAdId(AdId.HOME_SCREEN).show(context);
                }
                intersListener.onInterstitialDismissedOrNotReady();
            } else {
                mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {

                    @Override
                    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                        mInterstitialAd = null;
                        intersListener.onInterstitialDismissedOrNotReady();
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        mInterstitialAd = null;
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        intersListener.onInterstitialDismissedOrNotReady();
                        loadInterstitial(context);
                    }
                });
                mInterstitialAd.show(context);
            }
        } else {
            // AdMob is disallowed here, so only AppBrain can appear, and the listener is called on
            // both branches.
            if (RPlus.getInstance(context).isAppBrainAllowed()) {
                InterstitialBuilder.create().setAdId(AdId.HOME_SCREEN).show(context);
                intersListener.onInterstitialDismissedOrNotReady();
            } else {
                intersListener.onInterstitialDismissedOrNotReady();
            }
        }
    }

    //for shown ad banners\\
    private AdView firstBanner = null;
    /**
     * Filled by loadRateBanner; it stays null if that was never called or AdMob is disallowed.
     */
    private AdView rateBanner = null;

    public void loadRateBanner(Context context) {
        if (!RPlus.getInstance(context).isAdMobAllowed()) return;
        rateBanner = new AdView(context);
        rateBanner.setAdUnitId(RPlus.getInstance(context).getAdMobRateId());
        // Fixed 300x250 medium rectangle rather than the adaptive size used for the other banners.
        rateBanner.setAdSize(AdSize.MEDIUM_RECTANGLE);
        AdRequest request = new AdRequest.Builder().build();
        rateBanner.loadAd(request);
    }

    /**
     * Returns the view even if its load has not finished yet, or null if it was never loaded.
     */
    public AdView showRateBanner() {
        return rateBanner;
    }

    public void loadFirstBanner(Activity activity) {
        if (!RPlus.getInstance(activity).isAdMobAllowed()) return;
        firstBanner = new AdView(activity);
        firstBanner.setAdUnitId(RPlus.getInstance(activity).getAdMobBannerId());
        // Width comes from getAdSize, matching the current screen width in dp.
        firstBanner.setAdSize(getAdSize(activity));
        AdRequest request = new AdRequest.Builder().build();
        firstBanner.loadAd(request);
    }

    /**
     * The view passed in must be a FrameLayout, or the cast throws. The banner is detached from
     * any earlier FrameLayout parent first, because a view can have only one parent and addView
     * would otherwise throw IllegalStateException.
     */
    public void showFirstBanner(View view) {
        if (firstBanner != null) {
            FrameLayout adContainerView = (FrameLayout) view;
            adContainerView.removeAllViews();
            if (firstBanner.getParent() instanceof FrameLayout) {
                FrameLayout fl = (FrameLayout) firstBanner.getParent();
                // This clears every child of the old container, not only the banner.
                fl.removeAllViews();
            }
            adContainerView.addView(firstBanner);
        }
    }

    /**
     * Builds fresh views on every call inside a FrameLayout container: an AdMob banner, a small
     * logo and an AppBrain banner, all hidden at first. Flags and the load result decide which
     * ones appear. For example, with AdMob allowed, a failed load and AppBrain allowed, the
     * AppBrain banner and logo are shown.
     */
    public void showBanner(Activity activity, View view) {

        FrameLayout adContainerView = (FrameLayout) view;
        adContainerView.removeAllViews();

        AdView adMobBanner = new AdView(activity);
        adMobBanner.setAdUnitId(RPlus.getInstance(activity).getAdMobBannerId());
        adMobBanner.setAdSize(getAdSize(activity));
        adMobBanner.setVisibility(View.GONE);
        adContainerView.addView(adMobBanner);

        AdRequest request = new AdRequest.Builder().build();

        ImageView ads_logo = new ImageView(activity);
        ads_logo.setImageResource(R.drawable.ads_logo);
        ads_logo.setVisibility(View.GONE);
        // 20 by 20 are layout sizes in pixels, not dp.
        adContainerView.addView(ads_logo, 20, 20);

        AppBrainBanner appBrainBanner = new AppBrainBanner(activity);
        appBrainBanner.setVisibility(View.GONE);
        adContainerView.addView(appBrainBanner, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        if (RPlus.getInstance(activity).isAdMobAllowed()) {
            adMobBanner.loadAd(request);
            adMobBanner.setAdListener(new AdListener() {

                @Override
                public void onAdLoaded() {
                    // A successful AdMob load hides the AppBrain fallback and the logo.
                    adMobBanner.setVisibility(View.VISIBLE);
                    appBrainBanner.setVisibility(View.GONE);
                    ads_logo.setVisibility(View.GONE);
                }

                @Override
                public void onAdFailedToLoad(LoadAdError adError) {
                    adMobBanner.setVisibility(View.GONE);
                    if (RPlus.getInstance(activity).isAppBrainAllowed()) {
                        appBrainBanner.setVisibility(View.VISIBLE);
                        ads_logo.setVisibility(View.VISIBLE);
                    }
                }
            });
        } else {
            // With AdMob disallowed, AppBrain is shown at once without any AdMob request.
            if (RPlus.getInstance(activity).isAppBrainAllowed()) {
                appBrainBanner.setVisibility(View.VISIBLE);
                ads_logo.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Converts the screen width from pixels to dp for an anchored adaptive banner in the current
     * orientation. For example, 1080 px at density 2.75 gives 392.7, which truncates to 392 dp.
     */
    private static AdSize getAdSize(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);
    }

}
