/*
 * Keeps a static copy of the device's system locale. It is read from Resources.getSystem() when
 * the class loads, and refreshed on each configuration change once register has attached an
 * instance to a context.
 */
package com.telvedor.lib_base.language;

import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

import java.util.Locale;

//应用语言更变

public class LanguagesChange implements ComponentCallbacks {

    private static Locale systemLanguage;

    static {
        systemLanguage(Resources.getSystem().getConfiguration());
    }

    //更新系统语言的静态变量
    @SuppressWarnings("deprecation")
    static void systemLanguage(Configuration configuration) {
        // API 24 and later keep a locale list, so its first entry is used; older versions read the
        // single locale field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            systemLanguage = configuration.getLocales().get(0);
        } else {
            systemLanguage = configuration.locale;
        }
    }

    //获取系统语言
    static Locale getSystemLanguage() {
        return systemLanguage;
    }

    //手机切换语言时，更新静态变量
    static void register(Context context) {
        context.registerComponentCallbacks(new LanguagesChange());
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        systemLanguage(newConfig);
    }

    @Override
    public void onLowMemory() {

    }
}
