/*
 * Declares the outcomes an account-creation step can report: an error message or resource, a
 * config flag, quiz navigation, or home navigation.
 */
package com.quatavia.core.modules.auth.createAccount

import com.quatavia.core.modules.auth.quiz.model.QuizModel

sealed class ResultState {
    class Error(val errorMsg: String? = null) : ResultState()
    class ErrorRes(val errorRes: Int) : ResultState()
    class Config(val isAgile:Boolean) : ResultState()
    class NavigationQuiz(val items: QuizModel) : ResultState()
    data object NavigationHome : ResultState()
}
