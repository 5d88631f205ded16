/*
 * A LinearLayoutCompat inflatable from XML, adding nothing to the AppCompat layout's own
 * behaviour.
 */
package com.quatavia.core.ui

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.LinearLayoutCompat

class CustomLinearLayoutCompat @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayoutCompat(context, attrs)
