/*
 * Gson model of the server's answer to a sign-in or registration request. RegistrationFragment
 * stores its user id, tokens and language. For a Google user, a non-empty selectList of existing
 * accounts is used instead of creating a new account.
 */
package com.quatavia.core.modules.auth.model

import com.google.gson.annotations.SerializedName

/**
 * A non-null error means the request was refused; the other fields are then absent.
 */
data class AuthorizationResponse(

    @field:SerializedName("error")
    val error: Error? = null,

    @field:SerializedName("user_id")
    val userId: String? = null,

    @field:SerializedName("auth_token")
    val authToken: String? = null,

    @field:SerializedName("access_token")
    val accessToken: String? = null,

    @field:SerializedName("refresh_token")
    val refreshToken: String? = null,

    @field:SerializedName("user_lang")
    val userLang: String? = null,

    @field:SerializedName("select_list")
    val selectList: List<SelectList>? = null
) {

    /**
     * Holds only the server's error text, which may itself be absent.
     */
    data class Error(

        @field:SerializedName("error_msg")
        val errorMsg: String? = null
    )
}
