/*
 * Wraps one private SharedPreferences file opened by init, which must run before any other member
 * is used. Plain values are read and written by key, objects and lists go through Gson as JSON
 * strings, and the Unique variants append the host and user id to the key. Writes use apply, so
 * later reads see them at once while disk writes happen in the background.
 */
package com.quatavia.core.util.sharedPerf

import android.content.Context
import android.content.SharedPreferences
import android.util.Base64
import androidx.appcompat.app.AppCompatDelegate
import com.quatavia.core.modules.widowWidgets.adapter.widgetsItem.model.GetModuleWidgets
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken

/**
 * SharedPreferences wrapper that also stores Gson objects. The "Unique" members scope a key to the
 * current host and user, so each account keeps its own value.
 */
object MySharedPref {

    private const val NAME = "my_shared_pref"
    private const val FLAG_THEME = "flagTheme"
    private const val THEME_SWITCH = "themeSwitchIsChecked"
    private const val WIDGET_LIST = "widget_list"

    /**
     * Device-wide keys that clearAccount keeps.
     */
    private val deviceKeys = setOf(
        MySharedKey.LanguageAccount.code,
        MySharedKey.FIREBASE_TOKEN.code,
        MySharedKey.DEVICE_ID.code,
        MySharedKey.UserAgent.code,
        MySharedKey.SessionInfo.code,
        MySharedKey.ClientId.code,
        MySharedKey.ClientSecret.code,
        MySharedKey.DefaultHostName.code,
        FLAG_THEME,
        THEME_SWITCH,
    )

    private val gson = Gson()
    /**
     * Any read or write before init throws, since this is lateinit.
     */
    private lateinit var prefs: SharedPreferences

    /**
     * The application context passed to init.
     */
    lateinit var context: Context
        private set

    fun init(context: Context) {
        // The application context is kept, so this object never holds on to an Activity.
        this.context = context.applicationContext
        prefs = context.getSharedPreferences(NAME, Context.MODE_PRIVATE)
    }

    /**
     * The current account's base URL, such as "https://host".
     */
    val hostname: String?
        get() = getString(MySharedKey.HostName.code)

    /**
     * The saved night mode; it follows the system until one is saved.
     */
    @AppCompatDelegate.NightMode
    val flagTheme: Int
        get() = prefs.getInt(FLAG_THEME, AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)

    /**
     * Null for a missing key.
     */
    fun getString(key: String): String? = prefs.getString(key, null)

    /**
     * A null value removes the key.
     */
    fun putString(key: String, value: String?) = prefs.edit().putString(key, value).apply()

    fun putStringsMap(map: Map<String, String>) =
        prefs.edit().apply { map.forEach { (key, value) -> putString(key, value) } }.apply()

    fun getBoolean(key: String): Boolean = prefs.getBoolean(key, false)

    /**
     * The scope of the "Unique" keys: the current hostname and user id.
     */
    fun getCodeCacheUnique(): String = "${hostname}_${getString(MySharedKey.UserId.code)}"

    /**
     * Key "widget_list" on host "h" with user 7 becomes "widget_list_h_7"; a missing host or user
     * appears as the text "null".
     */
    private fun uniqueKey(key: String) = "${key}_${getCodeCacheUnique()}"

    fun getStringUnique(key: String): String? = getString(uniqueKey(key))

    fun putStringUnique(key: String, value: String?) = putString(uniqueKey(key), value)

    fun <T> getObject(key: String, clazz: Class<T>): T? = getString(key)?.let { gson.fromJson(it, clazz) }

    fun putObject(key: String, value: Any) = putString(key, gson.toJson(value))

    /**
     * The parameterized type carries T's class at runtime, since the type argument is erased;
     * without it Gson would not build T objects.
     */
    fun <T> getListObject(key: String, clazz: Class<T>): List<T>? =
        getString(key)?.let { gson.fromJson<List<T>>(it, TypeToken.getParameterized(List::class.java, clazz).type) }

    fun <T> getListObjectUnique(key: String, clazz: Class<T>): List<T>? = getListObject(uniqueKey(key), clazz)

    /**
     * The account's cached widget list.
     */
    fun getWidgetList(): List<GetModuleWidgets>? = getListObjectUnique(WIDGET_LIST, GetModuleWidgets::class.java)

    /**
     * The jti claim of the stored access token (a JWT), or null when there is no readable one.
     */
    fun getJti(): String? {
        // The payload is the second dot-separated part; a token with fewer parts gives null.
        val payload = getString(MySharedKey.ApiToken.code)?.split(".")?.getOrNull(1) ?: return null
        return runCatching {
            // JWT parts are base64url without padding, hence these flags; any decoding or parsing
            // failure becomes null through runCatching.
            val json = String(Base64.decode(payload, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP))
            JsonParser.parseString(json).asJsonObject.get("jti")?.asString
        }.getOrNull()
    }

    /**
     * Ends the session: removes every key except the device-wide ones, so tokens, the user, the
     * host and all host-scoped data go, while language, theme and device ids stay.
     */
    fun clearAccount() {
        val editor = prefs.edit()
        // Every removal goes into one editor, applied once at the end.
        prefs.all.keys.filterNot { it in deviceKeys }.forEach { editor.remove(it) }
        editor.apply()
    }
}
