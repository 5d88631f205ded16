package com.quatavia.core.modules.picker.sharing

import com.google.gson.annotations.SerializedName

/**
 * The share list: the threads and people a share can go to, and the bytes a share may carry in
 * all (file size × recipients); a null allowedBytes means no limit.
 */
class PikerData(

    @field:SerializedName("allowed_bytes")
    val allowedBytes: Long? = null,

    @field:SerializedName("list_thread")
    val listThread: List<ItemThread>? = null
) {

    /**
     * A thread (threadId set) or a person with no thread yet (only userId set). A direct thread
     * has both.
     */
    class ItemThread(

        @field:SerializedName("thread_id")
        val threadId: String? = null,

        @field:SerializedName("user_id")
        val userId: String? = null,

        @field:SerializedName("title")
        val title: String? = null,

        @field:SerializedName("avatar_url")
        val avatarUrl: String? = null
    )
}
