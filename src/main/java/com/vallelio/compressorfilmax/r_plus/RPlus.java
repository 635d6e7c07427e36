/*
 * Holds remote settings in memory as a single shared instance, created on the first getInstance
 * call; nothing is persisted, so values last only as long as the process. Each field starts at the
 * same fallback SharedPrefs gives for that setting, so a setting nobody has set reads the same
 * from either class. AppOpenManager reads isAdMobAllowed and getAdMobAppOpenId from here before
 * each ad load.
 */
package com.vallelio.compressorfilmax.r_plus;

import android.content.Context;

/** In-memory remote settings, filled by {@link Fetcher}. */
public class RPlus {

    /**
     * Filled by the first getInstance call and reused for the life of the process.
     */
    private static RPlus instance = null;

    private boolean isRPlusReady = false;
    /**
     * Timeout held as text, default "3000"; callers parse it themselves.
     */
    private String timeout = "3000";
    private String privacyPolicy = "";
    /**
     * False by default, so AppOpenManager's fetchAd requests no ad until a caller sets this to
     * true.
     */
    private boolean adMobAllowed = false;
    private String adMobBannerId = "";
    private String adMobInterstitialId = "";
    /**
     * Unit id that AppOpenManager passes to AppOpenAd.load.
     */
    private String adMobAppOpenId = "";
    private String adMobRateId = "";
    private String adMobNativeId = "";
    private String adMobRewardId = "";
    private String contentRating = "";
    private boolean appBrainAllowed = false;
    private boolean autoUpdateForced = false;
    /**
     * Type codes and the last version are strings defaulting to "0", so comparing them as numbers
     * needs parsing first.
     */
    private String autoUpdateType = "0";
    private String lastVersion = "0";
    private String autoUpdateTitle = "";
    private String autoUpdateDescription = "";
    private String autoUpdateOk = "";
    private String autoUpdateCancel = "";
    private boolean dialogForced = false;
    private String dialogType = "0";
    private String dialogTitle = "";
    private String dialogDescription = "";
    private String dialogUrl = "";
    private String dialogBody = "";
    private String dialogOk = "";
    private String dialogCancel = "";
    /**
     * Dialog counters start at 0; their setters store any int given, negatives included.
     */
    private int dialogSkipCount = 0;
    private int dialogShowCount = 0;

    private RPlus() {
    }

    /**
     * Synchronized, so threads racing on the first call still share one instance.
     */
    public static synchronized RPlus getInstance(Context context) {
        if (instance == null)
            instance = new RPlus();
        return instance;
    }

    public void setIsRPlusReady(boolean isRPlusReady) {
        this.isRPlusReady = isRPlusReady;
    }

    public String getTimeout() {
        return timeout;
    }

    /**
     * Every setter stores its argument unchecked; a null string set here comes back from the
     * matching getter as null.
     */
    public void setTimeout(String timeout) {
        this.timeout = timeout;
    }

    public String getPrivacyPolicy() {
        return privacyPolicy;
    }

    public void setPrivacyPolicy(String privacyPolicy) {
        this.privacyPolicy = privacyPolicy;
    }

    public boolean isAdMobAllowed() {
        return adMobAllowed;
    }

    public void setAdMobAllowed(boolean adMobAllowed) {
        this.adMobAllowed = adMobAllowed;
    }

    public String getAdMobBannerId() {
        return adMobBannerId;
    }

    public void setAdMobBannerId(String adMobBannerId) {
        this.adMobBannerId = adMobBannerId;
    }

    public String getAdMobInterstitialId() {
        return adMobInterstitialId;
    }

    public void setAdMobInterstitialId(String adMobInterstitialId) {
        this.adMobInterstitialId = adMobInterstitialId;
    }

    public String getAdMobAppOpenId() {
        return adMobAppOpenId;
    }

    public void setAdMobAppOpenId(String adMobAppOpenId) {
        this.adMobAppOpenId = adMobAppOpenId;
    }

