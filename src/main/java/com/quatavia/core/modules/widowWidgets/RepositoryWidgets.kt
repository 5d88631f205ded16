/*
 * Runs three widget API calls through RxJava. Each subscribes on the io scheduler and delivers its
 * result on the main thread to the OnWidgetsListener. Every subscription goes into disposables,
 * which the owner must clear so that results arriving after the screen is gone are dropped. A
 * success with a body passes the data on; an error status or a thrown error goes through
 * errorMessage to showMessage.
 */
package com.quatavia.core.modules.widowWidgets

import com.google.gson.Gson
import com.quatavia.core.modules.widowWidgets.interfaces.OnWidgetsListener
import com.quatavia.core.modules.widowWidgets.models.Sort
import com.quatavia.core.util.network.retrofit.RetrofitApp
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * Loads, reloads and re-sorts one dashboard's widgets; failures go to the page's showMessage.
 */
class RepositoryWidgets(private val listener: OnWidgetsListener) {

    /**
     * Public so the owner can clear or dispose every pending call at once.
     */
    val disposables = CompositeDisposable()

    fun getWidgets(dashboardId: String) {
        disposables.add(
            RetrofitApp.apiService.getUserWidgets(dashboardId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    listener.setRefreshing(false)
                    val body = response.body()
                    // A successful status with a null body also counts as a failure; with no error
                    // body to read, errorMessage returns the general text.
                    if (response.isSuccessful && body != null) listener.setWidgetList(body)
                    else listener.showMessage(errorMessage(response))
                }, {
                    listener.setRefreshing(false)
                    listener.showMessage(errorMessage(null))
                })
        )
    }

    /**
     * Reloads one widget by code without touching the refresh spinner; changeWidget replaces the
     * entry with the same code.
     */
    fun getWidget(code: String) {
        disposables.add(
            RetrofitApp.apiService.getUserWidget(code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    val body = response.body()
                    if (response.isSuccessful && body != null) listener.changeWidget(body)
                    else listener.showMessage(errorMessage(response))
                }, {
                    listener.showMessage(errorMessage(null))
                })
        )
    }

    fun syncUserWidgets(sort: Sort) {
        disposables.add(
            RetrofitApp.apiService.syncUserWidgets(Gson().toJson(sort))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    listener.setRefreshing(false)
                    if (!response.isSuccessful) listener.showMessage(errorMessage(response))
                }, {
                    listener.setRefreshing(false)
                    listener.showMessage(errorMessage(null))
                })
        )
    }
}
