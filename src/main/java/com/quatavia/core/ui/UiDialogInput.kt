/*
 * Builds in code a vertical content view: an optional title, a single-line text field and a row of
 * Cancel and OK buttons. Callers fill it with setInput, attach actions with clickButtonOk and
 * clickButtonCancel, and read the typed text with getValueInput.
 */
package com.quatavia.core.ui

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import com.google.android.material.button.MaterialButton
import com.quatavia.core.R

/**
 * A text field with OK and Cancel, for a custom DialogX dialog.
 */
class UiDialogInput(context: Context) : LinearLayout(context) {

    private val uiTitle = TextView(context).apply { visibility = View.GONE }
    val uiInput = AppCompatEditText(context).apply { isSingleLine = true }
    val uiButtonCancel = MaterialButton(context, null, com.google.android.material.R.attr.borderlessButtonStyle).apply {
        setText(R.string.CANCEL)
    }
    val uiButtonOk = MaterialButton(context, null, com.google.android.material.R.attr.borderlessButtonStyle).apply {
        setText(R.string.OKAY)
    }

    init {
        orientation = VERTICAL
        // 16dp converted to pixels, e.g. 48px at density 3; the bottom gets no padding so the
        // button row sits at the edge.
        val padding = (16 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, 0)
        addView(uiTitle)
        addView(uiInput, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        // Gravity.END pushes the buttons to the end side, Cancel before OK.
        addView(LinearLayout(context).apply {
            gravity = Gravity.END
            addView(uiButtonCancel)
            addView(uiButtonOk)
        }, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    /** Shows [title] above the field when given, and puts [value] in the field. */
    fun setInput(hint: String, title: String?, value: String) {
        uiTitle.text = title
        // Only null hides the title; an empty string still shows the view, just with no text.
        uiTitle.visibility = if (title == null) View.GONE else View.VISIBLE
        uiInput.hint = hint
        uiInput.setText(value)
        // Puts the cursor after the given value so typing appends to it.
        uiInput.setSelection(value.length)
    }

    /**
     * Each call replaces the previous click listener rather than adding another.
     */
    fun clickButtonOk(action: () -> Unit) {
        uiButtonOk.setOnClickListener { action() }
    }

    fun clickButtonCancel(action: () -> Unit) {
        uiButtonCancel.setOnClickListener { action() }
    }

    /**
     * Never null: an empty field gives an empty string.
     */
    fun getValueInput(): String = uiInput.text?.toString().orEmpty()
}
