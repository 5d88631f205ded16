/*
 * Runs the registration screen's network work: email validation, email or Google registration, the
 * quiz link lookup, account creation and left-menu loading, and reports each outcome to the
 * OnRegistrationView it was given. Every request URL is built by putting an endpoint path after
 * the host name read from shared preferences. Rx calls run on the io scheduler and deliver on the
 * main thread. Google sign-in uses a coroutine on the main dispatcher instead. A successful email
 * validation leads into getQuiz, Google sign-in stores session values and then calls getQuiz, and
 * createAccount leads into initLeftMenu.
 */
package com.quatavia.core.modules.auth.registration

import android.text.Html
import android.util.Log
import androidx.core.os.bundleOf
import com.quatavia.core.R
import com.quatavia.core.enums.MyLinks
import com.quatavia.core.helper.HelperType
import com.quatavia.core.modules.auth.model.AuthorizationResponse
import com.quatavia.core.modules.auth.model.SelectList
import com.quatavia.core.modules.auth.selectProduct.enums.Products
import com.quatavia.core.util.network.retrofit.RetrofitApp
import com.quatavia.core.util.sharedPerf.MySharedKey
import com.quatavia.core.util.sharedPerf.MySharedPref
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class Repository(private val onRegistrationView: OnRegistrationView) {

    /**
     * Collects every Rx subscription made here through addTo; it is public and is not cleared
     * inside this class.
     */
    val disposables = CompositeDisposable()
    /**
     * Any exception thrown in the registrationGoogle coroutine, network failures from googleSignIn
     * included, ends here; the exception itself is ignored and one generic error string is shown.
     */
    private val coroutineExceptionHandler = CoroutineExceptionHandler { _, _ ->
        onRegistrationView.showErrorMessage(R.string.HTTP_EXCEPTION_HOUSTON_WE_HAVE_PROBLEM)
    }

    // Read from preferences on every access
    private val defaultHostName
        get() = MySharedPref.getString(MySharedKey.DefaultHostName.code)

    /**
     * A reply counts as rejected when its body is a JSON object or its HTTP status is not a
     * success. Only a successful reply whose body is null or not an object (for example an array)
     * moves on to getQuiz.
     */
    fun validateEmail(products: Products?, email: String) {
        with(HelperType) {
            RetrofitApp.apiService.validateEmail(
                products?.productCode,
                email,
                "$defaultHostName${MyLinks.ApiLinks.ValidateEmail.link}"
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (it.body()?.isJsonObject == true || !it.isSuccessful) {
                        // The text comes from error.error_msg; when the body is missing or lacks
                        // that path, null is passed to showMessage.
                        onRegistrationView.showMessage(it.body()?.asJsonObject?.get("error")?.asJsonObject?.get("error_msg")?.asString)
                    } else {
                        getQuiz(products)
                    }
                }, {
                    onRegistrationView.showMessage()
                }).addTo(disposables)
        }
    }

    fun requestRegistration(products: Products?, email: String) {
        with(HelperType) {
            RetrofitApp.apiService
                .registration(
                    products = products?.productCode,
                    email = email,
                    host = "$defaultHostName${MyLinks.ApiLinks.Registration.link}"
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Success needs both a 2xx status and no error field in the body; the view
                    // then gets the body, which may be null, and the analytics event uses the user
                    // id or an empty string.
                    if (it.body()?.error == null && it.isSuccessful) {
                        onRegistrationView.successRegister(it.body())
                        logEvent(it.body()?.userId ?: "", email)
                    } else onRegistrationView.showMessage(it.body()?.error?.errorMsg)
                }, {
                    onRegistrationView.showMessage()
                }).addTo(disposables)
        }
    }

    /**
     * Writes the user id and email to logcat and sends both as parameters of the
     * native_registration analytics event; email and Google registration both call it.
     */
    private fun logEvent(userId: String, email: String) {
        Log.d("TAG", "logEvent: $userId, $email")
        Firebase.analytics.logEvent(
            "native_registration",
            bundleOf("user_id" to userId, "email" to email)
        )
    }

    /**
     * googleAccount picks the branch. When it is given (the Google path), the view gets
     * successRegistrationGoogle with the sign-in response. Otherwise it gets navigation with
     * needShow, which is true only when the quiz model has a quiz.
     */
    private fun getQuiz(product: Products?, googleAccount: AuthorizationResponse? = null) {
        with(HelperType) {
            RetrofitApp.apiService.singleGetQuizLink(
                product?.productCode,
                "$defaultHostName${MyLinks.ApiLinks.GetQuiz.link}"
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ quizModel ->
                    val needShow = quizModel.quiz != null
                    googleAccount?.run {
                        onRegistrationView.successRegistrationGoogle(googleAccount, quizModel)
                    } ?: run {
                        onRegistrationView.navigation(needShow, quizModel)
                    }
                }, {
                    onRegistrationView.showMessage()
                }).addTo(disposables)
        }
    }

    fun registrationGoogle(product: Products?, account: GoogleSignInAccount) {
        val link = "$defaultHostName${MyLinks.ApiLinks.SignIn.link}"
        // Each call creates its own scope, which is not tied to disposables, so clearing
        // disposables does not cancel this request.
        CoroutineScope(Dispatchers.Main + coroutineExceptionHandler).launch {
            val response = RetrofitApp.apiService.googleSignIn(
                email = account.email ?: "",
                credential = account.idToken ?: "",
                firstName = account.givenName ?: "",
                lastName = account.familyName ?: "",
                host = link
            )
            // An error in the body is shown as HTML-parsed text. Otherwise all five session values
            // are stored in one putStringsMap call, with nulls turned into empty strings, before
            // the event is logged.
            if (response.error != null) {
                onRegistrationView.showErrorMessage(
                    Html.fromHtml(
                        response.error?.errorMsg ?: "",
                        Html.FROM_HTML_MODE_LEGACY
                    )
                )
            } else {
                hashMapOf(
                    Pair(MySharedKey.UserId.code, response.userId ?: ""),
                    Pair(MySharedKey.AuthToken.code, response.authToken ?: ""),
                    Pair(MySharedKey.ApiToken.code, response.accessToken ?: ""),
                    Pair(MySharedKey.LanguageAccount.code, response.userLang ?: ""),
                    Pair(MySharedKey.ApiRefreshToken.code, response.refreshToken ?: "")
                ).run { MySharedPref.putStringsMap(this) }
                logEvent(response.userId ?: "", account.email ?: "")
                // Passing the response switches getQuiz to its Google branch.
                getQuiz(product, response)
            }
        }
    }

    /**
     * item defaults to an empty map, and an explicit null is also sent as empty through orEmpty.
     */
    fun createAccount(
        code: String,
        productCode: String?,
        item: Map<String, String>? = mapOf()
    ) {
        with(HelperType) {
            RetrofitApp.apiService.singleCreateAccount(
                code, productCode, item.orEmpty(),
                host = "$defaultHostName${MyLinks.ApiLinks.CreateAccount.link}"
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // The user id and auth token are stored only when the body is non-null.
                    it?.run {
                        hashMapOf(
                            Pair(MySharedKey.UserId.code, userId ?: ""),
                            Pair(MySharedKey.AuthToken.code, authToken ?: "")
                        ).run { MySharedPref.putStringsMap(this) }
                    }
                    // This runs even for a null body; initLeftMenu then gets null and enters no
                    // account.
                    initLeftMenu(it?.selectList)
                }, {
                    onRegistrationView.showErrorMessage(R.string.HTTP_EXCEPTION_HOUSTON_WE_HAVE_PROBLEM)
                }).addTo(disposables)
        }
    }

    /**
     * An empty or null list enters nothing.
     */
    fun initLeftMenu(list: List<SelectList>?) {
        // The first account is entered before its menu loads; there is no account chooser here.
        list?.firstOrNull()?.let { onRegistrationView.enterAccount(it) }
        with(HelperType) {
            RetrofitApp.apiService.getSingleLeftMenuList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // The menu is cached under the LeftMenu key followed by the current hostname,
                    // so each host keeps its own menu.
                    MySharedPref.putObject(MySharedKey.LeftMenu.code + MySharedPref.hostname, it!!)
                    onRegistrationView.navigationPortal(list)
                }, {
                    // Failure still navigates with the same list, so reaching the portal does not
                    // depend on the menu loading.
                    onRegistrationView.navigationPortal(list)
                }).addTo(disposables)
        }
    }
}
