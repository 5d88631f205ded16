/*
 * A GridLayoutManager fixed at two columns, the total that each widget's span of 1 or 2 is
 * measured against.
 */
package com.quatavia.core.modules.widowWidgets.helper

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

/**
 * The dashboard grid: two columns; a widget takes one or both (see CustomSpanSizeLookup).
 */
class CustomGridLayoutManager(context: Context) : GridLayoutManager(context, SPAN_COUNT) {

    companion object {
        const val SPAN_COUNT = 2
    }
}
