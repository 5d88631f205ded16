/*
 * Detaches a DialogX observer from a lifecycle by reading LifecycleRegistry's private observer map
 * through reflection. Any failure is printed and ignored.
 */
package com.quatavia.core.util

import androidx.arch.core.internal.FastSafeIterableMap
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleRegistry

fun clearObserver(lifecycle: Lifecycle) {
    try {
        val mObserverMapField = LifecycleRegistry::class.java.getDeclaredField("mObserverMap")
        mObserverMapField.setAccessible(true)
        // If the lifecycle is not a LifecycleRegistry, this throws and control goes to the catch.
        val mObserverMap = mObserverMapField.get(lifecycle)
        val observersInfo = if (mObserverMap is FastSafeIterableMap<*, *>) {
            mObserverMap
        } else {
            null
        }
        // The match is on a class name containing BaseDialog, and only the first matching observer
        // is removed.
        var dialogXObserver = observersInfo?.iterator()?.asSequence()?.find {
            it.key!!.javaClass.toString().contains("BaseDialog")
        }?.key

        val observer = if (dialogXObserver is LifecycleObserver) {
            dialogXObserver
        } else {
            null
        }
        if (observer != null) {
            lifecycle.removeObserver(observer)
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
