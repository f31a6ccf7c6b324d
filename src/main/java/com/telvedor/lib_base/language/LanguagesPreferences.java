package com.telvedor.lib_base.language;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.Locale;

/**
 * The app language chosen in the settings, kept in its own SharedPreferences file as a language
 * tag. With no choice stored, the app follows the system language.
 */
public class LanguagesPreferences {
    private static final String PREFS_NAME = "language_setting";
    private static final String KEY_LANGUAGE = "key_language";

    private static volatile LanguagesPreferences instance;

    private final SharedPreferences preferences;
    /** The stored choice, read once; null when the app follows the system language. */
    private volatile Locale storedLocale;

    private LanguagesPreferences(Context context) {
        preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String tag = preferences.getString(KEY_LANGUAGE, "");
        storedLocale = TextUtils.isEmpty(tag) ? null : Locale.forLanguageTag(tag);
    }

    /**
     * Works from Application.attachBaseContext too: there the application context does not exist
     * yet, so the given context itself opens the preferences.
     */
    public static LanguagesPreferences getInstance(Context context) {
        if (instance == null) {
            synchronized (LanguagesPreferences.class) {
                if (instance == null) {
                    Context app = context.getApplicationContext();
                    instance = new LanguagesPreferences(app != null ? app : context);
                }
            }
        }
        return instance;
    }

    /** The language the app shows now: the stored choice, else the system language. */
    public Locale getCurrentLocal() {
        return getAppLanguage();
    }

    /** The stored choice, else the system language. */
    public Locale getAppLanguage() {
        Locale locale = storedLocale;
        if (locale != null) {
            return locale;
        }
        Locale system = LanguagesChange.getSystemLanguage();
        return system != null ? system : Locale.getDefault();
    }

    /** True when no language was chosen and the app follows the system. */
    public boolean isSystemLanguage() {
        return storedLocale == null;
    }

    /** Stores [locale] as the app language. */
    public void setAppLanguage(Locale locale) {
        storedLocale = locale;
        preferences.edit().putString(KEY_LANGUAGE, locale.toLanguageTag()).apply();
    }
}
