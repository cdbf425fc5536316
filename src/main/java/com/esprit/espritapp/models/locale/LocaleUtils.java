/*
 * Maps stored country and language codes to a Locale and applies it both as the JVM default and to
 * the application resources' configuration; getLocale is the shared mapping that the activities'
 * base contexts also use.
 */
package com.esprit.espritapp.models.locale;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

import timber.log.Timber;

public class LocaleUtils {

    public static Locale getLocale(String country, String language) {
        Locale res = new Locale(language, country);

        // Any of no, nb or nn with country NO collapses to no_NO, so (NO, nb) gives no_NO rather
        // than nb_NO.
        if (country.equals("NO") && (language.equals("no") || language.equals("nb") || language.equals("nn"))) {
            res = new Locale("no", "NO");
        } else if (language.equals("cn")) {
            res = Locale.SIMPLIFIED_CHINESE;
        } else if (language.equals("zh")) {
            res = Locale.CHINESE;
        }

        return res;
    }

    public static void updateLocale(Context context, String country, String language) {
        Locale locale = getLocale(country, language);

        Timber.v("default locale: " + locale.toString());
        Locale.setDefault(locale);

        Resources resources = context.getApplicationContext().getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    public static boolean isSameLanguage(String language) {
        return Locale.getDefault().getLanguage().equalsIgnoreCase(language);
    }

}
