package com.quatavia.core.modules.widowWidgets.helper

import androidx.recyclerview.widget.GridLayoutManager
import com.quatavia.core.modules.widowWidgets.interfaces.OnAdapterWidgetListener

/**
 * Each widget's width in columns, as its adapter tells.
 */
class CustomSpanSizeLookup(private val listener: OnAdapterWidgetListener) : GridLayoutManager.SpanSizeLookup() {

    override fun getSpanSize(position: Int): Int = listener.getSpanSize(position)
}
