/*
 * A FrameLayout inflatable from XML, with no views or logic of its own.
 */
package com.quatavia.core.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class CustomLineChart @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs)
