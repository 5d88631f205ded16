/*
 * Walks the registration screen of RootActivity with no stored session against the test backend:
 * the email step, the optional quiz, registration, account creation and the move to the main
 * screen. Helpers find views by id, submit the current step, and read the message only while it is
 * shown. waitFor drains the main looper until a condition holds or five seconds pass. Each test
 * then checks what reached the backend and what ended up in MySharedPref.
 */
package com.quatavia.core.modules.auth

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.Scope
import com.quatavia.core.R
import com.quatavia.core.RootActivity
import com.quatavia.core.enums.MyLinks
import com.quatavia.core.modules.auth.registration.RegistrationFragment
import com.quatavia.core.modules.mainActivity.MainActivity
import com.quatavia.core.util.network.retrofit.RetrofitApp
import com.quatavia.core.util.sharedPerf.MySharedKey
import com.quatavia.core.util.sharedPerf.MySharedPref
import com.quatavia.stubs.Backend
import com.quatavia.stubs.RegistrationRoutes
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RegistrationFragmentTest {

    private lateinit var backend: Backend
    private lateinit var activity: RootActivity

    /** No session is stored: the app points at the stand-in, where new accounts are registered. */
    @Before
    fun setUp() {
        backend = Backend().start()
        MySharedPref.init(RuntimeEnvironment.getApplication())
        val host = RuntimeEnvironment.getApplication().getString(R.string.host_prod)
        // Both the current and the default host are set to host_prod.
        MySharedPref.putStringsMap(mapOf(MySharedKey.HostName.code to host, MySharedKey.DefaultHostName.code to host))
        // Rebuilds the API client for the host just stored.
        RetrofitApp.changeHost()
    }

    @After
    fun tearDown() {
        backend.shutdown()
    }

    private fun launch(): RegistrationFragment {
        activity = Robolectric.buildActivity(RootActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The registration screen must be the only child of the fragment in containerView; single
        // fails the test otherwise.
        return activity.supportFragmentManager.findFragmentById(R.id.containerView)!!
            .childFragmentManager.fragments.single() as RegistrationFragment
    }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // Checked once more after the loop, so a timeout fails the test instead of passing
        // silently.
        assertTrue(condition())
    }

    private fun RegistrationFragment.submit(email: String? = null) {
        // With no email given, the field keeps its text and the click submits the next step, such
        // as the quiz answers.
        email?.let { requireView().findViewById<EditText>(R.id.uiEmail).setText(it) }
        requireView().findViewById<View>(R.id.uiButton).performClick()
    }

    /**
     * Null while the message view is hidden, so waitFor can wait for it to appear.
     */
    private fun RegistrationFragment.message() =
        requireView().findViewById<TextView>(R.id.uiMessage).takeIf { it.isShown }?.text?.toString()

    /**
     * Child 1 of the product group is the product the tests expect to register as agile.
     */
    private fun RegistrationFragment.chooseAgile() =
        requireView().findViewById<RadioGroup>(R.id.uiProducts).getChildAt(1).performClick()

    /**
     * !! fails the test when the backend has no user with that email.
     */
    private fun user(email: String) = RegistrationRoutes.userByEmail(backend, email)!!

    @Test
    fun newEmailAnswersTheQuizRegistersCreatesTheAccountAndOpensTheMainScreen() {
        val fragment = launch()
        fragment.submit("dana@example.com")
        val quiz = fragment.requireView().findViewById<LinearLayout>(R.id.uiQuiz)
        waitFor { quiz.childCount > 0 }
        ((quiz.getChildAt(1) as RadioGroup).getChildAt(1) as RadioButton).performClick()
        fragment.submit()
        // The main screen appearing marks the end of sign-up.
        waitFor { MainActivity.find(activity) != null }

        val user = user("dana@example.com")
        val userId = user.get("id").asString
        val account = backend.find("accounts", user.getAsJsonArray("account_ids").single().asString)!!
        // With the product choice left unchanged, the account gets reg domain crm.
        assertEquals("crm", account.get("reg_domain").asString)
        assertEquals("11-50", account.getAsJsonObject("quiz").get("team_size").asString)
        assertEquals(userId, MySharedPref.getString(MySharedKey.UserId.code))
        // single also checks that exactly one token was issued to the new user.
        val token = backend.array("tokens").map { it.asJsonObject }.single { it.get("user_id").asString == userId }
        assertEquals(token.get("access_token").asString, MySharedPref.getString(MySharedKey.AuthToken.code))
        assertEquals(token.get("refresh_token").asString, MySharedPref.getString(MySharedKey.ApiRefreshToken.code))
        assertEquals("crm", MySharedPref.getString(MySharedKey.RegDomain.code))
        // The stored account list holds only the new account.
        assertEquals(
            account.get("id").asString,
            MySharedPref.getListObject(MySharedKey.AccountList.code + userId, com.quatavia.core.modules.auth.model.SelectList::class.java)!!.single().accountId
        )
        // The left menu cached for the new host mentions the user's email.
        assertTrue(MySharedPref.getString(MySharedKey.LeftMenu.code + MySharedPref.hostname)!!.contains("dana@example.com"))
        // The new account is entered: its host is stored and the main screen loads its data from there.
        val host = account.get("host").asString
        assertEquals("https://$host", MySharedPref.hostname)
        waitFor { backend.requests.any { it.path == MyLinks.ApiLinks.GetAppData.link.trim('/') } }
        // Every app-data request went to the new account's host, made as the new user.
        assertTrue(backend.requests.filter { it.path == MyLinks.ApiLinks.GetAppData.link.trim('/') }.all { it.host == host && it.user == user })
    }

    @Test
    fun refusedEmailAfterTheQuizGoesBackToTheEmailStep() {
        val fragment = launch()
        fragment.submit("dana@example.com")
        val quiz = fragment.requireView().findViewById<LinearLayout>(R.id.uiQuiz)
        waitFor { quiz.childCount > 0 }
        // Someone takes the email while the quiz is answered: registration refuses it.
        user("boris@example.com").addProperty("email", "dana@example.com")
        fragment.submit()
        waitFor { fragment.message() != null }
        assertEquals("This email is already registered", fragment.message())
        // The quiz is cleared and the email field is enabled again for a new address.
        assertEquals(0, quiz.childCount)
        assertTrue(fragment.requireView().findViewById<View>(R.id.uiEmail).isEnabled)
    }

    @Test
    fun takenEmailShowsTheServersMessageAndRegistersNothing() {
        val fragment = launch()
        fragment.submit("anna@example.com")
        waitFor { fragment.message() != null }
        assertEquals("This email is already registered", fragment.message())
        assertTrue(backend.requests.none { it.path == MyLinks.ApiLinks.Registration.link.trim('/') })
        assertNull(MySharedPref.getString(MySharedKey.AuthToken.code))
    }

    @Test
    fun failedAccountCreationShowsTheGenericErrorAndStaysOnRegistration() {
        // Account creation answers 500 for the rest of this test.
        backend.route(MyLinks.ApiLinks.CreateAccount.link) { Backend.Reply(Backend.error("down"), 500) }
        val fragment = launch()
        fragment.chooseAgile()
        // Agile has no quiz: a free email is registered straight away.
        fragment.submit("dana@example.com")
        waitFor { fragment.message() != null }
        // The generic HTTP error string is shown rather than the text of the server's reply.
        assertEquals(activity.getString(R.string.HTTP_EXCEPTION_HOUSTON_WE_HAVE_PROBLEM), fragment.message())
        // The user was registered, but no account was attached.
        assertTrue(user("dana@example.com").getAsJsonArray("account_ids").isEmpty)
        // No main screen was created, so the flow stays on registration.
        assertNull(MainActivity.find(activity))
    }

    @Test
    fun googleAccountHandedInIsSignedUpAndGetsItsAccount() {
        val fragment = launch()
        fragment.chooseAgile()
        // The account is handed straight to signInGoogle, as if Google sign-in had returned it.
        fragment.signInGoogle(googleAccount("erik@example.com", "Erik", "Lund"))
        waitFor { MainActivity.find(activity) != null }

        val user = user("erik@example.com")
        // The stored name is the given name and the family name joined by a space.
        assertEquals("Erik Lund", user.get("name").asString)
        val account = backend.find("accounts", user.getAsJsonArray("account_ids").single().asString)!!
        assertEquals("agile", account.get("reg_domain").asString)
        assertEquals(user.get("id").asString, MySharedPref.getString(MySharedKey.UserId.code))
    }

    /** The account Google sign-in hands back, built through the library's own constructor. */
    private fun googleAccount(email: String, givenName: String, familyName: String): GoogleSignInAccount =
        GoogleSignInAccount::class.java.getDeclaredConstructor(
            Int::class.java, String::class.java, String::class.java, String::class.java, String::class.java,
            Uri::class.java, String::class.java, Long::class.java, String::class.java, List::class.java,
            String::class.java, String::class.java
        ).apply { isAccessible = true }.newInstance(
            3, "google-id", "google-id-token", email, "$givenName $familyName", null, null,
            Long.MAX_VALUE / 1000, "google-id", listOf<Scope>(), givenName, familyName
        ).also {
            // Checking the getters makes a change in the constructor's argument order fail here,
            // instead of in the flow under test.
            assertEquals(email, it.email)
            assertEquals("google-id-token", it.idToken)
            assertEquals(givenName, it.givenName)
            assertEquals(familyName, it.familyName)
        }
}
