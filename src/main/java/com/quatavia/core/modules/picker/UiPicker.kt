/*
 * Inflates the picker's bottom-sheet layout into itself and exposes its header, search view, list,
 * message input and send button to the picker. The init block sets their fixed texts.
 */
package com.quatavia.core.modules.picker

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.quatavia.core.R
import com.quatavia.core.databinding.FragmentPickerBottomSheetBinding
import com.quatavia.core.ui.blocActions.ButtonBlue

/**
 * The picker's view: header, search field, list, message input and send button.
 */
class UiPicker(context: Context) : FrameLayout(context) {

    /**
     * With attachToParent set to true, the layout becomes this FrameLayout's child, so the view
     * itself can be returned as the picker's whole view.
     */
    private val binding = FragmentPickerBottomSheetBinding.inflate(LayoutInflater.from(context), this, true)

    val uiHeader: MaterialToolbar = binding.uiHeader
    val uiSearch: SearchView = binding.uiSearch
    val uiList: RecyclerView = binding.uiList
    val uiInput: TextInputLayout = binding.uiInput
    val uiEditText: TextInputEditText = binding.uiEditText
    val uiButton: ButtonBlue = binding.uiButton

    init {
        // Keeps the search field expanded instead of collapsed to an icon, so the query hint shows
        // at once.
        uiSearch.setIconifiedByDefault(false)
        uiSearch.queryHint = context.getString(R.string.PICKER_SEARCH)
        uiEditText.setHint(R.string.PICKER_MESSAGE)
        uiButton.setText(R.string.PICKER_SEND)
    }
}
