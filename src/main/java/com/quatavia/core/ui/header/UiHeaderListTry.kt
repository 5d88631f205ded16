package com.quatavia.core.ui.header

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.appbar.MaterialToolbar

class UiHeaderListTry @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : MaterialToolbar(context, attrs)
