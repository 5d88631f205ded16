/*
 * Builds a column header in code as a vertical stack: a colour strip, then a row with the title,
 * its edit field and the two buttons, then the subtitle. Subclasses give only the subtitle,
 * through getSubtitle. updateUI fills every view from a Columns, and isEditMenu swaps the title
 * for its edit field. The presenter reads the typed title back through getEditTitle and reaches
 * the buttons through getButtonCreate and getSettingsButton to hook their clicks.
 */
package com.quatavia.core.modules.kanban.adapters.uiItems

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.isVisible
import com.quatavia.core.R
import com.quatavia.core.helper.HelperType
import com.quatavia.core.modules.kanban.model.Columns
import com.quatavia.core.modules.kanban.presenter.PresenterKanbanImpl

/**
 * A column's header: a strip of its colour, its title (a field while the title is edited), a line
 * the board kind adds, the "+" that opens the create form and the button of the column's menu.
 */
abstract class RootHeader(context: Context, private val presenter: PresenterKanbanImpl) : LinearLayoutCompat(context) {

    /** The title is being edited. */
    var isEdit: Boolean? = null
        /**
         * Only isEditMenu writes this, so it stays null until the first call and then holds the
         * isEditColumn value it was last given.
         */
        private set

    private val uiColor = View(context)

    val uiTitle = AppCompatTextView(context)

    /**
     * The field and the title sit in the same weighted slot, and isEditMenu always shows exactly
     * one of them.
     */
    val uiEditTitle = AppCompatEditText(context).apply {
        isSingleLine = true
        visibility = View.GONE
    }

    val uiSubtitle = AppCompatTextView(context)

    private val uiCreate = AppCompatImageButton(context).apply { setImageResource(R.drawable.ic_button_added) }

    private val uiSettings = AppCompatImageButton(context).apply { setImageResource(R.drawable.ic_kanban_more) }

    init {
        orientation = VERTICAL
        // The strip spans the whole header width, and a column without a colour leaves it
        // transparent.
        addView(uiColor, LayoutParams(LayoutParams.MATCH_PARENT, HelperType.toDp(4)))
        addView(LinearLayoutCompat(context).apply {
            gravity = Gravity.CENTER_VERTICAL
            // A width of 0 with weight 1 lets the title take whatever width the two buttons leave.
            addView(uiTitle, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
            addView(uiEditTitle, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
            addView(uiCreate)
            addView(uiSettings)
        })
        addView(uiSubtitle)
    }

    /**
     * The line under the title, or null for none.
     */
    protected abstract fun getSubtitle(columns: Columns): String?

    /**
     * Shows the column; a column without a title gets the board's default one.
     */
    fun updateUI(position: Int, columns: Columns): RootHeader {
        uiTitle.text = columns.title?.takeIf { it.isNotEmpty() } ?: presenter.view.getDefaultTitleColumn()
        // The field gets the raw title, not the default, so an untitled column starts its edit
        // empty and doneEditor sees no change unless text is typed.
        uiEditTitle.setText(columns.title)
        // color must be a string Color.parseColor can read, such as "#2196F3"; a null colour gives
        // a transparent strip.
        uiColor.setBackgroundColor(columns.color?.let { Color.parseColor(it) } ?: Color.TRANSPARENT)
        val subtitle = getSubtitle(columns)
        uiSubtitle.text = subtitle
        // Only null hides the line; an empty string still shows an empty line.
        uiSubtitle.isVisible = subtitle != null
        return this
    }

    /**
     * isEditColumn: the title is edited; isGlobalEdit: the column's menu is offered.
     */
    fun isEditMenu(isEditColumn: Boolean, isGlobalEdit: Boolean) {
        isEdit = isEditColumn
        uiTitle.isVisible = !isEditColumn
        uiEditTitle.isVisible = isEditColumn
        uiSettings.isVisible = isGlobalEdit
        // Focus moves only when an edit opens; closing an edit leaves focus where it is.
        if (isEditColumn) uiEditTitle.requestFocus()
    }

    fun getEditTitle(): String = uiEditTitle.text.toString()

    fun getButtonCreate(): View = uiCreate

    fun getSettingsButton(): View = uiSettings

    fun getPresenter(): PresenterKanbanImpl = presenter
}
