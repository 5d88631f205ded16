/*
 * Base activity that sets shared window colors, night mode, the DialogX theme, an optional
 * time-tracker fragment and per-activity localization. onCreate runs these steps in a fixed order.
 * Locale handling goes through one lazily built LocalizationActivityDelegate, which
 * attachBaseContext, getResources, getApplicationContext, onResume and setLanguage all share.
 * isDarkMode reads the current configuration; setThemeDialogX and getThemeWebView turn its result
 * into a DialogX theme and a WebView header.
 */
package com.quatavia.core

import android.content.Context
import android.content.res.Configuration.UI_MODE_NIGHT_MASK
import android.content.res.Configuration.UI_MODE_NIGHT_NO
import android.content.res.Configuration.UI_MODE_NIGHT_YES
import android.content.res.Resources
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import com.akexorcist.localizationactivity.core.LocalizationActivityDelegate
import com.quatavia.core.helper.ReviewManagerHelper
import com.quatavia.core.modules.timeTracker.TimeTrackerFragment
import com.quatavia.core.util.sharedPerf.MySharedPref
import com.google.android.material.color.MaterialColors
import com.kongzue.dialogx.DialogX
import java.util.Locale

abstract class AbstractActivity : AppCompatActivity(), ActivityProvider {

    /**
     * Built lazily because attachBaseContext needs it before onCreate runs.
     */
    private val localizationDelegate: LocalizationActivityDelegate by lazy {
        LocalizationActivityDelegate(this)
    }

    /**
     * Subclasses override this to false to skip adding TimeTrackerFragment in onCreate.
     */
    open var isTimeTracker: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ReviewManagerHelper.init(this)

        // Both bars take colors from theme attributes and fall back to colorPrimary when an
        // attribute does not resolve.
        this.window.run {
            statusBarColor = MaterialColors.getColor(
                this@AbstractActivity,
                R.attr.backgroundColorAuth,
                this@AbstractActivity.getColor(R.color.colorPrimary)
            )

            navigationBarColor = MaterialColors.getColor(
                this@AbstractActivity,
                R.attr.backgroundColor,
                this@AbstractActivity.getColor(R.color.colorPrimary)
            )
        }

        // The night mode saved in MySharedPref is applied before DialogX picks its theme from the
        // configuration.
        AppCompatDelegate.setDefaultNightMode(MySharedPref.flagTheme)
        setThemeDialogX()

        if (isTimeTracker) {
            val fragment = TimeTrackerFragment()
            val fm = supportFragmentManager
            val ft = fm.beginTransaction()
            // replace on android.R.id.content under the tag "TimeTracker". commitNow attaches the
            // fragment synchronously, before onCreate returns.
            ft.replace(android.R.id.content, fragment, "TimeTracker")
            ft.commitNow()
        }

        localizationDelegate.onCreate()
    }


    private fun setThemeDialogX() {
        // isDarkMode gives null when the night bits are undefined, so the else branch falls back
        // to AUTO.
        DialogX.globalTheme = when (isDarkMode()) {
            true -> DialogX.THEME.DARK
            false -> DialogX.THEME.LIGHT
            else -> DialogX.THEME.AUTO
        }
    }

    fun isDarkMode(): Boolean? {
        // Masks uiMode down to its night bits, so a value such as UI_MODE_NIGHT_YES combined with
        // other type flags still matches.
        val currentNightMode = resources.configuration.uiMode and UI_MODE_NIGHT_MASK
        return when (currentNightMode) {
            UI_MODE_NIGHT_NO -> false
            UI_MODE_NIGHT_YES -> true
            else -> null
        }
    }

    fun getThemeWebView(): Map<String, String> {
        // A null isDarkMode result counts as light.
        return mapOf("X-Data-Color-Theme" to if (isDarkMode() == true) "dark" else "light")
    }

    override fun onResume() {
        super.onResume()
        localizationDelegate.onResume(this)
    }

    override fun attachBaseContext(newBase: Context) {
        // Wrapping the base context here lets the stored locale apply to resources from the very
        // start.
        super.attachBaseContext(localizationDelegate.attachBaseContext(newBase))
    }

    override fun getApplicationContext(): Context {
        return localizationDelegate.getApplicationContext(super.getApplicationContext())
    }

    override fun getResources(): Resources {
        // Every resource lookup goes through the delegate, so it uses the selected locale.
        return localizationDelegate.getResources(super.getResources())
    }

    fun setLanguage(language: String?) {
        // A null language is ignored, and the current locale stays.
        language?.apply {
            localizationDelegate.setLanguage(this@AbstractActivity, language)
        }
    }

    fun setLanguage(locale: Locale?) {
        locale?.apply {
            localizationDelegate.setLanguage(this@AbstractActivity, locale)
        }
    }

    fun getCurrentLanguage(): Locale {
        return localizationDelegate.getLanguage(this@AbstractActivity)
    }
}
