package com.quatavia.core.model

import com.google.gson.annotations.SerializedName

/** New tokens from the token refresh. */
data class Api(
    @field:SerializedName("auth_token")
    val authToken: String? = null,
    @field:SerializedName("access_token")
    val accessToken: String? = null,
    @field:SerializedName("refresh_token")
    val refreshToken: String? = null
)
