/*
 * Creates, renames, deletes and reorders dashboards by posting form parameters to the one
 * actionDashboard endpoint, with the path taken from the MyLinks entry. action runs each request
 * on the IO scheduler and reports on the main thread. Only a successful response calls the
 * matching success callback on the view; an HTTP error or a thrown error becomes a message.
 */
package com.quatavia.core.modules.widowWidgets.workTable.settingsWorkTable

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.quatavia.core.enums.MyLinks
import com.quatavia.core.modules.widowWidgets.errorMessage
import com.quatavia.core.modules.widowWidgets.workTable.model.PageDashboard
import com.quatavia.core.modules.widowWidgets.workTable.settingsWorkTable.intarfaces.OnDialogSettingsWorkTable
import com.quatavia.core.util.network.retrofit.RetrofitApp
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Creates, renames, deletes and orders dashboards; failures go to the view's showMessage.
 */
class RepositorySettingsDashboard(private val view: OnDialogSettingsWorkTable) {

    /** The new dashboard goes after the [sizeList] shown, when that count is known. */
    fun createDashboard(sizeList: Int?, name: String) {
        val params = mutableMapOf("name" to name)
        // The sort value is one past the count: with 3 dashboards shown, the new one is sent with
        // sort 4. A null count leaves sort out.
        sizeList?.let { params["sort"] = (it + 1).toString() }
        // The response body is parsed into a PageDashboard (id and name) for the view.
        action(MyLinks.ApiLinks.CreateDashboard, params) { body ->
            view.successCreateDashboard(Gson().fromJson(body, PageDashboard::class.java))
        }
    }

    fun editDashBoard(dashboard: PageDashboard) {
        // A null id or name is sent as an empty string.
        action(MyLinks.ApiLinks.EditDashboard, mapOf("id" to dashboard.id.orEmpty(), "name" to dashboard.name.orEmpty())) {
            view.successEditDashboard(dashboard)
        }
    }

    fun deleteDashboard(dashboard: PageDashboard) {
        action(MyLinks.ApiLinks.DeleteDashboard, mapOf("id" to dashboard.id.orEmpty())) {
            view.successDeleteDashboard(dashboard)
        }
    }

    /** [ordering]: the dashboard ids in order, joined by commas. */
    fun setOrderingDashboard(ordering: String) {
        action(MyLinks.ApiLinks.OrderingDashboard, mapOf("ordering" to ordering)) {
            view.successOrderingDashboard()
        }
    }

    private fun action(link: MyLinks.ApiLinks, params: Map<String, String>, success: (JsonElement?) -> Unit) {
        RetrofitApp.apiService.actionDashboard(params, link.link)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                if (response.isSuccessful) success(response.body()) else view.showMessage(errorMessage(response))
            }, {
                // A thrown error, such as no network, has no response, so errorMessage gets null.
                view.showMessage(errorMessage(null))
            })
    }
}
