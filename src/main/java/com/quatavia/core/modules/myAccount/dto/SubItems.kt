/*
 * One Gson-parsed entry whose label and value the rows show, while ContactItem checks its type.
 */
package com.quatavia.core.modules.myAccount.dto

import com.google.gson.annotations.SerializedName

data class SubItems(

	@field:SerializedName("label")
	var label: String? = null,

	@field:SerializedName("type")
	var type: String? = null,

	@field:SerializedName("value")
	var value: String? = null
)
