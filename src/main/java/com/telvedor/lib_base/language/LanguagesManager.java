package com.telvedor.lib_base.language;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;

import java.util.Locale;

/**
 * Runs the app in the language chosen in the settings (LanguagesPreferences) instead of the
 * system one: the application's base context is wrapped with that locale, and the base activities
 * take their Resources from getAppLanguageResources.
 */
public final class LanguagesManager {

    private LanguagesManager() {
    }

    /** Starts following system language changes (for apps that keep the system language). */
    public static void init(Application application) {
        LanguagesChange.register(application);
    }

    /**
     * For Application.attachBaseContext: [base] with the app language in its configuration, or
     * [base] itself when it already has it.
     */
    public static Context attach(Context base) {
        Locale locale = LanguagesPreferences.getInstance(base).getAppLanguage();
        Configuration current = base.getResources().getConfiguration();
        if (locale.equals(getLocale(current))) {
            return base;
        }
        Configuration config = new Configuration(current);
        setLocale(config, locale);
        return base.createConfigurationContext(config);
    }

    /**
     * The Resources of [context] in the app language. Activities return this from their
     * getResources(), so it reads the Resources of the activity's base context (never
     * context.getResources(), which would call back here) and updates their locale when it
     * differs.
     */
    public static Resources getAppLanguageResources(Context context) {
        Context source = context;
        if (context instanceof ContextWrapper) {
            source = ((ContextWrapper) context).getBaseContext();
            if (source == null) {
                // Not attached yet: only the system resources exist.
                return Resources.getSystem();
            }
        }
        Resources resources = source.getResources();
        Locale locale = LanguagesPreferences.getInstance(source).getAppLanguage();
        updateLocale(resources, locale);
        return resources;
    }

    /**
     * Stores [locale] as the app language and applies it to [context]'s and the application's
     * Resources. True when the language the app shows changes (the caller restarts the screens),
     * false when it was already in use.
     */
    public static boolean setAppLanguage(Context context, Locale locale) {
        LanguagesPreferences preferences = LanguagesPreferences.getInstance(context);
        Locale before = preferences.getAppLanguage();
        preferences.setAppLanguage(locale);
        getAppLanguageResources(context);
        Context app = context.getApplicationContext();
        if (app != null && app != context) {
            getAppLanguageResources(app);
        }
        return !locale.equals(before);
    }

    @SuppressWarnings("deprecation")
    private static void updateLocale(Resources resources, Locale locale) {
        Configuration current = resources.getConfiguration();
        if (locale.equals(getLocale(current))) {
            return;
        }
        Configuration config = new Configuration(current);
        setLocale(config, locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }

    @SuppressWarnings("deprecation")
    private static Locale getLocale(Configuration config) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return config.getLocales().isEmpty() ? null : config.getLocales().get(0);
        }
        return config.locale;
    }

    private static void setLocale(Configuration config, Locale locale) {
        config.setLocale(locale);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            config.setLocales(new LocaleList(locale));
        }
    }
}
