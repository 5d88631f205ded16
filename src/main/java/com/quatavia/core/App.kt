/*
 * Application subclass that sets the locale from a stored language and starts the app-wide
 * libraries. onCreate initialises shared preferences, dialogs, device naming and Intercom, and for
 * one package also Firebase and AppMetrica. Before Intercom starts, it writes a user-agent string,
 * a device and version session string, and a default host into preferences. It also registers a
 * clipboard listener that shows a tip whenever a clip with at least one item is copied. appContext
 * is null until onCreate has run.
 */
package com.quatavia.core

import android.app.Application
import android.content.ClipboardManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import com.akexorcist.localizationactivity.ui.LocalizationApplication
import com.quatavia.core.helper.HelperClass
import com.quatavia.core.util.PopTip
import com.quatavia.core.util.sharedPerf.MySharedKey
import com.quatavia.core.util.sharedPerf.MySharedPref
import com.google.android.material.color.DynamicColors
import com.google.firebase.FirebaseApp
import com.jaredrummler.android.device.DeviceName
import com.kongzue.dialogx.DialogX
import io.appmetrica.analytics.AppMetrica
import io.appmetrica.analytics.AppMetricaConfig
import io.intercom.android.sdk.Intercom
import java.util.Locale

class App : LocalizationApplication() {

    companion object {
        var appContext: Context? = null
        val LIMIT_SIZE_SERVER = 300
    }

    /**
     * Shows the copy tip only when the new primary clip has at least one item.
     */
    private val clipListener = ClipboardManager.OnPrimaryClipChangedListener {
        val clipboard = getSystemService(ClipboardManager::class.java)
        if (clipboard != null && clipboard.hasPrimaryClip()) {
            val clip = clipboard.primaryClip
            if ((clip?.itemCount ?: 0) > 0) {
                PopTip.show(R.string.COPY_TO_CLIPBOARD_SUCCESS)
            }
        }
    }

    /**
     * Initialises MySharedPref itself rather than relying on onCreate having run; falls back to
     * the system language when no account language is stored.
     */
    override fun getDefaultLanguage(context: Context): Locale {

        MySharedPref.init(context)
        val languageCode = MySharedPref.getString(MySharedKey.LanguageAccount.code) ?: Locale.getDefault().language
        return Locale.forLanguageTag(languageCode)
    }

    override fun onCreate() {
        // Set before any other setup so code run later in onCreate can use it.
        appContext = applicationContext
        MySharedPref.init(applicationContext)

        registerActivityLifecycleCallbacks(MyActivityLifecycleCallbacks())

        applyTheme()
        super.onCreate()
        DynamicColors.applyToActivitiesIfAvailable(this)



        DialogX.init(applicationContext)
         DeviceName.init(this)
        DialogX.onlyOnePopTip = true

        // Its first two entries are passed to Intercom.initialize, so the array needs at least
        // two.
        val communityIdArray = resources.getStringArray(R.array.Intercom_prod)

        try {
            val pInfo = applicationContext.packageManager.getPackageInfo(applicationContext.packageName, 0)
            // API 28 and later read longVersionCode, older releases versionCode; e.g. version code
            // 57 gives FLOWLU_MOBILE_APP_VC_57_android_mobile.
            val version = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) "FLOWLU_MOBILE_APP_VC_${pInfo?.longVersionCode}_android_mobile"
            else "FLOWLU_MOBILE_APP_VC_${pInfo?.versionCode}_android_mobile"
            MySharedPref.putString(MySharedKey.UserAgent.code, version)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        MySharedPref.putString(MySharedKey.SessionInfo.code, getSessionInfo())

        val host = MySharedPref.getString(MySharedKey.HostName.code)
        // A stored host is kept; only a null or empty one is replaced by the production host.
        if (host.isNullOrEmpty()) {
            MySharedPref.putString(MySharedKey.HostName.code, resources.getString(R.string.host_prod))
        }

        Intercom.initialize(
            this,
            communityIdArray[0],
            communityIdArray[1],
        )
        // In-app messages from Intercom are hidden from the start.
        Intercom.client().setInAppMessageVisibility(Intercom.GONE)

        setConfigMetrics()

        val clipboard = getSystemService(ClipboardManager::class.java)
        clipboard?.addPrimaryClipChangedListener(clipListener)
    }

    private fun setConfigMetrics() {
        // Firebase and AppMetrica start only for this package id; other packages skip both.
        if (applicationContext.packageName == "com.quatavia.acloud") {
            FirebaseApp.initializeApp(this)
            val config = AppMetricaConfig.newConfigBuilder(resources.getString(R.string.AppMetrica)).build()
            AppMetrica.activate(this, config)
        }
    }

    /**
     * Avoids repeating the maker; e.g. manufacturer "samsung" and device "Galaxy S21" with version
     * "2.1" give "Samsung Galaxy S21_2.1", while a device name starting with the manufacturer is
     * used alone. A null versionName appears as "null".
     */
    private fun getSessionInfo(): String {
        val manufacturer = Build.MANUFACTURER
        val deviceName = DeviceName.getDeviceName()
        val version = HelperClass.getPackageInfo(applicationContext)?.versionName

        return if (deviceName.startsWith(manufacturer)) {
            "${deviceName.capitalize()}_${version}"
        } else {
            "${manufacturer.capitalize()} ${deviceName}_${version}"
        }
    }

    /**
     * Upper-cases only the first character and leaves the rest unchanged; empty input stays empty.
     */
    private fun String.capitalize(): String =
        if (this.isEmpty()) "" else if (this[0].isUpperCase()) this else this[0].uppercaseChar().toString() + this.substring(1)

    /**
     * Only logs the stored theme switch value; no theme is changed here.
     */
    private fun applyTheme() {
        Log.d("TAG", "applyTheme app: ${MySharedPref.getBoolean("themeSwitchIsChecked")}")
    }

    override fun unregisterActivityLifecycleCallbacks(callback: Application.ActivityLifecycleCallbacks?) {
        super.unregisterActivityLifecycleCallbacks(callback)
    }

    /**
     * Maps the two known package ids to a flag and throws NullPointerException for any other
     * package.
     */
    fun isFlowlu(): Boolean {
        return when (this.packageName) {
            "com.quatavia.acloud" -> false
            "com.flowlu.flowlu" -> true
            else -> throw NullPointerException("no config package name ${this.packageName}")
        }
    }

}
