/*
 * A touch interceptor that takes the ACTION_UP from the widget list while the list's adapter
 * reports edit mode.
 */
package com.quatavia.core.modules.widowWidgets.helper

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import com.quatavia.core.modules.widowWidgets.interfaces.OnAdapterWidgetListener

/**
 * In edit mode the lift of a touch is taken from the widgets, so a tap there doesn't open what the
 * widget links to while the list is being arranged. A drag is taken earlier by the drag helper.
 */
class CustomOnItemTouchListener : RecyclerView.OnItemTouchListener {

    /**
     * Intercepting sends the rest of the gesture to onTouchEvent, which ignores it, so the widget
     * under the finger never gets the lift; an adapter that isn't an OnAdapterWidgetListener is
     * never intercepted.
     */
    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean =
        e.actionMasked == MotionEvent.ACTION_UP && (rv.adapter as? OnAdapterWidgetListener)?.isEditMode() == true

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
}
