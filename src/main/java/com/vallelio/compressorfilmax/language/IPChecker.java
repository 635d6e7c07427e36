/*
 * Asks a remote service for this device's country and reports, as an RxJava Single, whether that
 * country is Iran.
 */
package com.vallelio.compressorfilmax.language;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.vallelio.compressorfilmax.BuildConfig;

import javax.inject.Inject;

import io.reactivex.rxjava3.core.Single;

public class IPChecker {

    private final RequestQueue requestQueue;

    @Inject
    public IPChecker(RequestQueue requestQueue) {
        this.requestQueue = requestQueue;
    }

    // Asks the address-to-country service which country this device's address is in
    public Single<Boolean> isFromIran() {
        // True only when the reply's country field equals IR, ignoring case; a missing field reads
        // as empty and gives false, and request errors fail the Single.
        return Single.create(emitter -> requestQueue.add(new JsonObjectRequest(Request.Method.GET,
                BuildConfig.IP_COUNTRY_URL, null,
                response -> emitter.onSuccess("IR".equalsIgnoreCase(response.optString("country"))),
                emitter::onError)));
    }

}
