/*
 * Lays out a lead row in code and exposes each view so a holder can fill it; the class itself
 * draws only the stage bar. addUiItemStage rebuilds the bar from nothing on every call, so a
 * recycled row never keeps the segments of the lead it showed before.
 */
package com.quatavia.core.modules.listModule.ui.item.crm

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import com.quatavia.core.R
import com.quatavia.core.helper.HelperType
import com.quatavia.core.modules.listModule.model.ItemsGroup

/**
 * A CRM lead row: manager avatar, name and total on top; under them the body with the account,
 * the pipeline, the stage bar and the stage's title.
 */
class UiItemCrmLeads(context: Context) : LinearLayout(context) {

    val uiAvatarUser = AppCompatImageView(context)
    val uiTitle = text(16f).apply { setTypeface(typeface, Typeface.BOLD) }
    val uiTotalValue = text(14f)
    val uiCrmAccountName = text(14f)
    val uiPipelineName = text(14f)
    val uiTitleStage = text(14f)
    /**
     * Holds the stage segments; it is added 4dp high with an 8dp gap above it.
     */
    val uiBlockStage = LinearLayout(context)
    val uiBlockBody = LinearLayout(context).apply { orientation = VERTICAL }

    init {
        orientation = VERTICAL
        val padding = HelperType.toDp(16)
        setPadding(padding, HelperType.toDp(12), padding, HelperType.toDp(12))
        addView(LinearLayout(context).apply {
            gravity = Gravity.CENTER_VERTICAL
            // A 32dp avatar with 8dp before the title, which takes the remaining width ahead of
            // the total.
            addView(uiAvatarUser, LayoutParams(HelperType.toDp(32), HelperType.toDp(32)).apply { marginEnd = HelperType.toDp(8) })
            addView(uiTitle, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
            addView(uiTotalValue)
        })
        uiBlockBody.addView(uiCrmAccountName)
        uiBlockBody.addView(uiPipelineName)
        uiBlockBody.addView(uiBlockStage, LayoutParams(LayoutParams.MATCH_PARENT, HelperType.toDp(4)).apply { topMargin = HelperType.toDp(8) })
        uiBlockBody.addView(uiTitleStage)
        addView(uiBlockBody, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply { topMargin = HelperType.toDp(4) })
    }

    /**
     * The property initializers above call this; context is already set then, because the
     * LinearLayout constructor has run.
     */
    private fun text(size: Float) = AppCompatTextView(context).apply {
        textSize = size
        setTextColor(context.getColor(R.color.base_text))
    }

    /**
     * Draws one segment per stage of the pipeline, those up to the active stage filled in its
     * colour, or in grey once the lead is closed (active not 1); hidden without stages.
     */
    fun addUiItemStage(stageInfo: ItemsGroup.StageInfo?, active: Int?) {
        uiBlockStage.removeAllViews()
        // A null stageInfo or stagesCount gives 0 segments and hides the bar.
        val count = stageInfo?.stagesCount ?: 0
        uiBlockStage.isVisible = count > 0
        val filled = when {
            // For example, an active of 0 or null paints the reached segments in secondary,
            // whatever the stage's own colour.
            active != 1 -> context.getColor(R.color.secondary)
            else -> stageInfo?.color?.let { Color.parseColor(it) } ?: context.getColor(R.color.colorPrimary)
        }
        // Equal weights split the width evenly, with a 2dp gap after each segment.
        repeat(count) { index ->
            uiBlockStage.addView(View(context).apply {
                // For example, stagesCount 5 and activeStageNumber 2 give two filled segments and
                // three in lead_stage_empty; a null number fills none.
                setBackgroundColor(if (index < (stageInfo?.activeStageNumber ?: 0)) filled else context.getColor(R.color.lead_stage_empty))
            }, LayoutParams(0, LayoutParams.MATCH_PARENT, 1f).apply { marginEnd = HelperType.toDp(2) })
        }
    }
}
