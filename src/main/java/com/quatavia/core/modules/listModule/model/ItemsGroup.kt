package com.quatavia.core.modules.listModule.model

import com.google.gson.annotations.SerializedName

/**
 * One row of a module list; a CRM lead fills the lead fields.
 */
class ItemsGroup(

    @field:SerializedName("id")
    val id: String? = null,

    @field:SerializedName("name")
    val name: String? = null,

    @field:SerializedName("url")
    val url: String? = null,

    @field:SerializedName("avatar_url")
    val avatarUrl: String? = null,

    @field:SerializedName("manager_id")
    val managerId: String? = null,

    @field:SerializedName("total_value")
    val totalValue: String? = null,

    @field:SerializedName("crm_account_name")
    val crmAccountName: String? = null,

    @field:SerializedName("pipeline_id")
    val pipelineId: String? = null,

    @field:SerializedName("pipeline_name")
    val pipelineName: String? = null,

    @field:SerializedName("stage_info")
    val stageInfo: StageInfo? = null,

    /** 1 while the lead is open. */
    @field:SerializedName("active")
    val active: Int? = null,

    @field:SerializedName("user_has_update_access")
    val userHasUpdateAccess: Boolean? = null
) {

    /**
     * A lead's place in its pipeline: the active stage, its number (from 1) among the pipeline's
     * stagesCount stages, and its colour.
     */
    class StageInfo(

        @field:SerializedName("active_stage_id")
        val activeStageId: String? = null,

        @field:SerializedName("active_stage_title")
        val activeStageTitle: String? = null,

        @field:SerializedName("active_stage_number")
        val activeStageNumber: Int? = null,

        @field:SerializedName("stages_count")
        val stagesCount: Int? = null,

        @field:SerializedName("color")
        val color: String? = null
    )
}
