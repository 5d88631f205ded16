// Stand-in for the localization library (com.akexorcist:localization), which no registry here
// serves: the application takes the stored language (or its default language) as its locale.
package com.akexorcist.localizationactivity.ui

import android.app.Application
import android.content.Context
import com.akexorcist.localizationactivity.core.LanguageSetting
import java.util.Locale

abstract class LocalizationApplication : Application() {

    abstract fun getDefaultLanguage(context: Context): Locale

    override fun attachBaseContext(base: Context) {
        LanguageSetting.setDefaultLanguage(base, getDefaultLanguage(base))
        super.attachBaseContext(LanguageSetting.applyLocale(base))
    }
}
