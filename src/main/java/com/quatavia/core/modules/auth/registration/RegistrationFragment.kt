/*
 * Drives sign-up as a small state machine: one button whose action depends on whether a quiz is on
 * screen and whether it followed Google sign-in. Each step calls Repository, which answers through
 * the OnRegistrationView overrides. For the email path the usual order is validateEmail, then
 * navigation, then the quiz if there is one, then requestRegistration, then successRegister and
 * finally createAccount. Google sign-in goes through registrationGoogle and then
 * successRegistrationGoogle. The email, the quiz answers and the isGoogle flag are kept in fields
 * between these calls, so later steps reuse what the user entered earlier.
 */
package com.quatavia.core.modules.auth.registration

import android.os.Bundle
import android.text.Spanned
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.quatavia.core.R
import com.quatavia.core.RootActivity
import com.quatavia.core.modules.auth.model.AuthorizationResponse
import com.quatavia.core.modules.auth.model.SelectList
import com.quatavia.core.modules.auth.quiz.model.QuizModel
import com.quatavia.core.modules.auth.selectProduct.enums.Products
import com.quatavia.core.util.sharedPerf.MySharedKey
import com.quatavia.core.util.sharedPerf.MySharedPref
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException

/**
 * The registration screen, shown while no account is signed in: an email and a product. The button
 * checks the email; a free one goes on to the product's quiz, if it has one, and then registers the
 * user and creates the account, whose ids are stored before the main screen opens. Google sign-in
 * takes the place of the email and registration steps.
 */
class RegistrationFragment : Fragment(R.layout.auth_registration), OnRegistrationView {

    /**
     * The fragment passes itself as the OnRegistrationView, so every result of this repository
     * comes back through the overrides below.
     */
    private val repository = Repository(this)

    /**
     * Saved at the email step. requestRegistration after the quiz uses this copy, since the field
     * is disabled while the quiz shows.
     */
    private var email = ""

    /**
     * The quiz on screen; while it is shown the button sends its answers.
     */
    private var quiz: QuizModel? = null
    /**
     * Maps a question code to the chosen answer code; for example, the group tagged "team" with
     * its button tagged "5" checked gives "team" to "5". Questions left unanswered are simply
     * absent, and the map stays empty if no quiz was answered.
     */
    private var answers = mapOf<String, String>()

    /**
     * Set when the quiz follows Google sign-in, whose user is registered already.
     */
    private var isGoogle = false

