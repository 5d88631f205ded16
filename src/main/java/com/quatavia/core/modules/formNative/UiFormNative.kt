/*
 * Builds the layout in code, without XML. The fields are public so the fragment can fill the list,
 * wire the button and show or hide the loader.
 */
package com.quatavia.core.modules.formNative

import android.content.Context
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.quatavia.core.R
import com.quatavia.core.helper.HelperType
import com.quatavia.core.ui.blocActions.ButtonBlue

/**
 * A native form's view: the rows, the save button under them and the loader over them.
 */
class UiFormNative(context: Context) : FrameLayout(context) {

    val content = RecyclerView(context)
    val actions = ButtonBlue(context).apply { setText(R.string.FORM_SAVE) }
    val uiLoader = ProgressBar(context)

    init {
        addView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            // Height 0 with weight 1 lets the list take all the space the button leaves, keeping
            // the button at the bottom.
            addView(content, LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f))
            addView(actions, LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
                val margin = HelperType.toDp(16)
                setMargins(margin, margin, margin, margin)
            })
        })
        // Added after the column, so the frame draws the loader on top, centred.
        addView(uiLoader, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }
}
