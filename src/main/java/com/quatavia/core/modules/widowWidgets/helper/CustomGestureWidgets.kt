/*
 * A gesture listener whose long press turns on edit mode for the page through the listener; a long
 * press while already in edit mode does nothing.
 */
package com.quatavia.core.modules.widowWidgets.helper

import android.view.GestureDetector
import android.view.MotionEvent
import com.quatavia.core.modules.widowWidgets.interfaces.OnWidgetsListener

/**
 * A long press on the widget list turns edit mode on.
 */
class CustomGestureWidgets(private val listener: OnWidgetsListener) : GestureDetector.SimpleOnGestureListener() {

    override fun onLongPress(e: MotionEvent) {
        if (!listener.isEditMode()) listener.setEditMode(true)
    }
}
