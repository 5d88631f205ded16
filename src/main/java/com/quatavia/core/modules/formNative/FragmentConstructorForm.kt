/*
 * Builds a native form screen: it inflates a UiFormNative view, passes the fragment arguments to a
 * presenter in onViewCreated, and the presenter then calls back setList, showMessage, setResult
 * and the loader flag. setList replaces the adapter and turns each content entry into a list item
 * by matching its type string against TypeElementsInput. When no entry yields an item, a single
 * error-state item is shown instead. The dismiss callback is handed to the presenter so that
 * closing notifies a parent implementing OnDismissDialog and then the optional action.
 */
package com.quatavia.core.modules.formNative

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quatavia.core.R
import com.quatavia.core.helper.HelperType
import com.quatavia.core.modules.dialogFragment.DialogFragment
import com.quatavia.core.modules.formNative.adapter.enums.TypeCustomElement
import com.quatavia.core.modules.formNative.adapter.enums.TypeElementsInput
import com.quatavia.core.modules.formNative.adapter.item.customItem.ErrorStateItem
import com.quatavia.core.modules.formNative.models.DataFormNative
import com.quatavia.core.modules.formNative.models.DataItemForm
import com.quatavia.core.modules.formNative.presenter.OnPresenterFormNavigation
import com.quatavia.core.modules.formNative.presenter.Presenter
import com.quatavia.core.modules.formNative.view.OnViewConstructorForm
import com.quatavia.core.util.PopTip
import com.quatavia.core.util.analytics.Analytics
import com.mikepenz.fastadapter.IItem
import com.mikepenz.fastadapter.adapters.FastItemAdapter
import com.mikepenz.fastadapter.items.ModelAbstractItem
import okhttp3.MultipartBody

open class FragmentConstructorForm : Fragment(), OnViewConstructorForm {

    /**
     * Declared before presenter so it is already set when the presenter is built; action is read
     * only when the lambda runs, so assigning action later still takes effect.
     */
    var callbackDismiss: (Boolean) -> Unit = {
        (parentFragment as? OnDismissDialog)?.dismissDialog(it)
        action?.invoke(it)
    }

    /**
     * Receives the callbackDismiss value held at construction, so reassigning callbackDismiss
     * afterwards does not reach this presenter.
     */
    open val presenter: OnPresenterFormNavigation = Presenter(this, callbackDismiss)

    /**
     * False when there are no arguments or the key is absent.
     */
    protected val isFastAction get() = arguments?.getBoolean("IS_FAST_ACTION") ?: false
    open val isVisibleButton = false
    var fastAdapter: FastItemAdapter<IItem<*>>? = null
    /**
     * Only usable between onCreateView and onDestroyView, because the cast fails once view is
     * null.
     */
    val recyclerView: RecyclerView get() = (view as UiFormNative).content
    var action: ((Boolean) -> Unit)? = null

    /**
     * Pairs each item's first selected value with its required flag and reports true if any pair
     * has a non-null flag and a null or empty value; a null adapter gives false.
     */
    override val isRequired: Boolean
        get() =
            fastAdapter?.adapterItems?.map {
                // Items whose model is not a DataItemForm yield a null flag, so they never count
                // as missing.
                val model = (it as? ModelAbstractItem<*, *>)?.model
                (model as? DataItemForm)?.selected?.firstOrNull()?.value to (model as? DataItemForm)?.required
            }?.map { (v, r) -> r != null && v.isNullOrEmpty() }?.any { it }
                .also {
                    // Reading the property shows the warning each time the result is true.
                    if (it == true) showMessage(R.string.ALINK_FILL_FIELDS)
                } ?: false

    override var isVisibleLoader: Boolean
        get() = (view as? UiFormNative)?.uiLoader?.visibility == View.VISIBLE
        set(value) {
            (view as? UiFormNative)?.uiLoader?.isVisible = value
        }
    override var isAvatarChange = false

    override val getManagerFragment: FragmentManager
        get() = this.childFragmentManager

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val context = inflater.context
        return UiFormNative(context).apply {
            actions.isVisible = isVisibleButton
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initForm()
        // The card code is split on dots, so "a.b" logs module "a" and model "b", and any missing
        // part is logged as an empty string.
        val parts = arguments?.getString("URL")
            ?.let { HelperType.getUri(it) }
            ?.let { HelperType.getCardCode(it) }
            ?.split(".")
        Analytics.logEvent(FragmentConstructorForm::class, mapOf(
            "module" to (parts?.firstOrNull() ?: ""),
            "model" to (parts?.getOrNull(1) ?: "")
        ))
    }

    open fun initForm() {
        presenter.init(arguments)
    }

    private fun setListConfig() {
        isVisibleLoader = false
        // A fresh adapter on every call means each setList discards the previous items.
        fastAdapter = FastItemAdapter()
        recyclerView.apply {
            adapter = fastAdapter
            layoutManager = LinearLayoutManager(requireContext())
        }
    }

    open fun setConfigListViewAndAdapter() {
        try {
            // Remove from the end so that indexes stay valid while the list shrinks
            for (i in recyclerView.itemDecorationCount downTo 1) {
                recyclerView.removeItemDecorationAt(i - 1)
            }
        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
        }
    }

    override fun setList(body: DataFormNative?) {
        setListConfig()

        // Must follow setListConfig, which creates the adapter this adds to.
        fastAdapter?.add(convertListDefault(body))

        setConfigListViewAndAdapter()
    }

    override fun showMessage(text: Int?) {
        PopTip.show(
            text ?: R.string.HTTP_EXCEPTION_HOUSTON_WE_HAVE_PROBLEM,
            if (text == R.string.M_TELEPHONY_SUCCESSFULLY_SAVED) R.drawable.double_check else R.drawable.ic_close
        )
        // Disposes the presenter only while the fragment has not yet reached the created state.
        if (lifecycle.currentState == Lifecycle.State.INITIALIZED) {
            presenter.disposible()
        }
    }

    override fun setResult(parentId: String?) {
        // A null id is sent as an empty string.
        activity?.setResult(Activity.RESULT_OK, Intent().putExtra("ID", parentId ?: ""))
    }

    open fun convertExtraList(
        items: List<IItem<*>>, body: DataFormNative?
    ): List<IItem<*>> {
        // setButton gets true only when the parent fragment is a DialogFragment.
        return items.ifEmpty {
            val item = TypeCustomElement.ERROR_STATE.getItem(presenter) as ErrorStateItem
            item.setButton(parentFragment is DialogFragment)
            listOf(item)
        }
    }

    open fun convertListDefault(
        body: DataFormNative?,
    ): List<IItem<*>> = convertExtraList(body?.content.orEmpty().mapNotNull {
        // Entries with an unknown type or no resulting item are dropped by mapNotNull.
        getTypeInput(it.type)?.getItem(it, presenter, isFastAction)
    }.toMutableList(), body)

    private fun getTypeInput(type: String?): TypeElementsInput? =
        TypeElementsInput.entries.firstOrNull { it.type == type }

    override fun onDestroyView() {
        // Drops the adapter and stops the presenter's requests before the view is torn down.
        fastAdapter = null
        presenter.disposible()
        super.onDestroyView()
    }

    /**
     * Returns the builder unchanged; subclasses can override this and getParams to add request
     * data.
     */
    override fun getMultipart(params: MultipartBody.Builder): MultipartBody.Builder = params

    override fun getParams(params: MutableMap<String, String>): MutableMap<String, String> = params

}
