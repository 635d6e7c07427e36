/*
 * Saves each remote setting under its own key in a private preferences file and reads it back with
 * a fixed fallback when the key was never written. The fallbacks equal the starting values of the
 * matching RPlus fields. Setters go through three small helpers that each write one key. Key and
 * IV strings for URL and header encryption are constants that their getters return unchanged, and
 * the package name is read once when the object is built.
 */
package com.vallelio.compressorfilmax.r_plus;

import android.content.Context;
import android.content.SharedPreferences;

/** Persisted copy of the remote settings, used when fetching fails, plus the AES keys. */
public class SharedPrefs {

    /**
     * Renaming this file name leaves earlier saved values in the old file, so every getter would
     * fall back to its default.
     */
    private static final String PREFS_NAME = "RPlusSharedPreferences";
    /**
     * Returned as is by the matching getters; this class neither derives them nor stores them in
     * preferences.
     */
    private static final String URL_SECRET_KEY = "FilmaxRPlusUrl16";
    private static final String URL_INITIALIZATION_VECTOR = "FilmaxRPlusIv016";
    private static final String HEADER_SECRET_KEY = "FilmaxRPlusHdr16";
    private static final String HEADER_INITIALIZATION_VECTOR = "FilmaxRPlusHiv16";

    /**
     * Key names under which values are stored; renaming one orphans its saved value, and its
     * getter then returns the default.
     */
    private static final String KEY_HASH = "hash";
    private static final String KEY_TIMEOUT = "timeout";
    private static final String KEY_PRIVACY_POLICY = "privacyPolicy";
    private static final String KEY_ADMOB_ALLOWED = "adMobAllowed";
    private static final String KEY_ADMOB_BANNER_ID = "adMobBannerId";
    private static final String KEY_ADMOB_INTERSTITIAL_ID = "adMobInterstitialId";
    private static final String KEY_ADMOB_APP_OPEN_ID = "adMobAppOpenId";
    private static final String KEY_ADMOB_RATE_ID = "adMobRateId";
    private static final String KEY_ADMOB_NATIVE_ID = "adMobNativeId";
    private static final String KEY_ADMOB_REWARD_ID = "adMobRewardId";
    private static final String KEY_CONTENT_RATING = "contentRating";
    private static final String KEY_APPBRAIN_ALLOWED = "appBrainAllowed";
    private static final String KEY_AUTO_UPDATE_FORCED = "autoUpdateForced";
    private static final String KEY_AUTO_UPDATE_TYPE = "autoUpdateType";
    private static final String KEY_LAST_VERSION = "lastVersion";
    private static final String KEY_AUTO_UPDATE_TITLE = "autoUpdateTitle";
    private static final String KEY_AUTO_UPDATE_DESCRIPTION = "autoUpdateDescription";
    private static final String KEY_AUTO_UPDATE_OK = "autoUpdateOk";
    private static final String KEY_AUTO_UPDATE_CANCEL = "autoUpdateCancel";
    private static final String KEY_DIALOG_FORCED = "dialogForced";
    private static final String KEY_DIALOG_TYPE = "dialogType";
    private static final String KEY_DIALOG_TITLE = "dialogTitle";
    private static final String KEY_DIALOG_DESCRIPTION = "dialogDescription";
    private static final String KEY_DIALOG_URL = "dialogUrl";
    private static final String KEY_DIALOG_BODY = "dialogBody";
    private static final String KEY_DIALOG_OK = "dialogOk";
    private static final String KEY_DIALOG_CANCEL = "dialogCancel";
    private static final String KEY_DIALOG_SKIP_COUNT = "dialogSkipCount";
    private static final String KEY_DIALOG_SHOW_COUNT = "dialogShowCount";

    /**
     * Android returns the same preferences object for the same file name within a process, so
     * separate SharedPrefs instances see each other's writes.
     */
    private final SharedPreferences prefs;
    private final String applicationId;

    public SharedPrefs(Context context) {
        this.prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // Package name, read once at construction.
        this.applicationId = context.getPackageName();
    }

