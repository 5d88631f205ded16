package com.quatavia.core.modules.settingsAccount.root

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.appcompat.widget.LinearLayoutCompat
import com.quatavia.core.R
import com.google.android.material.appbar.MaterialToolbar

/**
 * The frame of the settings screens: the toolbar over the container the settings fragments are
 * shown in. Tagged "UiBaseSettings", so they find it from their views.
 */
class UiBaseSettings @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayoutCompat(context, attrs) {

    val mToolbar = MaterialToolbar(context)

    init {
        tag = "UiBaseSettings"
        orientation = VERTICAL
        addView(mToolbar, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(FrameLayout(context).apply { id = R.id.settingsContainer }, LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f))
    }
}
