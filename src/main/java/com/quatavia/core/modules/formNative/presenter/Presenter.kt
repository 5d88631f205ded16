/*
 * Runs a native form dialog. It loads a form description from a URL, hands it to the view, and
 * posts the edited values back to the update URL that came with the form. init must run first: it
 * stores the parent id and starts the load, and responseList then fills data and urlUpdate, which
 * every post method reads. Every request is added to one CompositeDisposable. Loader and message
 * calls go through the nullable view and are skipped when it is absent. A successful save shows
 * the saved message and closes the dialog with true.
 */
package com.quatavia.core.modules.formNative.presenter

import android.os.Bundle
import android.util.Log
import androidx.fragment.app.FragmentManager
import com.quatavia.core.R
import com.quatavia.core.helper.HelperType
import com.quatavia.core.modules.formNative.Repository
import com.quatavia.core.modules.formNative.models.DataFormCoreCommand
import com.quatavia.core.modules.formNative.models.DataFormNative
import com.quatavia.core.modules.formNative.models.DataItemForm
import com.quatavia.core.modules.formNative.view.OnViewConstructorForm
import com.quatavia.core.modules.formNative.view.setVisibleLoader
import com.quatavia.core.util.network.centrifugaWebSoket.CentrifugeWebSocket
import io.reactivex.disposables.CompositeDisposable
import retrofit2.Response

