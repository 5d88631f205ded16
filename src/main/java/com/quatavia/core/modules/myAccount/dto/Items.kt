/*
 * A titled group from Gson, where the JSON key "items" fills subItems, which defaults to empty.
 */
package com.quatavia.core.modules.myAccount.dto

import com.google.gson.annotations.SerializedName

data class Items(

	@field:SerializedName("title")
	var title: String? = null,

	@field:SerializedName("items")
	var subItems: List<SubItems> = emptyList()
)