    public String getAdMobRateId() {
        return adMobRateId;
    }

    public void setAdMobRateId(String adMobRateId) {
        this.adMobRateId = adMobRateId;
    }

    public String getAdMobNativeId() {
        return adMobNativeId;
    }

    public void setAdMobNativeId(String adMobNativeId) {
        this.adMobNativeId = adMobNativeId;
    }

    public void setAdMobRewardId(String adMobRewardId) {
        this.adMobRewardId = adMobRewardId;
    }

    public String getContentRating() {
        return contentRating;
    }

    public void setContentRating(String contentRating) {
        this.contentRating = contentRating;
    }

    public boolean isAppBrainAllowed() {
        return appBrainAllowed;
    }

    public void setAppBrainAllowed(boolean appBrainAllowed) {
        this.appBrainAllowed = appBrainAllowed;
    }

    public boolean isAutoUpdateForced() {
        return autoUpdateForced;
    }

    public void setAutoUpdateForced(boolean autoUpdateForced) {
        this.autoUpdateForced = autoUpdateForced;
    }

    public String getAutoUpdateType() {
        return autoUpdateType;
    }

    public void setAutoUpdateType(String autoUpdateType) {
        this.autoUpdateType = autoUpdateType;
    }

    public String getLastVersion() {
        return lastVersion;
    }

    public void setLastVersion(String lastVersion) {
        this.lastVersion = lastVersion;
    }

    public String getAutoUpdateTitle() {
        return autoUpdateTitle;
    }

    public void setAutoUpdateTitle(String autoUpdateTitle) {
        this.autoUpdateTitle = autoUpdateTitle;
    }

    public String getAutoUpdateDescription() {
        return autoUpdateDescription;
    }

    public void setAutoUpdateDescription(String autoUpdateDescription) {
        this.autoUpdateDescription = autoUpdateDescription;
    }

    public String getAutoUpdateOk() {
        return autoUpdateOk;
    }

    public void setAutoUpdateOk(String autoUpdateOk) {
        this.autoUpdateOk = autoUpdateOk;
    }

    public String getAutoUpdateCancel() {
        return autoUpdateCancel;
    }

    public void setAutoUpdateCancel(String autoUpdateCancel) {
        this.autoUpdateCancel = autoUpdateCancel;
    }

    public boolean isDialogForced() {
        return dialogForced;
    }

    public void setDialogForced(boolean dialogForced) {
        this.dialogForced = dialogForced;
    }

    public String getDialogType() {
        return dialogType;
    }

    public void setDialogType(String dialogType) {
        this.dialogType = dialogType;
    }

    public String getDialogTitle() {
        return dialogTitle;
    }

    public void setDialogTitle(String dialogTitle) {
        this.dialogTitle = dialogTitle;
    }

    public String getDialogDescription() {
        return dialogDescription;
    }

    public void setDialogDescription(String dialogDescription) {
        this.dialogDescription = dialogDescription;
    }

    public String getDialogUrl() {
        return dialogUrl;
    }

    public void setDialogUrl(String dialogUrl) {
        this.dialogUrl = dialogUrl;
    }

    public String getDialogBody() {
        return dialogBody;
    }

    public void setDialogBody(String dialogBody) {
        this.dialogBody = dialogBody;
    }

    public String getDialogOk() {
        return dialogOk;
    }

    public void setDialogOk(String dialogOk) {
        this.dialogOk = dialogOk;
    }

    public String getDialogCancel() {
        return dialogCancel;
    }

    public void setDialogCancel(String dialogCancel) {
        this.dialogCancel = dialogCancel;
    }

    public int getDialogSkipCount() {
        return dialogSkipCount;
    }

    public void setDialogSkipCount(int dialogSkipCount) {
        this.dialogSkipCount = dialogSkipCount;
    }

    public int getDialogShowCount() {
        return dialogShowCount;
    }

    public void setDialogShowCount(int dialogShowCount) {
        this.dialogShowCount = dialogShowCount;
    }
}
