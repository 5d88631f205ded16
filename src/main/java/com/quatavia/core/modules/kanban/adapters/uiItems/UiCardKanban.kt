/*
 * Builds a card row in code as a padded vertical stack, sized to the column's width, with the name
 * above the amount. The amount starts hidden and shows only if other code changes its visibility.
 * The fixed id lets other code find this view by id.
 */
package com.quatavia.core.modules.kanban.adapters.uiItems

import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import com.quatavia.core.R
import com.quatavia.core.helper.HelperType

/**
 * A card of a board column: its name and, on lead boards, its amount.
 */
class UiCardKanban(context: Context) : LinearLayoutCompat(context) {

    val uiName = AppCompatTextView(context)

    val uiAmount = AppCompatTextView(context).apply { visibility = View.GONE }

    init {
        id = R.id.kanban_card
        orientation = VERTICAL
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        val padding = HelperType.toDp(12)
        setPadding(padding, padding, padding, padding)
        addView(uiName)
        addView(uiAmount)
    }
}
