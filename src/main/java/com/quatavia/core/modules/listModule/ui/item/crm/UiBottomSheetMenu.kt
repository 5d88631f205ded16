/*
 * Builds its three parts in code and stacks them vertically; callers reach them through the
 * getters and supply the adapters and listeners. One instance serves two forms: getViewCrmBottom
 * returns it as built, and getViewList hides the action row first. Nothing in this class shows
 * that row again, so getViewCrmBottom after getViewList still has no action buttons.
 */
package com.quatavia.core.modules.listModule.ui.item.crm

import android.content.Context
import android.graphics.Typeface
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quatavia.core.R
import com.quatavia.core.helper.HelperType

/**
 * A bottom sheet's content: a header with a title and a close button, a list, and a row of
 * action buttons under it.
 */
class UiBottomSheetMenu(context: Context) : LinearLayout(context) {

    private val uiHeader = Header(context)
    /**
     * No layout manager is set here, so a caller must set one before the list lays out any rows.
     */
    private val uiList = RecyclerView(context)
    /**
     * The action buttons run side by side in one horizontal row.
     */
    private val uiBottomAction = RecyclerView(context).apply {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    }

    init {
        orientation = VERTICAL
        addView(uiHeader, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(uiList, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(uiBottomAction, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    /** With the action buttons. */
    fun getViewCrmBottom(): View = this

    /** Without the action buttons. */
    fun getViewList(): View = apply { uiBottomAction.isVisible = false }

    fun getUiHeader(): Header = uiHeader

    fun getUiList(): RecyclerView = uiList

    fun getUiBottomAction(): RecyclerView = uiBottomAction

    class Header(context: Context) : LinearLayout(context) {

        val title = AppCompatTextView(context).apply {
            textSize = 18f
            setTypeface(typeface, Typeface.BOLD)
            setTextColor(context.getColor(R.color.base_text))
        }

        /**
         * The close button has no click action here; the caller adds it.
         */
        val buttonClose = AppCompatImageView(context).apply {
            setImageResource(R.drawable.ic_close)
        }

        init {
            gravity = Gravity.CENTER_VERTICAL
            val padding = HelperType.toDp(16)
            setPadding(padding, padding, padding, padding)
            // Zero width with weight 1 gives the title all the space left of the 24dp close
            // button.
            addView(title, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
            addView(buttonClose, LayoutParams(HelperType.toDp(24), HelperType.toDp(24)))
        }
    }
}
