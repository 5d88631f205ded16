/*
 * Sends one Firebase Analytics event per call, named by the screen class's simple name, with each
 * map entry as a string parameter; MySharedPref.init must have run first.
 */
package com.quatavia.core.util.analytics

import android.os.Bundle
import com.quatavia.core.util.sharedPerf.MySharedPref
import com.google.firebase.analytics.FirebaseAnalytics
import kotlin.reflect.KClass

object Analytics {

    /**
     * Logs an event named after the screen's class, with params as string parameters. The context
     * is the one MySharedPref.init got.
     */
    fun logEvent(screen: KClass<*>, params: Map<String, String> = emptyMap()) {
        val bundle = Bundle().apply { params.forEach { (key, value) -> putString(key, value) } }
        FirebaseAnalytics.getInstance(MySharedPref.context).logEvent(screen.java.simpleName, bundle)
    }
}
