/*
 * Gson model of a product's quiz. RegistrationFragment draws each Question as a radio group tagged
 * with its code and each Answer as a button tagged with its own code. It then collects the picks
 * as a question-code to answer-code map.
 */
package com.quatavia.core.modules.auth.quiz.model

import com.google.gson.annotations.SerializedName

/**
 * A null quiz means there is no quiz to show.
 */
data class QuizModel(

    @field:SerializedName("quiz")
    val quiz: List<Question>? = null
) {

    /**
     * One question; the answer is sent as code=<the chosen answer's code>.
     */
    data class Question(

        @field:SerializedName("code")
        val code: String? = null,

        @field:SerializedName("title")
        val title: String? = null,

        @field:SerializedName("answers")
        val answers: List<Answer>? = null
    )

    /**
     * A null code or title is still drawn; the fragment then tags or labels the button with "null"
     * or nothing.
     */
    data class Answer(

        @field:SerializedName("code")
        val code: String? = null,

        @field:SerializedName("title")
        val title: String? = null
    )
}
