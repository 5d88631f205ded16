/*
 * Contract a native form screen implements for its presenter. getMultipart and getParams start
 * from a fresh builder or map by default and return it with the screen's parts added, so a caller
 * may pass one already pre-filled.
 */
package com.quatavia.core.modules.formNative.view

import androidx.fragment.app.FragmentManager
import com.quatavia.core.modules.formNative.models.DataFormNative
import okhttp3.MultipartBody

/**
 * The screen of a native form, as its presenter drives it.
 */
interface OnViewConstructorForm {

    /** True when a required row is unfilled; reading it prompts the user to fill the rows. */
    val isRequired: Boolean

    /**
     * Shows or hides the screen's loader; setVisibleLoader below sets it through a function call.
     */
    var isVisibleLoader: Boolean

    var isAvatarChange: Boolean

    val getManagerFragment: FragmentManager

    /** Shows the form's rows; null shows the form as empty. */
    fun setList(body: DataFormNative?)

    /** Shows a message; null shows the general error. */
    fun showMessage(text: Int?)

    fun setResult(parentId: String?)

    /** The multipart body to post, with the view's own parts added to params. */
    fun getMultipart(params: MultipartBody.Builder = MultipartBody.Builder().setType(MultipartBody.FORM)): MultipartBody.Builder

    /** The fields to post, with the view's own fields added to params. */
    fun getParams(params: MutableMap<String, String> = mutableMapOf()): MutableMap<String, String>
}

/** The loader as a call: the interface can't declare it beside isVisibleLoader's own setter (same JVM name). */
fun OnViewConstructorForm.setVisibleLoader(isVisible: Boolean) {
    isVisibleLoader = isVisible
}
