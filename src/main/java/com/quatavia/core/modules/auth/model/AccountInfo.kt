package com.quatavia.core.modules.auth.model

import com.google.gson.annotations.SerializedName

/**
 * The current user and account, stored under MySharedKey.AccountInfo.
 */
data class AccountInfo(

    @field:SerializedName("user_id")
    val userId: String? = null,

    @field:SerializedName("account_id")
    val accountId: String? = null,

    @field:SerializedName("user_lang")
    val userLang: String? = null,

    @field:SerializedName("show_support")
    val showSupport: Boolean? = null,

    @field:SerializedName("is_admin")
    val isAdmin: Boolean? = null,

    @field:SerializedName("is_customer_portal")
    val isCustomerPortal: Boolean? = null
)
