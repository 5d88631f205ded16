package com.quatavia.core.enums

import com.google.gson.annotations.SerializedName

/**
 * The left (account) menu, cached per host under MySharedKey.LeftMenu.
 */
data class DrawerMenu(

    @field:SerializedName("account_header")
    val accountHeader: AccountHeader? = null
) {

    /**
     * An empty avatarUrl means no picture; otherwise it is a path on the host. avatarColor is
     * "#RRGGBB".
     */
    data class AccountHeader(

        @field:SerializedName("name")
        val name: String? = null,

        @field:SerializedName("email")
        val email: String? = null,

        @field:SerializedName("avatar_url")
        val avatarUrl: String? = null,

        @field:SerializedName("avatar_color")
        val avatarColor: String? = null
    )
}
