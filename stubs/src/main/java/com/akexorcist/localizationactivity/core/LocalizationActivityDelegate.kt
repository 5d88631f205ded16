// Stand-in for the localization library (com.akexorcist:localization), which no registry here
// serves: applies the stored language to an activity and recreates it when the language changes.
package com.akexorcist.localizationactivity.core

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import java.util.Locale

class LocalizationActivityDelegate(private val activity: Activity) {
    private var createdWith: Locale? = null

    fun onCreate() {
        createdWith = LanguageSetting.getLanguage(activity)
    }

    fun onResume(context: Context) {
        if (createdWith != null && createdWith != LanguageSetting.getLanguage(context)) activity.recreate()
    }

    fun attachBaseContext(context: Context): Context = LanguageSetting.applyLocale(context)

    fun getApplicationContext(applicationContext: Context): Context = applicationContext

    @Suppress("DEPRECATION")
    fun getResources(resources: Resources): Resources {
        val locale = LanguageSetting.getLanguage(activity.baseContext ?: return resources)
        if (resources.configuration.locales[0] != locale) {
            resources.configuration.setLocale(locale)
            resources.updateConfiguration(resources.configuration, resources.displayMetrics)
        }
        return resources
    }

    fun setLanguage(context: Context, language: String) = setLanguage(context, Locale.forLanguageTag(language))

    fun setLanguage(context: Context, locale: Locale) {
        if (locale == LanguageSetting.getLanguage(context)) return
        LanguageSetting.setLanguage(context, locale)
        Locale.setDefault(locale)
        activity.recreate()
    }

    fun getLanguage(context: Context): Locale = LanguageSetting.getLanguage(context)
}
