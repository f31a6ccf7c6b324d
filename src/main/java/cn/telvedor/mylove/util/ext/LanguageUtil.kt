/*
 * Reads the device's current country code, or maps the app's saved language setting to a language
 * code.
 */
@file:JvmName("LanguageUtilKt")

package cn.telvedor.mylove.util.ext

import android.os.Build

import cn.telvedor.mylove.AppContext

import com.telvedor.lib_base.config.UserSettings
import com.telvedor.lib_base.language.LanguagesPreferences
import com.telvedor.lib_base.util.LGary

/**
 * 获取Country
 * @return de 德语等
 */
fun getCountry(): String {
    val country: String
    // From API 24 the configuration holds a locale list, and the first entry is used; older
    // versions expose a single locale.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        country = AppContext.applicationContext.resources.configuration.locales.get(0).country
    } else {
        country = AppContext.applicationContext.resources.configuration.locale.country
    }
    return country
}

fun getCountryChina(): String {
    // A LANGUAGE code from 1 to 6 picks a fixed code (3 gives "de"), and -1 uses the saved
    // locale's language; any other value keeps "en".
    var country = "en"
    when (UserSettings.Account.LANGUAGE) {
        1 -> country = "zh"
        2 -> country = "fr"
        3 -> country = "de"
        4 -> country = "es"
        5 -> country = "it"
        6 -> country = "ja"
        -1 -> {
            country =
                LanguagesPreferences.getInstance(AppContext.applicationContext).currentLocal.language
        }

    }
    LGary.e(
        "xx",
        "country " + country + " UserSettings.Account.LANGUAGE " + UserSettings.Account.LANGUAGE
    )
    return country
}