open class Presenter(val view: OnViewConstructorForm?, private val closeDialog: ((Boolean) -> Unit)?) :
    OnPresenterFormNavigation {
    val repository = Repository()
    val disposables = CompositeDisposable()
    private var parentId: String? = null
    var data: DataFormNative? = null
    override fun getGetDate(): DataFormNative? = data
    /**
     * With no view attached, the form counts as required.
     */
    override fun isRequired() = view?.isRequired ?: true
    override fun init(argument: Bundle?) {
        // Missing arguments leave parentId null. The URL then becomes the text "null" through
        // toString, because getString returns null.
        parentId = argument?.getString("PK")
        getForm(argument?.getString("URL").toString())
    }

    override fun getParams(): Map<String, String> {
        return mapOf()
    }

    override fun closeDialog(reBoot: Boolean) {
        closeDialog?.invoke(reBoot)
    }

    open fun getForm(url:String) {
        view?.setVisibleLoader(true)
        with(HelperType) {
            repository.getConfigForm(url).subscribe(::responseList
            ) {
                Log.e("PresenterFrmNative", "getForm: ", it)
                view?.setVisibleLoader(false)
                errorMessage()
            }.addTo(disposables)
        }
    }

    /**
     * A successful HTTP status with a null body still counts as a failure and calls action with
     * false. On success, action runs before successMessage closes the dialog.
     */
    private fun responseAction(response: Response<DataFormNative>, action: ((Boolean) -> Unit)? = null) {
        view?.setVisibleLoader(false)
        if (response.isSuccessful) {
            if (response.body() == null) {
                errorMessage()
                action?.invoke(false)
            } else {
                action?.invoke(true)
                successMessage()
            }
        } else {
            errorMessage()
            action?.invoke(false)
        }
    }

    @Suppress("MemberVisibilityCanBePrivate")
    fun <T> responseList(response: Response<T>) {
        if (response.isSuccessful) {
            if (response.body() == null) {
                Log.e("PresenterFrmNative", "responseList: $response" )
                errorMessage()
                view?.setList(null)
            } else {
                // Command responses are turned into a form built from their inputs
                data = when (val body = response.body()) {
                    is DataFormNative -> body
                    is DataFormCoreCommand -> {
                        // Each command item becomes one form item. listOfNotNull turns a null
                        // selected value into an empty list and any other value into a one-element
                        // list.
                        DataFormNative(
                            body.updateUrl,
                            body.content?.map { DataItemForm(it.name, it.type, title = it.title, value = listOfNotNull(it.selected)) })
                    }
                    else -> null
                }
                // This overwrites the post target on every successful load, so later posts go to
                // the most recently loaded form's URL.
                urlUpdate = data?.updateUrl
                view?.setList(data)
            }
        } else {
            Log.e("PresenterFrmNative", "responseList: $response ")
            errorMessage()
            view?.setList(null)

        }
    }

    @Suppress("MemberVisibilityCanBePrivate")
    fun errorMessage() {
        view?.showMessage(R.string.HTTP_EXCEPTION_HOUSTON_WE_HAVE_PROBLEM)
    }

    /**
     * Every success path ends here: the loader is hidden and the dialog is closed with reBoot
     * true.
     */
    private fun successMessage() {
        view?.setVisibleLoader(false)
        view?.showMessage(R.string.M_TELEPHONY_SUCCESSFULLY_SAVED)
        closeDialog(true)
    }

    /**
     * The caller's params are copied to a mutable map and passed through view.getParams before
     * sending. Any stream error reports failure to action.
     */
    override fun postAction(params: Map<String, String>, action: ((Boolean) -> Unit)) {
        Log.d("PresenterFrmNative", "postAction: $urlUpdate")
        view?.setVisibleLoader(true)
        with(HelperType) {
            repository.actionPost(urlUpdate ?: "", parentId, view?.getParams (params.toMutableMap()) ?: mapOf()
            ).subscribe({ responseAction(it, action) }) {
                errorMessage()
                action.invoke(false)
            }.addTo(disposables)
        }
    }

    /**
     * This is set only by responseList and read by each post method.
     */
    private var urlUpdate: String? = null
    /**
     * Unlike the other postAction, this one checks only the HTTP status and never looks at the
     * response body.
     */
    override fun postAction() {
        Log.d("PresenterFrmNative", "postAction: $urlUpdate")
        view?.setVisibleLoader(true)
        with(HelperType) {
            repository.actionPost(urlUpdate ?: "", parentId, view?.getParams() ?: mapOf()
            ).subscribe({
                view?.setVisibleLoader(false)
                if (it.isSuccessful) successMessage() else errorMessage()
            }) {
                view?.setVisibleLoader(false)
                errorMessage()
            }.addTo(disposables)
        }
    }

    override fun postActionMultipart() {
        Log.d("PresenterFrmNative", "postActionMultipart: $urlUpdate")
        view?.setVisibleLoader(true)
        with(HelperType) {
            repository.actionPostMultipart(urlUpdate ?: "", parentId, view?.getMultipart()?.build()
            ).subscribe({
                view?.setVisibleLoader(false)
                // The socket reconnects after an avatar change before the status is checked, so it
                // also reconnects when the status is not successful.
                if(view?.isAvatarChange == true){
                    CentrifugeWebSocket.reconnect()
                }
                if (it.isSuccessful) successMessage() else errorMessage()
            }) {
                view?.setVisibleLoader(false)
                errorMessage()
            }.addTo(disposables)
        }
    }

    override fun getFragmentManager(): FragmentManager? {
        return view?.getManagerFragment
    }

    override fun disposible() {
        // Only the running requests are stopped. The presenter can still run new ones, such as the
        // form load of a recreated view.
        disposables.clear()
    }

    /**
     * The response goes through responseList, so a returned form replaces data and urlUpdate for
     * later posts.
     */
    override fun customPostAction(params: Map<String, String>) {
        view?.setVisibleLoader(true)
        // The URL is read once here, so the request uses the update URL that is current at call
        // time.
        val url = urlUpdate
        with(HelperType) {
            repository.updateFormActionPost(
                url,
                parentId,
                view?.getParams(params.toMutableMap()) ?: mapOf()
            ).subscribe({ responseList(it)
                // The refreshed form is handed to the view. Only a form that came back closes the
                // dialog.
                if (it.isSuccessful && it.body() != null) successMessage()
            }) {
                view?.setVisibleLoader(false)
                errorMessage()
            }.addTo(disposables)
        }
    }
}
