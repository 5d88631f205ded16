/*
 * Binds a CRM lead row inside a swipeable item view: avatar, name, total value, a stage strip and
 * three optional text lines, hiding the body block when none of its parts is visible. Tapping the
 * body opens a bottom sheet of the lead's pipeline stages, but only when the user has update
 * access and the lead's pipeline is found in the data list. Without update access, the tap is
 * passed on as a click on the item content. The stage sheet also shows a row of action buttons. A
 * second sheet, for choosing a pipeline, closes itself and the stage sheet that opened it once an
 * entry is picked; both sheets hand this holder to their adapters through dataSet.
 */
package com.quatavia.core.modules.listModule.viewHolders.crm

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.quatavia.core.R
import com.quatavia.core.modules.listModule.model.DataList
import com.quatavia.core.modules.listModule.model.ItemsGroup
import com.quatavia.core.modules.listModule.model.LeadPipeLineOrStage
import com.quatavia.core.modules.listModule.myInterface.OnListenerModuleList
import com.quatavia.core.modules.listModule.ui.SwipeAction
import com.quatavia.core.modules.listModule.ui.item.crm.UiBottomSheetMenu
import com.quatavia.core.modules.listModule.ui.item.crm.UiItemCrmLeads
import com.quatavia.core.modules.listModule.viewHolders.AbstractItemViewHolder
import com.quatavia.core.util.BottomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import com.kongzue.dialogx.dialogs.BottomDialog as DialogXBottomDialog

class ViewHolderCrmLeads(itemView: View) : AbstractItemViewHolder(itemView) {

    /**
     * Construction throws ClassCastException unless itemView implements SwipeAction and its
     * content view is a UiItemCrmLeads.
     */
    val bindingAction: SwipeAction = itemView as SwipeAction
    val binding: UiItemCrmLeads = bindingAction.getUiContent() as UiItemCrmLeads

    /**
     * Both overrides do nothing; rows are filled only by the three-argument bind below.
     */
    override fun bind(item: ItemsGroup) {}

    override fun swipeToEvent(item: ItemsGroup) {}

    fun bind(item: ItemsGroup?, data: DataList?, onListenerModuleList: OnListenerModuleList) {
        // A null item returns before any view is touched, so a recycled row keeps whatever the
        // previous binding set.
        if (item == null) return

        setAvatar(item.avatarUrl, item.managerId, binding.uiAvatarUser)

        binding.uiTitle.text = item.name.orEmpty()
        binding.uiTotalValue.text = item.totalValue.orEmpty()

        binding.addUiItemStage(item.stageInfo, item.active)

        // This must run before the visibility check at the end of bind, because that check reads
        // the visibility set here.
        isVisibilityTextViews(mapOf(
            binding.uiCrmAccountName to item.crmAccountName,
            binding.uiPipelineName to item.pipelineName,
            binding.uiTitleStage to item.stageInfo?.activeStageTitle
        ))

        // This is null when data is null or no pipeline id matches; it is computed once per bind
        // and captured by the click listener.
        val stages = data?.pipeLinesStages?.find { it.id == item.pipelineId }

        // With update access the stage menu opens, otherwise the click goes to the item content
        binding.uiBlockBody.setOnClickListener {
            if (item.userHasUpdateAccess == true) {
                // With update access but no matching pipeline, the tap does nothing.
                when {
                    stages != null -> {
                        showBottomSheetDialog(item, data, onListenerModuleList)
                    }
                    else -> {}
                }
            } else {
                (itemView as? SwipeAction)?.getUiContent()?.performClick()
            }
        }

        // The body is shown if any one part is visible; for example, three empty texts and a
        // hidden stage block hide it.
        if (binding.uiCrmAccountName.isVisible ||
            binding.uiPipelineName.isVisible ||
            binding.uiTitleStage.isVisible || binding.uiBlockStage.isVisible
        ) {
            binding.uiBlockBody.isVisible = true
        } else {
            binding.uiBlockBody.isVisible = false
        }
    }

