/*
 * Wraps two API calls for the add-widget flow. Each shows the loader when it starts and hides it
 * when the result arrives on the main thread. Subscriptions go into disposable, which the owner
 * must clear to drop pending results.
 */
package com.quatavia.core.modules.widowWidgets.addedWidgets

import com.quatavia.core.modules.widowWidgets.addedWidgets.listModules.OnDialogWidgets
import com.quatavia.core.util.network.retrofit.RetrofitApp
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * Loads a module's widgets for the add-widget pager and adds one to a dashboard.
 */
class RepositoryDialogWidgets(private val view: OnDialogWidgets) {

    val disposable = CompositeDisposable()

    fun getListWidgets(modulesCode: String, dashboardId: String) {
        view.setVisibilityLoader(true)
        disposable.add(
            RetrofitApp.apiService.getModuleWidgets(modulesCode, dashboardId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    view.setVisibilityLoader(false)
                    // A null body, including one from an error status, shows an empty list. A
                    // thrown error only hides the loader and leaves the list unchanged.
                    view.setListDemoWidgets(response.body().orEmpty())
                }, {
                    view.setVisibilityLoader(false)
                })
        )
    }

    /** A failure is reported as a null body. */
    fun addWidget(type: String, dashboardId: String) {
        view.setVisibilityLoader(true)
        disposable.add(
            RetrofitApp.apiService.addWidgetToUser(type, dashboardId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    view.setVisibilityLoader(false)
                    // An error status also lands here, since Retrofit's body() is null for it.
                    view.addWidgetToDashBoard(response.body())
                }, {
                    view.setVisibilityLoader(false)
                    // A thrown network or parse error gives the same null result, so the view
                    // treats both kinds of failure alike.
                    view.addWidgetToDashBoard(null)
                })
        )
    }
}