    /**
     * Each helper opens its own editor and applies it; apply updates memory at once and writes to
     * disk later, so several setters make several separate, non-atomic writes.
     */
    private void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    /**
     * A key must always be written with the same type: reading a boolean key with getString, or
     * the reverse, throws ClassCastException.
     */
    private void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    private void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public String getUrlSecretKey() {
        return URL_SECRET_KEY;
    }

    public String getUrlInitializationVector() {
        return URL_INITIALIZATION_VECTOR;
    }

    public String getHeaderSecretKey() {
        return HEADER_SECRET_KEY;
    }

    public String getHeaderInitializationVector() {
        return HEADER_INITIALIZATION_VECTOR;
    }

    public String getApplicationId() {
        return applicationId;
    }

    public String getHash() {
        // Empty when no hash has been saved.
        return prefs.getString(KEY_HASH, "");
    }

    public String getTimeout() {
        // Defaults to "3000", as RPlus does, so a run with nothing saved reads the same timeout
        // from either class.
        return prefs.getString(KEY_TIMEOUT, "3000");
    }

    public void setTimeout(String timeout) {
        putString(KEY_TIMEOUT, timeout);
    }

    public String getPrivacyPolicy() {
        return prefs.getString(KEY_PRIVACY_POLICY, "");
    }

    public void setPrivacyPolicy(String privacyPolicy) {
        putString(KEY_PRIVACY_POLICY, privacyPolicy);
    }

    public boolean isAdMobAllowed() {
        return prefs.getBoolean(KEY_ADMOB_ALLOWED, false);
    }

    public void setAdMobAllowed(boolean adMobAllowed) {
        putBoolean(KEY_ADMOB_ALLOWED, adMobAllowed);
    }

    public String getAdMobBannerId() {
        return prefs.getString(KEY_ADMOB_BANNER_ID, "");
    }

    public void setAdMobBannerId(String adMobBannerId) {
        putString(KEY_ADMOB_BANNER_ID, adMobBannerId);
    }

    public String getAdMobInterstitialId() {
        return prefs.getString(KEY_ADMOB_INTERSTITIAL_ID, "");
    }

    public void setAdMobInterstitialId(String adMobInterstitialId) {
        putString(KEY_ADMOB_INTERSTITIAL_ID, adMobInterstitialId);
    }

    public String getAdMobAppOpenId() {
        return prefs.getString(KEY_ADMOB_APP_OPEN_ID, "");
    }

    public void setAdMobAppOpenId(String adMobAppOpenId) {
        putString(KEY_ADMOB_APP_OPEN_ID, adMobAppOpenId);
    }

    public String getAdMobRateId() {
        return prefs.getString(KEY_ADMOB_RATE_ID, "");
    }

    public void setAdMobRateId(String adMobRateId) {
        putString(KEY_ADMOB_RATE_ID, adMobRateId);
    }

    public String getAdMobNativeId() {
        return prefs.getString(KEY_ADMOB_NATIVE_ID, "");
    }

    public void setAdMobNativeId(String adMobNativeId) {
        putString(KEY_ADMOB_NATIVE_ID, adMobNativeId);
    }

    public String getAdMobRewardId() {
        return prefs.getString(KEY_ADMOB_REWARD_ID, "");
    }

    public void setAdMobRewardId(String adMobRewardId) {
        putString(KEY_ADMOB_REWARD_ID, adMobRewardId);
    }

    public String getContentRating() {
        return prefs.getString(KEY_CONTENT_RATING, "");
    }

    public void setContentRating(String contentRating) {
        putString(KEY_CONTENT_RATING, contentRating);
    }

    public boolean isAppBrainAllowed() {
        return prefs.getBoolean(KEY_APPBRAIN_ALLOWED, false);
    }

    public void setAppBrainAllowed(boolean appBrainAllowed) {
        putBoolean(KEY_APPBRAIN_ALLOWED, appBrainAllowed);
    }

    public boolean isAutoUpdateForced() {
        return prefs.getBoolean(KEY_AUTO_UPDATE_FORCED, false);
    }

    public void setAutoUpdateForced(boolean autoUpdateForced) {
        putBoolean(KEY_AUTO_UPDATE_FORCED, autoUpdateForced);
    }

    public String getAutoUpdateType() {
        // Type codes and the last version fall back to "0" rather than empty, matching RPlus.
        return prefs.getString(KEY_AUTO_UPDATE_TYPE, "0");
    }

