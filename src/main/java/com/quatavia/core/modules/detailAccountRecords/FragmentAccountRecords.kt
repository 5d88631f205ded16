/*
 * Shows one accounting record in a bottom sheet by inflating a view binding and copying the
 * record's title, balance and description into it.
 */
package com.quatavia.core.modules.detailAccountRecords

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.quatavia.core.databinding.FinWidgetItemBinding
import com.quatavia.core.modules.widowWidgets.adapter.widgetsItem.model.AccountingRecords

/**
 * A sheet with one entry of a finance widget: its title, balance and description.
 */
class FragmentAccountRecords(private val finData: AccountingRecords) : BottomSheetDialogFragment() {

    /**
     * The record comes from the constructor and is read on each view creation.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment framework adds the returned root view to
        // the sheet itself.
        val binding = FinWidgetItemBinding.inflate(inflater, container, false)
        binding.title.text = finData.title
        binding.balance.text = finData.balance
        binding.description.text = finData.description
        return binding.root
    }
}
