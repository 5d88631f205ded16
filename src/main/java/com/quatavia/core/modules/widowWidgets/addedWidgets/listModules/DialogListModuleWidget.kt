/*
 * Shows, in a full-screen bottom sheet, the modules that offer widgets and opens the add-widget
 * dialog for the one tapped. Once the view exists, onViewCreated asks the API for the modules on
 * the IO scheduler and gets the answer on the main thread. A good answer goes to setModules, which
 * builds the list's adapter; any failure goes to listener.showMessage. The subscription sits in
 * one CompositeDisposable that is cleared in onDestroyView before the binding is dropped, so no
 * result reaches a view that is gone. dashboardId and listener are only passed on to
 * DialogAddWidget.
 */
package com.quatavia.core.modules.widowWidgets.addedWidgets.listModules

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.quatavia.core.R
import com.quatavia.core.databinding.FragmentModuleListDialogBinding
import com.quatavia.core.databinding.ItemListDialogModuleBinding
import com.quatavia.core.modules.widowWidgets.adapter.widgetsItem.AdapterWidgetItems
import com.quatavia.core.modules.widowWidgets.adapter.widgetsItem.model.GetListWidgetModules
import com.quatavia.core.modules.widowWidgets.addedWidgets.BottomSheetDialogFullScreen
import com.quatavia.core.modules.widowWidgets.addedWidgets.DialogAddWidget
import com.quatavia.core.modules.widowWidgets.errorMessage
import com.quatavia.core.modules.widowWidgets.interfaces.OnWidgetsListener
import com.quatavia.core.util.network.retrofit.RetrofitApp
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * The modules that offer widgets; picking one opens its widgets in DialogAddWidget, for the
 * dashboard [dashboardId] of [listener].
 */
class DialogListModuleWidget(
    private val dashboardId: String,
    private val listener: OnWidgetsListener
) : BottomSheetDialogFullScreen() {

    override val levelLayer: Int = 1
    /**
     * Set in onCreateView and nulled in onDestroyView, because the fragment can outlive its view.
     */
    private var binding: FragmentModuleListDialogBinding? = null
    private val disposable = CompositeDisposable()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentModuleListDialogBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        binding.titleModuleList.setText(R.string.WIDGETS_ADD)
        binding.buttonClosedListModule.setOnClickListener { dismiss() }
        binding.list.layoutManager = LinearLayoutManager(requireContext())
        // Both the success and the error branch hide the loader again, so it shows only while the
        // request is open.
        binding.progressBar.visibility = View.VISIBLE
        disposable.add(
            RetrofitApp.apiService.getListWidgetModules()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    binding.progressBar.visibility = View.GONE
                    val modules = response.body()
                    // A successful response with a null body is handled as a failure, the same as
                    // an HTTP error.
                    if (response.isSuccessful && modules != null) setModules(modules)
                    else listener.showMessage(errorMessage(response))
                }, {
                    binding.progressBar.visibility = View.GONE
                    // A thrown error, such as no network, has no response, so errorMessage gets
                    // null.
                    listener.showMessage(errorMessage(null))
                })
        )
    }

    private fun setModules(modules: List<GetListWidgetModules>) {
        // A fresh adapter is built for each result; the lambda fills each row, and every row gets
        // the same icon.
        binding?.list?.adapter = AdapterWidgetItems(modules, ItemListDialogModuleBinding::inflate) { row, module ->
            row.iconModule.setImageResource(R.drawable.ic_module_widget)
            row.text.text = module.name
            row.itemList.setOnClickListener { openModule(module) }
        }
    }

    private fun openModule(module: GetListWidgetModules) {
        // A module with a null name is passed an empty string; the dialog is shown from the same
        // manager as this one, not from its child manager.
        DialogAddWidget.newInstance(module.name.orEmpty(), module.code, dashboardId, listener)
            .show(parentFragmentManager, "DialogAddWidget")
    }

    override fun onDestroyView() {
        // Disposing first means a late response can't reach the binding after it is nulled.
        disposable.clear()
        binding = null
        super.onDestroyView()
    }
}
