/*
 * Stores the user's language choice as an int in private SharedPreferences: 1 for Persian, -1 for
 * English and 0 when nothing is stored. A single shared instance reads and writes the value.
 * getInstance replaces the weakly held context on every call, but preferences are opened only with
 * the context from the first call. getLangCodeSt turns the value into "fa" or "en", or falls back
 * to the device locale's language.
 */
package com.vallelio.compressorfilmax.language;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.MediatorLiveData;

import java.lang.ref.WeakReference;
import java.util.Locale;

public class LangPrefs {

    private static final String LANG_PREFS_NAME = "LANG_PREFS_NAME";
    private static final String LANG_PREFS_KEY = "LANG_PREFS_NAME.Language";
    public static final int LANG_PREFS_PERSIAN = 1;
    public static final int LANG_PREFS_ENGLISH = -1;
    public static final int LANG_PREFS_NULL = 0;

    private static LangPrefs instance = null;
    private final SharedPreferences langPrefs;
    private static WeakReference<Context> contextReference;
    private final MediatorLiveData<Boolean> isLangInitialized = new MediatorLiveData<>();

    private LangPrefs() {
        this.langPrefs = getContext().getSharedPreferences(LANG_PREFS_NAME, Context.MODE_PRIVATE);
        // Seeds the LiveData from the stored value; setLangCode later sets it to true.
        isLangInitialized.setValue(isLangInitialized());
    }

    public static LangPrefs getInstance(Context context) {
        // Replaced on every call, but the constructor reads it only when the instance is first
        // created.
        contextReference = new WeakReference<>(context);
        if (instance == null)
            instance = new LangPrefs();
        return instance;
    }

    private Context getContext() {
        return contextReference.get();
    }

    public boolean isLangInitialized() {
        // A missing key reads as LANG_PREFS_NULL, so a fresh install counts as not initialized.
        return langPrefs.getInt(LANG_PREFS_KEY, LANG_PREFS_NULL) != LANG_PREFS_NULL;
    }

    public boolean isLangPersian() {
        return langPrefs.getInt(LANG_PREFS_KEY, LANG_PREFS_NULL) == LANG_PREFS_PERSIAN;
    }

    public boolean isLangEnglish() {
        return langPrefs.getInt(LANG_PREFS_KEY, LANG_PREFS_NULL) == LANG_PREFS_ENGLISH;
    }

    public String getLangCodeSt() {
        if (isLangPersian())
            return "fa";
        if (isLangEnglish())
            return "en";
        else
            return Locale.getDefault().getLanguage();
    }

    public int getLangCodeInt() {
        return langPrefs.getInt(LANG_PREFS_KEY, LANG_PREFS_NULL);
    }

    /**
     * Stores any int as given; apply() writes asynchronously, while the in-memory preferences
     * reflect the new value right away.
     */
    void setLangCode(int code) {
        SharedPreferences.Editor editor = langPrefs.edit();
        editor.putInt(LANG_PREFS_KEY, code);
        editor.apply();
        isLangInitialized.setValue(true);
    }

    /**
     * Only "fa" or "en", after trimming, change anything; other strings are ignored, and null
     * throws NullPointerException from trim().
     */
    public void setLangCode(String code) {
        if (code.trim().equals("fa"))
            setLangCode(LANG_PREFS_PERSIAN);
        else if (code.trim().equals("en"))
            setLangCode(LANG_PREFS_ENGLISH);
    }

}
