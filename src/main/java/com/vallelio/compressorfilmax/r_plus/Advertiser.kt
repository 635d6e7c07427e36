/*
 * Manages AdMob and AppBrain advertising as one injected app-wide holder. It covers an app-open ad
 * handed to AppOpenManager, an adaptive banner, a medium-rectangle rate banner, an interstitial
 * and a single native ad. Banners, the interstitial and the native ad follow a check, load, show
 * pattern: a check call loads when the ready test fails, the load sets a loading flag and keeps
 * the view or ad, and listeners clear the flag, or drop the reference and count a failure. RPlus
 * isAdMobAllowed gates every load and readiness test. The native ad reaches callers through a
 * BehaviorSubject, and the interstitial cooldown count lives in SharedPreferences.
 */
package com.vallelio.compressorfilmax.r_plus

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import androidx.core.content.edit
import com.appbrain.AdId
import com.appbrain.AppBrainBanner
import com.appbrain.InterstitialBuilder
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.vallelio.compressorfilmax.extensions.isDone
import dagger.hilt.android.qualifiers.ApplicationContext
import io.reactivex.rxjava3.subjects.BehaviorSubject
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class Advertiser @Inject constructor(
        @ApplicationContext private val context: Context
) {
    /**
     * initAppOpen, loadAppOpen and showAppOpen only forward to this manager.
     */
    private val appOpenManager = AppOpenManager()

    // AdMob
    private var interstitial: InterstitialAd? = null
    private var banner: AdView? = null
    private var rateBanner: AdView? = null

    /**
     * Starts true and is set false after the first AdMob show from showAdButtonInterstitial, so
     * later button presses there use AppBrain or go straight to the callback; nothing here sets it
     * back.
     */
    private var isAdButtonAdMob = true
    private var isInterstitialLoading = false
    private var isBannerLoading = false
    private var isRateBannerLoading = false

    /**
     * Reset to 0 by a successful load, so loadInterstitial stops only after two failures in a row.
     */
    private var interstitialFailCounter = 0
    private val interstitialMaxFailures = 2
    /**
     * Never reset here, so after two failed banner loads checkBanner stops trying for the life of
     * this singleton.
     */
    private var bannerFailCounter = 0
    private val bannerMaxFailures = 2

    // Shared Preferences
    private val sharedPrefs: SharedPreferences =
        context.getSharedPreferences(InterstitialSharedName, Context.MODE_PRIVATE)
    // Native Ad
    private var isNativeAdLoaded = false
    private var isNativeAdLoading = false
    /**
     * Replaced by loadNativeAds after an error, so a subscriber has to read this property again to
     * see a retried ad.
     */
    var nativeAdSubject: BehaviorSubject<NativeAd> = BehaviorSubject.create()
        private set

    /**
     * Built once in init and reused by every loadNativeAds call.
     */
    private val adLoader: AdLoader
    private var nativeAdFailCounter = 0
    private val nativeAdMaxFailures = 2

    init {
        adLoader = AdLoader.Builder(context, RPlus.getInstance(context).getAdMobNativeId())
            .forNativeAd { ad ->
                isNativeAdLoading = false
                isNativeAdLoaded = true
                // Once isDone() reports the subject as finished, the new ad is destroyed rather
                // than emitted.
                if (nativeAdSubject.isDone()){
                    ad.destroy()
                } else {
                    nativeAdSubject.onNext(ad)
                }
            }
            .withAdListener(object : AdListener() {
                // An error ends a BehaviorSubject, so loadNativeAds swaps in a fresh subject
                // before the next attempt.
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    isNativeAdLoading = false
                    nativeAdFailCounter += 1
                    if (!nativeAdSubject.isDone()){
                        nativeAdSubject.onError(Exception(loadAdError.toString()))
                    }
                }
            })
            .withNativeAdOptions(NativeAdOptions.Builder().build())
            .build()
    }

    /**
     * Ready means allowed, not loading and present. The loading check matters because the load
     * methods keep the view or ad as soon as the request starts.
     */
    private fun isInterstitialReady(): Boolean {
        return RPlus.getInstance(context).isAdMobAllowed
                && !isInterstitialLoading
                && interstitial != null
    }

    private fun isBannerReady(): Boolean {
        return RPlus.getInstance(context).isAdMobAllowed
                && !isBannerLoading
                && banner != null
    }

    private fun isRateBannerReady(): Boolean {
        return RPlus.getInstance(context).isAdMobAllowed
                && !isRateBannerLoading
                && rateBanner != null
    }

    fun initializeAds() {
        // When AdMob is not allowed, the SDK is neither configured nor initialized.
        if (!RPlus.getInstance(context).isAdMobAllowed)
            return
        val requestConfiguration = MobileAds.getRequestConfiguration()
        val newRequestConfiguration = try {
            // Blank or placeholder content ratings are not applied
            val badCrs: List<String> = listOf("null", "", " ")
            val contentRating = RPlus.getInstance(context).contentRating.trim()
            // Example: a rating of " null " trims to "null", which is in badCrs, so the
            // configuration is rebuilt unchanged and keeps no maximum content rating.
            if (!badCrs.contains(contentRating) && contentRating.isNotEmpty()) {
                requestConfiguration
                        .toBuilder()
                        .setMaxAdContentRating(contentRating)
                        .build()
            } else {
                requestConfiguration.toBuilder().build()
            }
        } catch (e: Exception) {
            // Any exception while reading the rating or building the configuration falls back to
            // an unchanged copy.
            requestConfiguration
                    .toBuilder()
                    .build()
        }
        MobileAds.setRequestConfiguration(newRequestConfiguration)
        // The completion listener is empty, so nothing waits for initialization to finish.
        MobileAds.initialize(context) {  }
    }

    fun initAppOpen(application: Application) = appOpenManager.initAppOpen(application)

    fun loadAppOpen() {
        appOpenManager.fetchAd()
    }

    fun showAppOpen(callback: (() -> Unit)?) {
        appOpenManager.showAdIfAvailable { callback?.invoke() }
    }

    //region Banner
    private fun loadBanner(activity: Activity, onBannerLoaded: ((Boolean) -> Unit)? = null) {
        // Also returns while a load is running or a banner exists. In that case the caller's
        // callback never runs.
        if (!RPlus.getInstance(context).isAdMobAllowed || isBannerLoading || banner != null)
            return

        val display = activity.windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)
        val density = outMetrics.density
        val adWidthPixels = outMetrics.widthPixels.toFloat()
        // The adaptive size needs a width in dp. Example: 1080 px at density 2.75 gives 392.7,
        // truncated to 392.
        val adWidth = (adWidthPixels / density).toInt()

        AdView(context).let {
            it.adUnitId = RPlus.getInstance(context).getAdMobRateId()
            it.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth))
            it.adListener = object : AdListener() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    super.onAdFailedToLoad(adError)
                    isBannerLoading = false
                    bannerFailCounter++
                    banner = null
                    onBannerLoaded?.invoke(false)
                }

                override fun onAdLoaded() {
                    super.onAdLoaded()
                    isBannerLoading = false
                    onBannerLoaded?.invoke(true)
                }
            }
            // The flag is set before the request and the view is kept at once. showBanner cannot
            // use the view until onAdLoaded clears the flag.
            isBannerLoading = true
            it.loadAd(AdRequest.Builder().build())
            banner = it
        }
    }

    fun showBanner(adContainer: ViewGroup) {
        if (!isBannerReady())
            return

        adContainer.removeAllViews()
        // A View can have only one parent, so it is detached from any earlier container before
        // addView.
        banner?.parent.let { if (it is ViewGroup) it else null }?.removeAllViews()
        adContainer.addView(banner, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    /**
     * Does nothing when a banner is already ready; callers then use showBanner. On success the
     * callback places the banner in adContainer. On failure it puts an AppBrainBanner there when
     * AppBrain is allowed.
     */
    fun checkBanner(activity: Activity, adContainer: ViewGroup? = null) {
        if (bannerFailCounter >= bannerMaxFailures) return
        if (!isBannerReady())
            loadBanner(activity) { isLoaded ->
                if (adContainer != null && isLoaded) {
                    adContainer.removeAllViews()
                    banner?.parent.let { if (it is ViewGroup) it else null }?.removeAllViews()
                    adContainer.addView(banner, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                }else{
                    if (RPlus.getInstance(activity).isAppBrainAllowed && adContainer != null && !isLoaded) {
                        adContainer.removeAllViews()
                        val appBrainBanner = AppBrainBanner(context)
                        adContainer.addView(appBrainBanner, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    }
                }
            }
    }

    /**
     * Has no failure counter, so each checkRateBanner call after a failure starts a new request.
     */
    private fun loadRateBanner(onBannerLoaded: ((Boolean) -> Unit)? = null) {
        if (!RPlus.getInstance(context).isAdMobAllowed || isRateBannerLoading || rateBanner != null)
            return

        AdView(context).let {
            // Uses the rate ad unit id, as loadBanner does.
            it.adUnitId = RPlus.getInstance(context).getAdMobRateId()
            it.setAdSize(AdSize.MEDIUM_RECTANGLE)
            it.adListener = object : AdListener() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    super.onAdFailedToLoad(adError)
                    isRateBannerLoading = false
                    rateBanner = null
                    onBannerLoaded?.invoke(false)
                }

                override fun onAdLoaded() {
                    super.onAdLoaded()
                    isRateBannerLoading = false
                    onBannerLoaded?.invoke(true)
                }
            }
            isRateBannerLoading = true
            it.loadAd(AdRequest.Builder().build())
            rateBanner = it
        }
    }

    fun showRateBanner(adContainer: ViewGroup) {
        if (!isRateBannerReady())
            return

        adContainer.removeAllViews()
        rateBanner?.parent.let { if (it is ViewGroup) it else null }?.removeAllViews()
        adContainer.addView(rateBanner, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    /**
     * On success the container is also made visible. On failure nothing is shown and the
     * container's visibility stays as it was.
     */
    fun checkRateBanner(adContainer: ViewGroup? = null) {
        if (!isRateBannerReady()) {
            loadRateBanner { isLoaded ->
                if (adContainer != null && isLoaded) {
                    adContainer.removeAllViews()
                    rateBanner?.parent.let { if (it is ViewGroup) it else null }?.removeAllViews()
                    adContainer.addView(rateBanner, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    adContainer.visibility = View.VISIBLE
                }
            }
        }
    }
    //endregion

    //region Interstitial
    private fun loadInterstitial() {
        // Stops after interstitialMaxFailures consecutive failures, until a later success resets
        // the count. No code path here clears the count without a success.
        if (interstitialFailCounter >= interstitialMaxFailures) return
        if (!RPlus.getInstance(context).isAdMobAllowed
                || isInterstitialLoading
                || interstitial != null)
            return

        val adRequest = AdRequest.Builder().build()
        isInterstitialLoading = true
        InterstitialAd.load(context, RPlus.getInstance(context).getAdMobInterstitialId(), adRequest,
                object : InterstitialAdLoadCallback() {
                    override fun onAdLoaded(interstitialAd: InterstitialAd) {
                        interstitialFailCounter = 0
                        interstitial = interstitialAd
                        isInterstitialLoading = false
                    }

                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        interstitialFailCounter++
                        interstitial = null
                        isInterstitialLoading = false
                    }
                }
        )
    }

    /**
     * Cooldown example with InterstitialCoolDown = 1: after a show the stored count goes from 0 to
     * 1. The next call with useCoolDown sees 1, stores 0, skips the ad and runs the callback. The
     * call after that may show again. Calls without useCoolDown neither read nor lower the count.
     */
    fun showInterstitial(activity: Activity, callback: (() -> Unit)?, useCoolDown: Boolean = false) {
        if (useCoolDown && sharedPrefs.getInt(SharedKeyInterCD, 0) > 0) {
            sharedPrefs.edit {
                putInt(SharedKeyInterCD, sharedPrefs.getInt(SharedKeyInterCD, 0) - 1)
            }
            callback?.invoke()
            return
        }

        if (interstitial != null) {
            // Set on every show and replaces any earlier callback on the same ad.
            interstitial?.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    interstitial = null
                    callback?.invoke()
                }

                override fun onAdShowedFullScreenContent() {
                    // Set only when the count is 0, so an existing count is not extended.
                    if (sharedPrefs.getInt(SharedKeyInterCD, 0) == 0) {
                        sharedPrefs.edit {
                            putInt(SharedKeyInterCD, InterstitialCoolDown)
                        }
                    }
                    // Cleared once shown, so the next check loads a new ad.
                    interstitial = null
                }

                override fun onAdDismissedFullScreenContent() {
                    callback?.invoke()
                    // Loads the next interstitial after the user closes this one.
                    loadInterstitial()
                }
            }
            interstitial?.show(activity)
            return
        }

        // Fallback when no AdMob ad is held. The callback runs right away without waiting for the
        // AppBrain ad, and then a new AdMob load is tried.
        if(RPlus.getInstance(context).isAppBrainAllowed) {
            InterstitialBuilder.create().setAdId(AdId.HOME_SCREEN).show(context)
        }
        callback?.invoke()
        checkInterstitial()
    }

    fun showAdButtonInterstitial(activity: Activity, callback: (() -> Unit)?) {
        // Ignores the cooldown. The AdMob ad is used at most once per instance, because the flag
        // below stays false.
        if (isAdButtonAdMob && interstitial != null) {
            isAdButtonAdMob = false
            interstitial?.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    interstitial = null
                    callback?.invoke()
                }

                override fun onAdShowedFullScreenContent() {
                    interstitial = null
                }

                override fun onAdDismissedFullScreenContent() {
                    callback?.invoke()
                    loadInterstitial()
                }
            }
            interstitial?.show(activity) ?: return
        } else if (RPlus.getInstance(context).isAppBrainAllowed) {
            InterstitialBuilder.create().setAdId(AdId.HOME_SCREEN).show(context)
            callback?.invoke()
            checkInterstitial()
        } else {
            callback?.invoke()
            checkInterstitial()
        }
    }

    /**
     * Skips loading when an ad is held or a load is running. loadInterstitial applies the
     * permission and failure-limit checks.
     */
    fun checkInterstitial() {
        if (!isInterstitialReady()) {
            loadInterstitial()
        }
    }
    //endregion
    
    /******************************Native Ad *******************************/
    fun checkNativeAds() {
        // With <= the load runs while the counter is 0, 1 or 2, so three failed attempts happen
        // before it stops. isNativeAdLoaded is never cleared, so at most one ad loads
        // successfully.
        if (!isNativeAdLoaded && !isNativeAdLoading && nativeAdFailCounter <= nativeAdMaxFailures) {
            loadNativeAds()
        }
    }

    private fun loadNativeAds() {
        // Returns before setting the loading flag, so later checks keep calling in.
        if (!RPlus.getInstance(context).isAdMobAllowed) return
        isNativeAdLoading = true
        // a failed load ended the last subject: a retry gets a new one
        if (nativeAdSubject.hasThrowable()) nativeAdSubject = BehaviorSubject.create()
        // Asks the loader for one ad.
        adLoader.loadAds(AdRequest.Builder().build(), 1)
    }
}

/**
 * Name of the SharedPreferences file that holds the cooldown count.
 */
private const val InterstitialSharedName = "InterstitialCoolDown"

/**
 * Number of useCoolDown calls skipped after each shown interstitial.
 */
private const val InterstitialCoolDown = 1

/**
 * Key of the remaining cooldown count in that file.
 */
private const val SharedKeyInterCD = "CoolDown"
