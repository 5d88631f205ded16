// Stand-in for the localization library (com.akexorcist:localization), which no registry here
// serves: the stored language and the locale it gives the app and its activities.
package com.akexorcist.localizationactivity.core

import android.content.Context
import android.content.res.Configuration
import java.util.Locale

object LanguageSetting {
    private const val PREFERENCES = "localization"
    private const val KEY_LANGUAGE = "language"
    private var defaultLanguage: Locale = Locale.getDefault()

    fun setDefaultLanguage(context: Context, locale: Locale) {
        defaultLanguage = locale
    }

    fun getLanguage(context: Context): Locale =
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getString(KEY_LANGUAGE, null)
            ?.let { Locale.forLanguageTag(it) } ?: defaultLanguage

    fun setLanguage(context: Context, locale: Locale) {
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit()
            .putString(KEY_LANGUAGE, locale.toLanguageTag()).apply()
    }

    /** A context whose resources use the stored language. */
    fun applyLocale(context: Context): Context {
        val locale = getLanguage(context)
        Locale.setDefault(locale)
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(locale)
        return context.createConfigurationContext(configuration)
    }
}
