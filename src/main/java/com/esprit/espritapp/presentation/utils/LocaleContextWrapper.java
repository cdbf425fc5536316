/*
 * Produces a context whose resources use a chosen locale. wrap sets the locale on the base
 * context's configuration and builds a configuration context from it. On Android N and later, it
 * also makes the locale the sole entry of a LocaleList, applied both as the process default and to
 * the configuration. The result is returned inside a plain ContextWrapper.
 */
package com.esprit.espritapp.presentation.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.os.Build;
import android.os.LocaleList;

import java.util.Locale;

public class LocaleContextWrapper extends ContextWrapper {

	public LocaleContextWrapper(Context baseContext) {
		super(baseContext);
	}

	@TargetApi(Build.VERSION_CODES.N)
	public static ContextWrapper wrap(Context baseContext, Locale newLocale) {
		Configuration configuration = baseContext.getResources().getConfiguration();
		Context context;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			configuration.setLocale(newLocale);

			LocaleList localeList = new LocaleList(newLocale);
			LocaleList.setDefault(localeList);
			configuration.setLocales(localeList);

			context = baseContext.createConfigurationContext(configuration);
		} else {
			configuration.setLocale(newLocale);
			context = baseContext.createConfigurationContext(configuration);
		}
		return new ContextWrapper(context);
	}
}
