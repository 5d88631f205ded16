/*
 * Contract between the native form's views and its presenter. Rows call back to open pickers, the
 * fragment asks for validation and posts, and disposible cancels work in flight.
 */
package com.quatavia.core.modules.formNative.presenter

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.quatavia.core.modules.formNative.models.DataFormNative

/**
 * What a native form's screen and rows ask of its presenter.
 */
interface OnPresenterFormNavigation {

    /** The loaded form. */
    fun getGetDate(): DataFormNative?

    /** True when a required row is unfilled. */
    fun isRequired(): Boolean

    /** Loads the form of the "URL" argument; "PK", when given, is the item id its posts add to the update URL. */
    fun init(argument: Bundle?)

    fun getParams(): Map<String, String>

    /**
     * ErrorStateItem calls this with false from its button.
     */
    fun closeDialog(reBoot: Boolean)

    /** Posts params to the form's update URL; action gets whether the post succeeded. */
    fun postAction(params: Map<String, String>, action: ((Boolean) -> Unit))

    fun postAction()

    /**
     * FragmentNativeForm calls this instead of postAction when a file row has a chosen file.
     */
    fun postActionMultipart()

    /** The fragment manager the rows open their pickers in. */
    fun getFragmentManager(): FragmentManager?

    /** Stops the running requests; later calls still make new ones. */
    fun disposible()

    /** Posts params to the form's update URL, shows the form that comes back and closes the dialog. */
    fun customPostAction(params: Map<String, String>)
}
