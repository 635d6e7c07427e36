/*
 * Fetches remote settings into the RPlus instance and caches them in SharedPrefs. fetch builds a
 * colon-separated SHA-1 fingerprint of the signing certificates of the
 * com.vallelio.compressorfilmax package. It then sends a Volley GET request to a URL produced by
 * AES.decryptUrl from a string resource. A parsed response is copied into RPlus and then
 * SharedPrefs; a parse failure or network error fills RPlus from the SharedPrefs copy instead.
 * Those paths mark RPlus ready and then call onFetchedData, while a failure building the request
 * marks it not ready and calls nothing.
 */
package com.vallelio.compressorfilmax.r_plus;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.vallelio.compressorfilmax.R;

import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class Fetcher {

    /**
     * Callback run after RPlus has been filled, either from a fresh response or from the
     * SharedPrefs fallback; it is not run when the request could not be built.
     */
    public interface FetcherListener {
        void onFetchedData();
    }

    /**
     * Returns as soon as the request is queued, so code that needs the fetched values should read
     * RPlus from the listener callback rather than right after this call.
     */
    public void fetch(Context context, FetcherListener listener) {

        // The callbacks reach the context only through this weak reference, while prefs and the
        // values read here are captured when the request object is built.
        WeakReference<Context> weakContext = new WeakReference<>(context);
        SharedPrefs prefs = new SharedPrefs(weakContext.get());
        String applicationId = prefs.getApplicationId();
        String hash = prefs.getHash();
        String packageName = weakContext.get().getApplicationContext().getPackageName();
        String packageSha1Val = "";
        String appSHA1 = "";
        try {
            // Reads the signing certificates of this fixed package name, not of
            // context.getPackageName(); an exception anywhere in this block is caught below and
            // leaves the header strings at whatever they held when it was thrown, empty at the
            // start.
            PackageInfo info = context.getPackageManager().getPackageInfo("com.vallelio.compressorfilmax", PackageManager.GET_SIGNATURES);
            // Each certificate overwrites appSHA1, so with several signers only the last one's
            // fingerprint is kept.
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA1");
                md.update(signature.toByteArray());
                byte[] digest = md.digest();

                StringBuilder toRet = new StringBuilder();
                for (int i = 0; i < digest.length; i++) {
                    if (i != 0) toRet.append(":");
                    // Masking with 0xff maps a negative byte into 0..255 and a single hex digit
                    // gets a leading 0, so byte -1 gives ff and byte 10 gives 0a; a 20-byte SHA-1
                    // digest becomes 20 pairs joined by 19 colons.
                    int b = digest[i] & 0xff;
                    String hex = Integer.toHexString(b);
                    if (hex.length() == 1) toRet.append("0");
                    toRet.append(hex);
                }
                appSHA1=String.valueOf(toRet);
            }

            // Joins package name and fingerprint with an underscore, as in
            // com.vallelio.compressorfilmax_0a:ff:..., before AES.encryptHeader turns it into the
            // header value.
            packageSha1Val = weakContext.get().getPackageName() + "_" + appSHA1;
            packageSha1Val = AES.encryptHeader(weakContext.get(), packageSha1Val);

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Final copies are needed because the anonymous request class and the lambdas can only
        // capture effectively final locals; line breaks are stripped because HTTP header values
        // cannot contain them.
        String finalSha1Val = appSHA1;
        String finalPackageSha1Val = packageSha1Val.replace("\n", "");
        try {
            // The resource text is passed through AES.decryptUrl, then the package name is
            // appended as a package query parameter.
            String url = weakContext.get().getString(R.string.url_my);
            url = AES.decryptUrl(weakContext.get(), url);
            url += "?package=" + weakContext.get().getPackageName();
            StringRequest stringRequest = new StringRequest(Request.Method.GET, url, response -> {

                RPlus plus = RPlus.getInstance(weakContext.get());
                try {
                    // Every key is read and decoded for RPlus before any SharedPrefs write, and
                    // the SharedPrefs block re-reads the same keys, so malformed JSON, a missing
                    // key or bad Base64 throws before the cache changes and the catch restores
                    // RPlus from it.
                    JSONObject obj = new JSONObject(response);
                    byte[] data = Base64.decode(obj.getString("ppg"), Base64.DEFAULT);
                    plus.setPrivacyPolicy(new String(data, StandardCharsets.UTF_8));
                    plus.setTimeout(obj.getString("timeout"));
                    plus.setAdMobAllowed(obj.getBoolean("gam"));
                    data = Base64.decode(obj.getString("abnt"), Base64.DEFAULT);
                    plus.setAdMobBannerId(new String(data, StandardCharsets.UTF_8));
                    data = Base64.decode(obj.getString("ain"), Base64.DEFAULT);
                    plus.setAdMobInterstitialId(new String(data, StandardCharsets.UTF_8));
                    data = Base64.decode(obj.getString("aoa"), Base64.DEFAULT);
                    plus.setAdMobAppOpenId(new String(data, StandardCharsets.UTF_8));
                    data = Base64.decode(obj.getString("arbnt"), Base64.DEFAULT);
                    plus.setAdMobRateId(new String(data, StandardCharsets.UTF_8));
                    data = Base64.decode(obj.getString("ant"), Base64.DEFAULT);
                    plus.setAdMobNativeId(new String(data, StandardCharsets.UTF_8));
                    data = Base64.decode(obj.getString("art"), Base64.DEFAULT);
                    plus.setAdMobRewardId(new String(data, StandardCharsets.UTF_8));
                    plus.setContentRating(obj.getString("cr"));
                    plus.setAppBrainAllowed(obj.getBoolean("gab"));
                    JSONObject autoUpdateInfo = obj.getJSONObject("au");
                    plus.setAutoUpdateForced(autoUpdateInfo.getBoolean("auf"));
                    plus.setAutoUpdateType(autoUpdateInfo.getString("tp"));
                    plus.setLastVersion(autoUpdateInfo.getString("lv"));
                    plus.setAutoUpdateTitle(autoUpdateInfo.getString("dt"));
                    plus.setAutoUpdateDescription(autoUpdateInfo.getString("dd"));
                    plus.setAutoUpdateOk(autoUpdateInfo.getString("bo"));
                    plus.setAutoUpdateCancel(autoUpdateInfo.getString("bc"));
                    JSONObject rPlusDialogInfo = obj.getJSONObject("dli");
                    plus.setDialogForced(rPlusDialogInfo.getBoolean("dlfc"));
                    plus.setDialogType(rPlusDialogInfo.getString("dltp"));
                    plus.setDialogTitle(rPlusDialogInfo.getString("dlt"));
                    plus.setDialogDescription(rPlusDialogInfo.getString("dld"));
                    plus.setDialogUrl(rPlusDialogInfo.getString("dliu"));
                    plus.setDialogBody(rPlusDialogInfo.getString("dlib"));
                    plus.setDialogOk(rPlusDialogInfo.getString("dlbto"));
                    plus.setDialogCancel(rPlusDialogInfo.getString("dlbtc"));
                    plus.setDialogSkipCount(rPlusDialogInfo.getInt("dlsc"));
                    // SharedPrefs still holds the previous skip count here, since it is only
                    // overwritten at the end of this block; with stored skip 3 and show 2, a
                    // response of 3 keeps show count 2, while a response of 5 resets it to 0 in
                    // both places.
                    if (plus.getDialogSkipCount() == prefs.getDialogSkipCount()) {
                        plus.setDialogShowCount(prefs.getDialogShowCount());
                    } else {
                        prefs.setDialogShowCount(0);
                        plus.setDialogShowCount(0);
                    }
                    // Mirrors the values just applied to RPlus so a later failed fetch can restore
                    // them from SharedPrefs.
                    prefs.setTimeout(obj.getString("timeout"));
                    data = Base64.decode(obj.getString("ppg"), Base64.DEFAULT);
                    prefs.setPrivacyPolicy(new String(data, StandardCharsets.UTF_8));
                    prefs.setAdMobAllowed(obj.getBoolean("gam"));
                    data = Base64.decode(obj.getString("abnt"), Base64.DEFAULT);
                    prefs.setAdMobBannerId(new String(data, StandardCharsets.UTF_8));
                    data = Base64.decode(obj.getString("ain"), Base64.DEFAULT);
                    prefs.setAdMobInterstitialId(new String(data, StandardCharsets.UTF_8));
                    data = Base64.decode(obj.getString("aoa"), Base64.DEFAULT);
                    prefs.setAdMobAppOpenId(new String(data, StandardCharsets.UTF_8));
                    data = Base64.decode(obj.getString("arbnt"), Base64.DEFAULT);
                    prefs.setAdMobRateId(new String(data, StandardCharsets.UTF_8));
                    data = Base64.decode(obj.getString("ant"), Base64.DEFAULT);
                    prefs.setAdMobNativeId(new String(data, StandardCharsets.UTF_8));
                    data = Base64.decode(obj.getString("art"), Base64.DEFAULT);
                    prefs.setAdMobRewardId(new String(data, StandardCharsets.UTF_8));
                    prefs.setContentRating(obj.getString("cr"));
                    prefs.setAppBrainAllowed(obj.getBoolean("gab"));
                    prefs.setAutoUpdateForced(autoUpdateInfo.getBoolean("auf"));
                    prefs.setAutoUpdateType(autoUpdateInfo.getString("tp"));
                    prefs.setLastVersion(autoUpdateInfo.getString("lv"));
                    prefs.setAutoUpdateTitle(autoUpdateInfo.getString("dt"));
                    prefs.setAutoUpdateDescription(autoUpdateInfo.getString("dd"));
                    prefs.setAutoUpdateOk(autoUpdateInfo.getString("bo"));
                    prefs.setAutoUpdateCancel(autoUpdateInfo.getString("bc"));
                    prefs.setDialogForced(rPlusDialogInfo.getBoolean("dlfc"));
                    prefs.setDialogType(rPlusDialogInfo.getString("dltp"));
                    prefs.setDialogTitle(rPlusDialogInfo.getString("dlt"));
                    prefs.setDialogDescription(rPlusDialogInfo.getString("dld"));
                    prefs.setDialogUrl(rPlusDialogInfo.getString("dliu"));
                    prefs.setDialogBody(rPlusDialogInfo.getString("dlib"));
                    prefs.setDialogOk(rPlusDialogInfo.getString("dlbto"));
                    prefs.setDialogCancel(rPlusDialogInfo.getString("dlbtc"));
                    prefs.setDialogSkipCount(rPlusDialogInfo.getInt("dlsc"));
                } catch (Exception e) {
                    e.printStackTrace();
                    // Fields set on RPlus before the exception are overwritten here, so RPlus
                    // holds only cached values rather than a mix of new and old.
                    plus.setTimeout(prefs.getTimeout());
                    plus.setPrivacyPolicy(prefs.getPrivacyPolicy());
                    plus.setAdMobAllowed(prefs.isAdMobAllowed());
                    plus.setAdMobBannerId(prefs.getAdMobBannerId());
                    plus.setAdMobInterstitialId(prefs.getAdMobInterstitialId());
                    plus.setAdMobAppOpenId(prefs.getAdMobAppOpenId());
                    plus.setAdMobRateId(prefs.getAdMobRateId());
                    plus.setAdMobNativeId(prefs.getAdMobNativeId());
                    plus.setAdMobRewardId(prefs.getAdMobRewardId());
                    plus.setContentRating(prefs.getContentRating());
                    plus.setAppBrainAllowed(prefs.isAppBrainAllowed());
                    plus.setAutoUpdateForced(prefs.isAutoUpdateForced());
                    plus.setAutoUpdateType(prefs.getAutoUpdateType());
                    plus.setLastVersion(prefs.getLastVersion());
                    plus.setAutoUpdateTitle(prefs.getAutoUpdateTitle());
                    plus.setAutoUpdateDescription(prefs.getAutoUpdateDescription());
                    plus.setAutoUpdateOk(prefs.getAutoUpdateOk());
                    plus.setAutoUpdateCancel(prefs.getAutoUpdateCancel());
                    plus.setDialogForced(prefs.isDialogForced());
                    plus.setDialogType(prefs.getDialogType());
                    plus.setDialogTitle(prefs.getDialogTitle());
                    plus.setDialogDescription(prefs.getDialogDescription());
                    plus.setDialogUrl(prefs.getDialogUrl());
                    plus.setDialogBody(prefs.getDialogBody());
                    plus.setDialogOk(prefs.getDialogOk());
                    plus.setDialogCancel(prefs.getDialogCancel());
                    plus.setDialogSkipCount(prefs.getDialogSkipCount());
                    plus.setDialogShowCount(prefs.getDialogShowCount());
                }
                // Reached after both the parsed and the fallback branch, so each delivered
                // response marks RPlus ready once and notifies the listener once.
                plus.setIsRPlusReady(true);
                listener.onFetchedData();

            }, error -> {
                // Network or HTTP error: RPlus gets the same cached fields as the parse-failure
                // branch, including the stored show count, before being marked ready.
                error.printStackTrace();
                RPlus plus = RPlus.getInstance(weakContext.get());
                plus.setTimeout(prefs.getTimeout());
                plus.setPrivacyPolicy(prefs.getPrivacyPolicy());
                plus.setAdMobAllowed(prefs.isAdMobAllowed());
                plus.setAdMobBannerId(prefs.getAdMobBannerId());
                plus.setAdMobInterstitialId(prefs.getAdMobInterstitialId());
                plus.setAdMobAppOpenId(prefs.getAdMobAppOpenId());
                plus.setAdMobRateId(prefs.getAdMobRateId());
                plus.setAdMobNativeId(prefs.getAdMobNativeId());
                plus.setAdMobRewardId(prefs.getAdMobRewardId());
                plus.setContentRating(prefs.getContentRating());
                plus.setAppBrainAllowed(prefs.isAppBrainAllowed());
                plus.setAutoUpdateForced(prefs.isAutoUpdateForced());
                plus.setAutoUpdateType(prefs.getAutoUpdateType());
                plus.setLastVersion(prefs.getLastVersion());
                plus.setAutoUpdateTitle(prefs.getAutoUpdateTitle());
                plus.setAutoUpdateDescription(prefs.getAutoUpdateDescription());
                plus.setAutoUpdateOk(prefs.getAutoUpdateOk());
                plus.setAutoUpdateCancel(prefs.getAutoUpdateCancel());
                plus.setDialogForced(prefs.isDialogForced());
                plus.setDialogType(prefs.getDialogType());
                plus.setDialogTitle(prefs.getDialogTitle());
                plus.setDialogDescription(prefs.getDialogDescription());
                plus.setDialogUrl(prefs.getDialogUrl());
                plus.setDialogBody(prefs.getDialogBody());
                plus.setDialogOk(prefs.getDialogOk());
                plus.setDialogCancel(prefs.getDialogCancel());
                plus.setDialogSkipCount(prefs.getDialogSkipCount());
                plus.setDialogShowCount(prefs.getDialogShowCount());
                plus.setIsRPlusReady(true);
                listener.onFetchedData();
            }) {
                @Override
                public Map<String, String> getHeaders() {
                    // The plain fingerprint is sent as pc1 and the AES.encryptHeader result as tn;
                    // either is an empty string if the signature step failed before setting it.
                    Map<String, String> params = new HashMap<>();
                    params.put("pc1", finalSha1Val);
                    params.put("tn", finalPackageSha1Val);
                    return params;
                }

                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<>();
                    params.put("applicationId", applicationId);
                    params.put("hash", hash);
                    params.put("package", packageName);
                    return params;
                }
            };

            // A new RequestQueue is created for each call; Volley delivers the response and error
            // callbacks on the main thread.
            Volley.newRequestQueue(weakContext.get()).add(stringRequest);
        } catch (Exception e) {
            e.printStackTrace();
            // Reached when reading the URL resource, AES.decryptUrl or queue setup throws; RPlus
            // is marked not ready and the listener is never called for this fetch.
            RPlus plus = RPlus.getInstance(weakContext.get());
            plus.setIsRPlusReady(false);
        }

    }
}
