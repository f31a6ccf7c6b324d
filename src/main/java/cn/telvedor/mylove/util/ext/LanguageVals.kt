@file:JvmName("LanguageValsKt")

package cn.telvedor.mylove.util.ext

/**
 * The locale's country code, e.g. "DE" (see getCountry()). Read anew each time.
 */
val country: String
    get() = getCountry()

/**
 * The language code sent as `lang`/`language` to the server, e.g. "zh" or "en" (see
 * getCountryChina()). Read anew each time, so a language change applies at once.
 */
val countryChina: String
    get() = getCountryChina()
