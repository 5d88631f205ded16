/*
 * Builds the create form in code as a padded vertical stack: name, amount, a stage spinner, the
 * assignee text, then a row of the Cancel and Create buttons aligned to the end. Every view is
 * public, so other code fills the spinner and the assignee and reads back what was typed. The form
 * sends nothing itself.
 */
package com.quatavia.core.modules.kanban.adapters.uiItems

import android.content.Context
import android.text.InputType
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import com.quatavia.core.R
import com.quatavia.core.helper.HelperType

/**
 * The form that creates a card at the top of a column.
 */
class UiFormCreateIssue(context: Context) : LinearLayoutCompat(context) {

    val uiName = AppCompatEditText(context).apply {
        setHint(R.string.KANBAN_CARD_NAME)
        isSingleLine = true
    }

    val uiAmount = AppCompatEditText(context).apply {
        setHint(R.string.KANBAN_AMOUNT)
        // The input takes digits and a decimal point, without the signed flag, so a minus sign
        // can't be typed.
        inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        // The field starts hidden, and nothing in this class ever shows it.
        visibility = View.GONE
    }

    val uiStage = AppCompatSpinner(context)

    val uiAssignee = AppCompatTextView(context)

    val uiCancel = AppCompatButton(context).apply { setText(R.string.CANCEL) }

    val uiSave = AppCompatButton(context).apply { setText(R.string.KANBAN_CREATE) }

    init {
        id = R.id.kanban_form
        orientation = VERTICAL
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        val padding = HelperType.toDp(12)
        setPadding(padding, padding, padding, padding)
        addView(uiName)
        addView(uiAmount)
        addView(uiStage)
        addView(uiAssignee)
        addView(LinearLayoutCompat(context).apply {
            gravity = Gravity.END
            addView(uiCancel)
            addView(uiSave)
        })
    }
}
