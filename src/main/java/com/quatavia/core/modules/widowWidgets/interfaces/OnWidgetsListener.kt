/*
 * The contract of one dashboard page, called by its adapter, helpers, repository and dialogs. It
 * holds flags for edit mode, a changed order, the add button, refreshing and page swiping. It also
 * covers loading, replacing and adding widgets, navigation, detail views, dialogs and messages.
 */
package com.quatavia.core.modules.widowWidgets.interfaces

import android.content.Intent
import androidx.fragment.app.FragmentManager
import com.quatavia.core.modules.widowWidgets.adapter.widgetsItem.model.AccountingRecords
import com.quatavia.core.modules.widowWidgets.adapter.widgetsItem.model.GetModuleWidgets
import com.quatavia.core.util.urlMapper.UrlPolicy

/**
 * One dashboard page as its adapter, helpers, repository and dialogs see it.
 */
interface OnWidgetsListener {
    fun getDashboardId(): String
    fun getManagerFragment(): FragmentManager
    fun isEditMode(): Boolean
    fun setEditMode(value: Boolean)
    fun isChangeWidgets(): Boolean
    fun setChangeWidgets(value: Boolean)
    fun isVisibilityButtonAddWidget(): Boolean
    fun setVisibilityButtonAddWidget(value: Boolean)
    fun isRefreshing(): Boolean
    fun setRefreshing(value: Boolean)
    fun isScrollPage(): Boolean
    /**
     * The drag callback sets this false while a widget is dragged and true again when the drag
     * ends.
     */
    fun setScrollPage(value: Boolean)

    /** Loads the page's widgets the first time it is shown. */
    fun init()
    fun changeWidget(response: GetModuleWidgets)
    fun updateWidget(code: String)
    fun setWidgetList(list: List<GetModuleWidgets>)
    fun addWidget(widget: GetModuleWidgets)
    fun navigationIntent(intent: Intent)
    fun openDetailViewAccountRecords(finData: AccountingRecords)
    fun showDialogModulesWidgets()
    fun showMessage(message: String?)
    fun getStringListWidets(): String?
    fun actionWidget(enumPolicy: UrlPolicy?)
    fun setNewDashboardId(newDashboardId: String)
}
