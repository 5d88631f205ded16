package com.quatavia.core.modules.auth.quiz.model

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

/**
 * A null quiz means there is no quiz to show.
 */
data class QuizModel(

    @field:SerializedName("quiz")
    val quiz: JsonElement? = null
)
