/*
 * Stateless conversions used across the app: dp to px, parsing and rewriting URIs, dotted card
 * codes from paths, authenticated Glide requests and click vibration. Relative URLs are resolved
 * by plain string prefixing with MySharedPref.hostname. The result is only as complete as that
 * stored hostname, which must include the scheme for the URI to be absolute.
 */
package com.quatavia.core.helper

import android.content.Context
import android.content.res.Resources
import android.net.Uri
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.quatavia.core.util.sharedPerf.MySharedKey
import com.quatavia.core.util.sharedPerf.MySharedPref
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import kotlin.math.roundToInt

object HelperType {

    /**
     * Uses the system display density rather than a context's. With density 2.75, 16 becomes 44.
     */
    fun toDp(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).roundToInt()

    /**
     * Null for a blank URL.
     */
    fun getUri(url: String): Uri? = if (url.isBlank()) null else Uri.parse(url)

    /**
     * A relative URL (starting with "/") is put on the current hostname.
     */
    fun normalUri(url: String): Uri? = getUri(if (url.startsWith("/")) "${MySharedPref.hostname}$url" else url)

    /**
     * The path segments after the last "module" or "_module" segment, joined with dots:
     * "/api_inner/v1/module/task/task/list?preset_list_code=all" gives "task.task.list". A path
     * without such a segment is taken whole, so "/agile/project/list" gives "agile.project.list".
     * An empty remainder gives null.
     */
    fun getCardCode(uri: Uri): String? {
        // Query and fragment never affect the result because pathSegments excludes them.
        val segments = uri.pathSegments
        // indexOfLast returns -1 when no segment matches, so start becomes 0 and the whole path is
        // used. For [api_inner, v1, module, task, task, list] it returns 2, so start is 3.
        val start = segments.indexOfLast { it == "module" || it == "_module" } + 1
        // An empty path, or one ending in a module segment, joins to "", which is mapped to null.
        return segments.drop(start).joinToString(".").ifEmpty { null }
    }

    /**
     * Only the path is read, so a relative string works too: "/_module/widgets" gives "widgets".
     */
    fun getCardCode(urlString: String): String? = getCardCode(Uri.parse(urlString))

    /**
     * Sets the query parameter key to value, replacing its old values; the replaced parameter
     * moves to the end. A null value removes the parameter.
     */
    fun updateAndAddUriParameter(uri: Uri, key: String, value: String?): Uri {
        // The query is cleared, then every other parameter is copied back in its original order
        // along with all its repeated values. For example, "?a=1&k=2&b=3" with k set to 9 becomes
        // "?a=1&b=3&k=9".
        val builder = uri.buildUpon().clearQuery()
        uri.queryParameterNames.filter { it != key }.forEach { name ->
            uri.getQueryParameters(name).forEach { builder.appendQueryParameter(name, it) }
        }
        // With a null value, key is left out entirely.
        value?.let { builder.appendQueryParameter(key, it) }
        return builder.build()
    }

    /**
     * Drops a trailing "/", except from the root path "/" itself.
     */
    fun removeLastSymbolWeb(path: String): String = if (path.length > 1) path.removeSuffix("/") else path

    /**
     * A relative URL is put on the current hostname. The request carries the session cookie, as
     * the WebView does.
     */
    fun getGlideUrl(url: String): GlideUrl = GlideUrl(
        if (Uri.parse(url).isAbsolute) url else "${MySharedPref.hostname}$url",
        LazyHeaders.Builder()
            .addHeader("Cookie", "s1=${MySharedPref.getString(MySharedKey.AuthToken.code)}")
            .build()
    )

    /**
     * A short vibration as click feedback. Needs the VIBRATE permission.
     */
    fun vibratedClick(context: Context) {
        // A device with no vibrator service returns without vibrating.
        val vibrator = context.getSystemService(Vibrator::class.java) ?: return
        // VibrationEffect exists from API 26. Older releases use the deprecated overload with the
        // same 30 ms.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(30, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            @Suppress("DEPRECATION")
            vibrator.vibrate(30)
        }
    }

    /**
     * Lets an RxJava subscription be chained into a CompositeDisposable. If the composite is
     * already disposed, the added subscription is disposed at once.
     */
    fun Disposable.addTo(composite: CompositeDisposable) {
        composite.add(this)
    }
}