    /**
     * Each view is hidden for a null or empty value; otherwise it is given the text and shown.
     */
    private fun isVisibilityTextViews(list: Map<AppCompatTextView, String?>) {
        list.forEach { entry ->
            if (entry.value.isNullOrEmpty()) {
                entry.key.isVisible = false
            } else {
                entry.key.run {
                    text = entry.value
                    isVisible = true
                }
            }
        }
    }

    private fun showBottomSheetDialog(item: ItemsGroup, data: DataList?, action: OnListenerModuleList) {
        val bottomSheetLayout = UiBottomSheetMenu(itemView.context).getViewCrmBottom()
        BottomDialog.show(object : OnBindView<DialogXBottomDialog>(bottomSheetLayout) {
            override fun onBind(dialog: DialogXBottomDialog?, v: View) {

                dialog?.setAllowInterceptTouch(false)
                val menu = v as UiBottomSheetMenu
                // The adapter gets a callback that dismisses this sheet.
                val menuList = AdapterListMenu(TypeListMenuCrm.ITEM_STAGE) { dialog?.dismiss() }
                val menuButton = AdapterActionButton()
                val pipeline = data?.pipeLinesStages

                // The stages are looked up again from data when the sheet binds; a null result is
                // passed to the adapter unchanged.
                val stages: ArrayList<LeadPipeLineOrStage>? = pipeline?.find {
                    it.id == item.pipelineId
                }?.items

                menu.getUiHeader().run {
                    title.text = context.getText(R.string.SELECT_STAGE)

                    buttonClose.setOnClickListener {
                        dialog?.dismiss()
                    }
                }

                menu.getUiList().run {
                    layoutManager = LinearLayoutManager(itemView.context)
                    adapter = menuList
                }
                // With null data the stage list gets no items, but the button row below still
                // receives its dataSet call.
                if (data != null) {
                    menuList.dataSet(stages, item, action, data, dialog, this@ViewHolderCrmLeads)
                }

                menu.getUiBottomAction().run {
                    // Any active value other than 1 hides the button row. The layout is built anew
                    // on each call, so this hiding does not carry over to later sheets.
                    if (item.active != 1) this.isVisible = false
                    adapter = menuButton
                    isHorizontalScrollBarEnabled = false
                }
                menuButton.dataSet(item, action, data, dialog, this@ViewHolderCrmLeads)

            }
        }, false)
    }

    /**
     * stageDialog is the stage dialog that opened this one, so picking a pipeline closes both
     * dialogs.
     */
    fun showPipeLine(pipeline: ArrayList<LeadPipeLineOrStage>, item: ItemsGroup, data: DataList?, action: OnListenerModuleList, stageDialog: DialogXBottomDialog?) {
        // This uses the plain list layout rather than the CRM layout used by the stage sheet.
        val bottomSheetLayout = UiBottomSheetMenu(itemView.context).getViewList()
        BottomDialog.show(object : OnBindView<DialogXBottomDialog>(bottomSheetLayout) {
            override fun onBind(dialog: DialogXBottomDialog?, v: View) {

                dialog?.setAllowInterceptTouch(false)
                val menu = v as UiBottomSheetMenu
                // Picking a pipeline runs this callback, which closes both this sheet and the
                // stage sheet that opened it.
                val adapter: AdapterListMenu = AdapterListMenu(TypeListMenuCrm.ITEM_PIPELINE) {
                        dialog?.dismiss()
                        stageDialog?.dismiss()
                }

                menu.getUiHeader().run {
                    title.text = context.getText(R.string.SELECT_PIPELINE_TITLE)

                    buttonClose.setOnClickListener {
                        dialog?.dismiss()
                    }
                }

                menu.getUiList().run {
                    layoutManager = LinearLayoutManager(itemView.context)
                    this.adapter = adapter
                }

                if (data != null) {
                    // Unlike the stage sheet, this sheet passes null as the dialog argument, so
                    // the adapter closes sheets only through the callback above.
                    adapter.dataSet(pipeline, item, action, data, null, this@ViewHolderCrmLeads)
                }

            }
        }, false)
    }
}
