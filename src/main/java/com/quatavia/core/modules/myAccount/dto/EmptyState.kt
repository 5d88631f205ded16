/*
 * Gson-mapped icon and title for an empty screen, both defaulting to null.
 */
package com.quatavia.core.modules.myAccount.dto

import com.google.gson.annotations.SerializedName

data class EmptyState(

	@field:SerializedName("icon")
	var icon: String? = null,

	@field:SerializedName("title")
	var title: String? = null
)
