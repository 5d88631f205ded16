/*
 * Wraps the native form's calls to RetrofitApp.apiService, all routed through onMain.
 */
package com.quatavia.core.modules.formNative

import com.quatavia.core.modules.formNative.models.DataFormNative
import com.quatavia.core.util.network.retrofit.RetrofitApp
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.MultipartBody
import retrofit2.Response

/**
 * The native form's calls, answered on the main thread. A post goes to the update URL followed
 * directly by the item's id (nothing when there is none).
 */
class Repository {

    fun getConfigForm(url: String): Single<Response<DataFormNative>> =
        RetrofitApp.apiService.getConfigForm(url).onMain()

    /**
     * parentId goes to the service as its own argument, with null sent as "".
     */
    fun actionPost(url: String, parentId: String?, params: Map<String, String>): Single<Response<DataFormNative>> =
        RetrofitApp.apiService.actionForm(url, parentId.orEmpty(), params).onMain()

    /**
     * Unlike actionPost, the id is joined onto the URL string here rather than passed separately.
     */
    fun actionPostMultipart(url: String, parentId: String?, body: MultipartBody?): Single<Response<DataFormNative>> =
        RetrofitApp.apiService.actionForm(body, url + parentId.orEmpty()).onMain()

    /**
     * Makes the same call as actionPost but accepts a null URL.
     */
    fun updateFormActionPost(url: String?, parentId: String?, params: Map<String, String>): Single<Response<DataFormNative>> =
        RetrofitApp.apiService.actionForm(url, parentId.orEmpty(), params).onMain()

    /**
     * Requests run on the IO scheduler and results arrive on the main thread, so subscribers may
     * touch views.
     */
    private fun <T : Any> Single<T>.onMain(): Single<T> =
        subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
}