    /**
     * Registered as a property initializer, because activity-result launchers must be registered
     * before the fragment is started. A cancelled or failed sign-in throws ApiException and shows
     * the generic error. A null account does nothing.
     */
    private val googleSignIn = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        try {
            GoogleSignIn.getSignedInAccountFromIntent(result.data).getResult(ApiException::class.java)
                ?.let { signInGoogle(it) }
        } catch (e: ApiException) {
            showMessage()
        }
    }

    /**
     * Reads the enum stored in the checked button's tag. onViewCreated always checks the first
     * button, so a selection exists whenever the view does; before the view exists, requireView
     * throws.
     */
    private val product: Products
        get() = requireView().findViewById<RadioGroup>(R.id.uiProducts).let {
            it.findViewById<View>(it.checkedRadioButtonId).tag as Products
        }

    /**
     * Writes the default host only when none is stored yet, so a value saved earlier is never
     * overwritten.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // New accounts are registered on the default host.
        if (MySharedPref.getString(MySharedKey.DefaultHostName.code) == null) {
            MySharedPref.putString(MySharedKey.DefaultHostName.code, getString(R.string.host_prod))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val products = view.findViewById<RadioGroup>(R.id.uiProducts)
        // One button per product, in declaration order. Each gets a generated id, because
        // RadioGroup checking and checkedRadioButtonId work through ids, and the tag holds the
        // enum that product reads back.
        Products.entries.forEach {
            products.addView(RadioButton(requireContext()).apply {
                id = View.generateViewId()
                tag = it
                setText(it.title)
            })
        }
        // Preselects the first product so the product getter never meets an empty selection.
        products.check(products.getChildAt(0).id)
        view.findViewById<Button>(R.id.uiButton).setOnClickListener { next() }
        view.findViewById<Button>(R.id.uiGoogle).setOnClickListener {
            val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.default_web_client_id))
                .requestEmail()
                .build()
            googleSignIn.launch(GoogleSignIn.getClient(requireActivity(), options).signInIntent)
        }
    }

    /**
     * Clears the repository's disposables before the fragment is destroyed, so requests still
     * pending are dropped along with the screen.
     */
    override fun onDestroy() {
        repository.disposables.clear()
        super.onDestroy()
    }

    /**
     * Registers the account Google sign-in handed back.
     */
    fun signInGoogle(account: GoogleSignInAccount) {
        // Hides any earlier message before the new request.
        showText(null)
        repository.registrationGoogle(product, account)
    }

    private fun next() {
        showText(null)
        // With no quiz, the button checks the trimmed email; once a quiz is shown, the same button
        // submits the answers.
        if (quiz == null) {
            email = requireView().findViewById<EditText>(R.id.uiEmail).text.toString().trim()
            repository.validateEmail(product, email)
        } else {
            // Only the RadioGroups in the container are read, skipping the title TextViews; a
            // group with nothing checked yields null and is dropped by mapNotNull.
            answers = requireView().findViewById<LinearLayout>(R.id.uiQuiz).children
                .filterIsInstance<RadioGroup>()
                .mapNotNull { group ->
                    group.findViewById<View>(group.checkedRadioButtonId)?.let { "${group.tag}" to "${it.tag}" }
                }.toMap()
            // A Google user is already registered, so the account is created at once; an email
            // user registers first, and successRegister then creates the account.
            if (isGoogle) createAccount() else repository.requestRegistration(product, email)
        }
    }

    /**
     * Shows each question with its answers to choose from; the email and product stay as chosen.
     * A null quiz clears it and goes back to the email step.
     */
    private fun showQuiz(quizModel: QuizModel?) {
        // Locks the email field and product buttons while a quiz is shown, so the answers belong
        // to the email and product just checked; a null quiz unlocks them again.
        quiz = quizModel
        val view = requireView()
        view.findViewById<View>(R.id.uiEmail).isEnabled = quizModel == null
        view.findViewById<RadioGroup>(R.id.uiProducts).children.forEach { it.isEnabled = quizModel == null }
        // The container is emptied first so repeated calls don't stack questions; a null quiz
        // leaves it empty.
        val container = view.findViewById<LinearLayout>(R.id.uiQuiz).apply { removeAllViews() }
        quizModel?.quiz.orEmpty().forEach { question ->
            container.addView(TextView(requireContext()).apply { text = question.title })
            container.addView(RadioGroup(requireContext()).apply {
                tag = question.code
                question.answers.orEmpty().forEach { answer ->
                    addView(RadioButton(requireContext()).apply {
                        // Generated ids let each group report its checked answer through
                        // checkedRadioButtonId.
                        id = View.generateViewId()
                        tag = answer.code
                        text = answer.title
                    })
                }
            })
        }
    }

    /**
     * Uses the product checked now and whatever answers were collected, an empty map if the quiz
     * was skipped.
     */
    private fun createAccount() {
        repository.createAccount(product.productCode.orEmpty(), product.productCode, answers)
    }

    /**
     * view?. makes this a no-op once the view is gone; a null text also hides the line.
     */
    private fun showText(text: CharSequence?) {
        view?.findViewById<TextView>(R.id.uiMessage)?.apply {
            this.text = text
            isVisible = text != null
        }
    }

    override fun showErrorMessage(res: Int) = showText(getString(res))

    override fun showErrorMessage(text: Spanned) = showText(text)

    override fun showMessage(message: String?) {
        // Registration refused after the quiz: back to the email step, so the email can be corrected.
        if (quiz != null && !isGoogle) showQuiz(null)
        // A null message falls back to the generic error string.
        showText(message ?: getString(R.string.HTTP_EXCEPTION_HOUSTON_WE_HAVE_PROBLEM))
    }

    override fun navigation(needShow: Boolean, quiz: QuizModel) {
        // needShow false skips the quiz and registers straight away with the saved email.
        if (needShow) showQuiz(quiz) else repository.requestRegistration(product, email)
    }

    override fun successRegister(response: AuthorizationResponse?) {
        // Missing fields in the response are stored as empty strings; everything is stored before
        // createAccount is called.
        MySharedPref.putStringsMap(
            mapOf(
                MySharedKey.UserId.code to response?.userId.orEmpty(),
                MySharedKey.AuthToken.code to response?.authToken.orEmpty(),
                MySharedKey.ApiToken.code to response?.accessToken.orEmpty(),
                MySharedKey.LanguageAccount.code to response?.userLang.orEmpty(),
                MySharedKey.ApiRefreshToken.code to response?.refreshToken.orEmpty()
            )
        )
        createAccount()
    }

    override fun successRegistrationGoogle(response: AuthorizationResponse, quiz: QuizModel) {
        // A Google user who has accounts already goes to them; a new one gets an account.
        when {
            // Existing accounts take priority over the quiz: a Google user with a non-empty
            // selectList is passed to the repository's left-menu step and gets no new account.
            !response.selectList.isNullOrEmpty() -> repository.initLeftMenu(response.selectList)
            quiz.quiz != null -> {
                // Set before the quiz is shown so that next creates the account directly and a
                // later error keeps the quiz on screen.
                isGoogle = true
                showQuiz(quiz)
            }
            else -> createAccount()
        }
    }

    /**
     * Hands the account to the host activity's selectAccount with an empty callback; the host must
     * be a RootActivity or the cast throws.
     */
    override fun enterAccount(account: SelectList) = (requireActivity() as RootActivity).selectAccount(account) {}

    override fun navigationPortal(list: List<SelectList>?) {
        list?.let {
            // The list is stored under AccountList followed by the current user id, e.g.
            // AccountList.code + "42" for user "42", so each user keeps a separate list; a null
            // list stores nothing but navigation still happens.
            MySharedPref.putObject(MySharedKey.AccountList.code + MySharedPref.getString(MySharedKey.UserId.code), it)
        }
        // Signed in: links are handled again (a logout marked them to be skipped).
        MySharedPref.putString(MySharedKey.ActivityLogin.code, "false")
        findNavController().navigate(R.id.action_registrationFragment_to_mainActivity)
    }
}
