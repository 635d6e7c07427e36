/*
 * Builds a context whose resources use the saved app language and that language's text direction.
 */
package com.vallelio.compressorfilmax.language;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

public class LocaleHelper {

    public static Context onAttach(Context context) {
        Locale locale = new Locale(LangPrefs.getInstance(context).getLangCodeSt());
        // Copies the current configuration, so the original context's resources keep their own
        // locale.
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        configuration.setLayoutDirection(locale);
        return context.createConfigurationContext(configuration);
    }

}
