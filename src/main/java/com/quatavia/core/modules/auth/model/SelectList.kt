package com.quatavia.core.modules.auth.model

import com.google.gson.annotations.SerializedName

/**
 * One account (portal) the user can switch to.
 */
data class SelectList(

    @field:SerializedName("account_id")
    val accountId: String? = null,

    @field:SerializedName("host_name")
    val hostName: String? = null,

    @field:SerializedName("reg_domain")
    val regDomain: String? = null
)
