/*
 * Callbacks through which Repository hands request results back to the registration screen.
 * RegistrationFragment implements them, and each one decides the screen's next step: show the
 * quiz, register, create the account, enter an account or leave for the main screen. Errors come
 * through the showErrorMessage and showMessage variants, which all write to one message line.
 */
package com.quatavia.core.modules.auth.registration

import android.text.Spanned
import com.quatavia.core.modules.auth.model.AuthorizationResponse
import com.quatavia.core.modules.auth.model.SelectList
import com.quatavia.core.modules.auth.quiz.model.QuizModel

/**
 * The registration screen as Repository reports to it.
 */
interface OnRegistrationView {

    /**
     * Shows the string resource res in the screen's message line and makes that line visible.
     */
    fun showErrorMessage(res: Int)

    /**
     * Shows text that is already formatted, keeping its spans, in the same message line.
     */
    fun showErrorMessage(text: Spanned)

    /**
     * A null message shows the generic error.
     */
    fun showMessage(message: String? = null)

    /**
     * The user is registered; response carries the new tokens.
     */
    fun successRegister(response: AuthorizationResponse?)

    /**
     * Google sign-in succeeded (its tokens are stored) and the product's quiz has loaded.
     */
    fun successRegistrationGoogle(response: AuthorizationResponse, quiz: QuizModel)

    /**
     * The email is free; needShow tells whether the product has a quiz to answer first.
     */
    fun navigation(needShow: Boolean, quiz: QuizModel)

    /**
     * The account exists and is entered as a switch to it does.
     */
    fun enterAccount(account: SelectList)

    /**
     * The account exists: list holds the user's accounts.
     */
    fun navigationPortal(list: List<SelectList>?)
}
