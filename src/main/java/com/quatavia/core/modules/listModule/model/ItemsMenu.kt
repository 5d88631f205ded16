package com.quatavia.core.modules.listModule.model

import androidx.annotation.StringRes
import com.quatavia.core.modules.listModule.enum_.QueryParams

/**
 * A filter or sort menu: its options, the selected option's code (null: the first, the default)
 * and the query parameter a choice is sent as.
 */
data class ItemsMenu(
    @StringRes val title: Int,
    val typeParams: QueryParams,
    val items: List<DropDownItem>,
    val selected: String?
)