    public void setAutoUpdateType(String autoUpdateType) {
        putString(KEY_AUTO_UPDATE_TYPE, autoUpdateType);
    }

    public String getLastVersion() {
        return prefs.getString(KEY_LAST_VERSION, "0");
    }

    public void setLastVersion(String lastVersion) {
        putString(KEY_LAST_VERSION, lastVersion);
    }

    public String getAutoUpdateTitle() {
        return prefs.getString(KEY_AUTO_UPDATE_TITLE, "");
    }

    public void setAutoUpdateTitle(String autoUpdateTitle) {
        putString(KEY_AUTO_UPDATE_TITLE, autoUpdateTitle);
    }

    public String getAutoUpdateDescription() {
        return prefs.getString(KEY_AUTO_UPDATE_DESCRIPTION, "");
    }

    public void setAutoUpdateDescription(String autoUpdateDescription) {
        putString(KEY_AUTO_UPDATE_DESCRIPTION, autoUpdateDescription);
    }

    public String getAutoUpdateOk() {
        return prefs.getString(KEY_AUTO_UPDATE_OK, "");
    }

    public void setAutoUpdateOk(String autoUpdateOk) {
        putString(KEY_AUTO_UPDATE_OK, autoUpdateOk);
    }

    public String getAutoUpdateCancel() {
        return prefs.getString(KEY_AUTO_UPDATE_CANCEL, "");
    }

    public void setAutoUpdateCancel(String autoUpdateCancel) {
        putString(KEY_AUTO_UPDATE_CANCEL, autoUpdateCancel);
    }

    public boolean isDialogForced() {
        return prefs.getBoolean(KEY_DIALOG_FORCED, false);
    }

    public void setDialogForced(boolean dialogForced) {
        putBoolean(KEY_DIALOG_FORCED, dialogForced);
    }

    public String getDialogType() {
        return prefs.getString(KEY_DIALOG_TYPE, "0");
    }

    public void setDialogType(String dialogType) {
        putString(KEY_DIALOG_TYPE, dialogType);
    }

    public String getDialogTitle() {
        return prefs.getString(KEY_DIALOG_TITLE, "");
    }

    public void setDialogTitle(String dialogTitle) {
        putString(KEY_DIALOG_TITLE, dialogTitle);
    }

    public String getDialogDescription() {
        return prefs.getString(KEY_DIALOG_DESCRIPTION, "");
    }

    public void setDialogDescription(String dialogDescription) {
        putString(KEY_DIALOG_DESCRIPTION, dialogDescription);
    }

    public String getDialogUrl() {
        return prefs.getString(KEY_DIALOG_URL, "");
    }

    public void setDialogUrl(String dialogUrl) {
        putString(KEY_DIALOG_URL, dialogUrl);
    }

    public String getDialogBody() {
        return prefs.getString(KEY_DIALOG_BODY, "");
    }

    public void setDialogBody(String dialogBody) {
        putString(KEY_DIALOG_BODY, dialogBody);
    }

    public String getDialogOk() {
        return prefs.getString(KEY_DIALOG_OK, "");
    }

    public void setDialogOk(String dialogOk) {
        putString(KEY_DIALOG_OK, dialogOk);
    }

    public String getDialogCancel() {
        return prefs.getString(KEY_DIALOG_CANCEL, "");
    }

    public void setDialogCancel(String dialogCancel) {
        putString(KEY_DIALOG_CANCEL, dialogCancel);
    }

    public int getDialogSkipCount() {
        // Counters fall back to 0 and are stored as ints, so the same keys must not be written as
        // strings.
        return prefs.getInt(KEY_DIALOG_SKIP_COUNT, 0);
    }

    public void setDialogSkipCount(int dialogSkipCount) {
        putInt(KEY_DIALOG_SKIP_COUNT, dialogSkipCount);
    }

    public int getDialogShowCount() {
        return prefs.getInt(KEY_DIALOG_SHOW_COUNT, 0);
    }

    /**
     * Stored as given; negative or very large counts are not checked here.
     */
    public void setDialogShowCount(int dialogShowCount) {
        putInt(KEY_DIALOG_SHOW_COUNT, dialogShowCount);
    }
}
