/*
 * A bottom-sheet picker whose behaviour flags come from an optional Config and whose data and
 * selection go through a PickerPresenter, both handed in by newInstance. Items arrive either from
 * a JSON server response in success, which replaces or appends adapter data, or from the
 * presenter's own list in listObject. Each item is marked checked if it matches the presenter's
 * single selected id or the multiselect id list. Item taps toggle ids in that list, and the button
 * sends the whole list to the presenter and closes the picker.
 */
package com.quatavia.core.modules.picker

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.graphics.drawable.GradientDrawable
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import com.quatavia.core.R
import com.quatavia.core.enums.InfoModule
import com.quatavia.core.helper.HelperType
import com.quatavia.core.modules.listModule.model.DataList
import com.quatavia.core.modules.picker.sharing.ContractPiker.Config
import com.quatavia.core.modules.picker.sharing.ContractPiker.PickerPresenter
import com.google.android.material.color.MaterialColors
import com.google.android.material.divider.MaterialDividerItemDecoration
import com.kongzue.dialogx.dialogs.BottomDialog

class Picker : AbstractPicker() {
    private var config : Config? = null
    /**
     * Multiselect ids: seeded from the server's selectedIds, toggled by changeList and sent by the
     * button.
     */
    private val listId = ArrayList<String>()

     /**
      * When config is null, header, input and multiselect default to false, while search, request
      * search, sub-loading and API requests default to true.
      */
     override fun isHeader(): Boolean {
        return config?.isHeader?: false
    }

    override fun isSearch(): Boolean {
        return config?.isSearch ?: true
    }

    override fun isRequestSearch(): Boolean {
        return config?.isRequestSearch ?: true
    }

    override fun isInput(): Boolean {
        return config?.isInput?: false
    }

    override fun isSubLoading(): Boolean {
        return config?.isSubLoading ?: true
    }

    override fun isMultiSelect(): Boolean {
        return config?.isMultiSelect?: false
    }

    override fun isRequestApi(): Boolean {
        return config?.isRequestApi ?: true
    }

    override fun getTitle(): Int {
        return config?.titleRes ?: super.getTitle()
    }

    override fun getTitleString(): String? {
        return config?.title ?:super.getTitleString()
    }

    private fun getCustomUrl(): String? = arguments?.getString(ARGUMENT_CUSTOM_URL)

    override fun getUrl(): String {
        // A custom URL from the arguments wins, then the company module URL, then an empty string.
        return  getCustomUrl()  ?: InfoModule.COMPANY.url?:""
    }

    override lateinit var pickerPresenter: PickerPresenter

    companion object {
        private const val ARGUMENT_CUSTOM_URL = "CUSTOM_URL"

        fun newInstance(
            userPickerContract: PickerPresenter,
            config : Config? = null,
            customUrl : String? = null
        ) : Picker {
            // Only the URL goes into the arguments bundle; presenter and config are plain fields,
            // which onCreate relies on.
            val args = bundleOf(
                ARGUMENT_CUSTOM_URL to customUrl
            )
            val fragment = Picker()
            fragment.arguments = args
            fragment.pickerPresenter = userPickerContract
            fragment.config = config
            return fragment
        }
    }
    /**
     * The cast needs the root view, so this only works while the view exists; a null view makes
     * the cast throw.
     */
    val binding: UiPicker
        get() = view as UiPicker

    override fun success(body: String, isAdded: Boolean, isSearch: Boolean) {
        val adapter = binding.uiList.adapter as? AdapterPicker
        val listDataUserAndContact = gson.fromJson(body, DataList::class.java)

        // Items come grouped, so flattening two groups of 3 and 2 gives 5 rows.
        val listItemPiker = listDataUserAndContact.items.flatMap { it.items }

        adapter?.setTotalResult(listDataUserAndContact.totalResult?:0)
        val mapped = listItemPiker.map { ModelPicker.Users(it) }
        // Only a fresh, non-search load adds the server's preselected ids.
        if (!isSearch && !isAdded){
            listId.addAll(listDataUserAndContact.selectedIds ?: listOf())
        }
        mapped.forEach { users ->
            val idSelect = pickerPresenter.getIdSelect
            users.checked = users.id == idSelect || listId.contains(users.id)
        }
        if (isAdded) {
          adapter?.addData(mapped)

        } else {
          // A replacing load with no rows shows the EmptyState placeholder, but appending an empty
          // page adds nothing.
          adapter?.setData(if (listItemPiker.isEmpty()) listOf(ModelPicker.EmptyState) else mapped)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A picker the system recreated has lost its caller's presenter and config, so it gets an
        // empty presenter and is closed.
        if (!::pickerPresenter.isInitialized) {
            pickerPresenter = object : PickerPresenter {}
            dismissAllowingStateLoss()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.uiButton.apply {
            isEnabled = true
            setOnClickListener {
                pickerPresenter.sendMultiselect(listId)
                // When the animation ends, the button's corners are rounded to half its width, so
                // a 48 px wide button gets a 24 px radius.
                startAnimation {
                    val cornerRadius = width/2f
                        (background as GradientDrawable).cornerRadius = cornerRadius
                    gravity = Gravity.CENTER
                }
                // Dismissal is requested right after the animation starts, not in its end
                // callback.
                dismiss()
            }

        }
    }


    override fun selectItem(infoId: Pair<String, String>, success: () -> Unit) {
            // The caller's success callback runs before the id is toggled.
            success()
          changeList(infoId)

    }

    // Toggles the id in the multiselect list
    private fun changeList(infoId: Pair<String, String>){
        val id = infoId.first
        if (listId.contains(id)) {
            listId.remove(id)
        }else  {
            listId.add(id)
        }
    }

    private fun setListConfig(){
        val divider = MaterialDividerItemDecoration(requireContext(), LinearLayout.VERTICAL).apply {
            dividerColor =
                MaterialColors.getColor(context, R.attr.strokeColor, "")
            // One-dp divider lines, inset 16 dp from the start edge.
            dividerThickness = HelperType.toDp(1)
            dividerInsetStart = HelperType.toDp(16)
        }
        binding.uiList.addItemDecoration(divider)
    }


    override fun listObject() {
        if (config?.isDivider == true) {
           setListConfig()
        }
        val adapter = binding.uiList.adapter as? AdapterPicker
        val list = pickerPresenter.getListModelPiker
        list.forEach {
            // Local items are checked only against the single selected id, not against listId.
            it.checked = it.id == pickerPresenter.getIdSelect
        }
        adapter?.setData(list.ifEmpty { listOf(ModelPicker.EmptyState) })
    }

    override fun clickId(id: String) {
        pickerPresenter.select(id)
        (parentDialog as? BottomDialog)?.dismiss()
        dismiss()
    }

    override fun clickItem(item: ModelPicker) {
        // Forwards the whole model without dismissing, unlike clickId.
        pickerPresenter.select(item)
    }



}
