package com.quatavia.core.modules.detailUsers

/**
 * The action row of a profile: id is the user's, social the links to show, hasAccessIm adds the
 * chat button.
 */
data class ActionDetailUsers(
    val id: String?,
    val title: String?,
    val social: MutableList<DetailUsers.Social>?,
    val hasAccessIm: Boolean
)
