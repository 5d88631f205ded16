/*
 * A Material ChipGroup inflatable from XML, adding no behaviour beyond the library's own.
 */
package com.quatavia.core.ui

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.chip.ChipGroup

class CustomChipGroup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ChipGroup(context, attrs)
