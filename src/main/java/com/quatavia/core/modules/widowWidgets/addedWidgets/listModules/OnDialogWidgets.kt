/*
 * Callbacks a widget repository makes on the add-widget dialog: it hands over the demo widgets,
 * toggles the loader and reports an added widget, which may be null.
 */
package com.quatavia.core.modules.widowWidgets.addedWidgets.listModules

import com.quatavia.core.modules.widowWidgets.adapter.widgetsItem.model.AddWidgets
import com.quatavia.core.modules.widowWidgets.adapter.widgetsItem.model.GetModuleWidgets

/**
 * The add-widget dialog as its repository sees it.
 */
interface OnDialogWidgets {
    fun setListDemoWidgets(listWidgets: List<GetModuleWidgets>)
    fun setVisibilityLoader(isVisible: Boolean)
    fun addWidgetToDashBoard(body: AddWidgets?)
}
