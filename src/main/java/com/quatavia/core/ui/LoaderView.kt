/*
 * A plain View inflatable from XML; it draws nothing of its own.
 */
package com.quatavia.core.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View

class LoaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs)
