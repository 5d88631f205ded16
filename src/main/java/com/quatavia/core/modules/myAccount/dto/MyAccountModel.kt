/*
 * Top-level Gson model holding item groups and an empty state that defaults to a blank EmptyState.
 */
package com.quatavia.core.modules.myAccount.dto

import com.google.gson.annotations.SerializedName

data class MyAccountModel(

	@field:SerializedName("items")
	var items: List<Items> = emptyList(),

	@field:SerializedName("empty_state")
	var emptyState: EmptyState? = EmptyState()
)
