/*
 * Gson model of a user's profile page. Header feeds the rows above the tabs: name, online status,
 * links, chat access and absence. Content uses the same DetailTab model that
 * FragmentDetailListModule lists.
 */
package com.quatavia.core.modules.detailUsers

import com.google.gson.annotations.SerializedName
import com.quatavia.core.modules.detailListModule.model.DetailTab

/**
 * A user's profile. A non-null error means the profile could not be given; the other fields are
 * then absent. content holds the tabs shown under the header.
 */
data class DetailUsers(

    @field:SerializedName("error")
    val error: Error? = null,

    @field:SerializedName("title")
    val title: String? = null,

    @field:SerializedName("header")
    val header: Header? = null,

    @field:SerializedName("content")
    val content: List<DetailTab>? = null
) {

    /**
     * Only a code is returned, with no message text.
     */
    data class Error(

        @field:SerializedName("error_code")
        val errorCode: String? = null
    )

    /**
     * hasAccessIm: the requesting user may write to this one. absence is null when the user is
     * not away.
     */
    data class Header(

        @field:SerializedName("title")
        val title: String? = null,

        @field:SerializedName("avatar")
        val avatar: String? = null,

        @field:SerializedName("info_online")
        val infoOnline: InfoOnline? = null,

        @field:SerializedName("social")
        val social: List<Social>? = null,

        @field:SerializedName("has_access_im")
        val hasAccessIm: Boolean? = null,

        @field:SerializedName("absence")
        val absence: Absence? = null
    )

    /**
     * status is shown as given on the header row; null shows nothing.
     */
    data class InfoOnline(

        @field:SerializedName("status")
        val status: String? = null
    )

    /**
     * Each entry becomes a chip titled title in the action row that opens url through
     * HelperActions.linkEvent; null fields become empty strings.
     */
    data class Social(

        @field:SerializedName("title")
        val title: String? = null,

        @field:SerializedName("url")
        val url: String? = null
    )

    /**
     * date is the period as the server words it, e.g. "12 May – 20 May".
     */
    data class Absence(

        @field:SerializedName("title")
        val title: String? = null,

        @field:SerializedName("date")
        val date: String? = null
    )
}
