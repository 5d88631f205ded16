/*
 * Seeds MySharedPref from the test backend's data the way a sign-in would. It looks up the user's
 * token and first account and writes them as the stored session. It then points the API client at
 * that host, and fetches and caches the account list and left menu from there. start clears
 * DialogX's static state first, and stop also closes the realtime socket.
 */
package com.quatavia.core

import com.kongzue.dialogx.interfaces.BaseDialog
import com.quatavia.core.util.network.centrifugaWebSoket.CentrifugeWebSocket
import com.quatavia.core.util.network.retrofit.RetrofitApp
import com.quatavia.core.util.sharedPerf.MySharedKey
import com.quatavia.core.util.sharedPerf.MySharedPref
import com.quatavia.stubs.Backend
import org.robolectric.RuntimeEnvironment

/** Starts the backend stand-in and signs a seeded user in as the stored session, on the host of the user's first account. */
object TestSession {

    /** The realtime socket of the stored host, as the app data gives it. */
    val socketUrl: String get() = MySharedPref.hostname!!.replaceFirst("https", "wss") + "/connection/websocket"

    fun start(userId: String = "1"): Backend {
        // DialogX keeps its running dialogs in a static list, which outlives a test's activity.
        BaseDialog::class.java.getDeclaredField("runningDialogList").apply { isAccessible = true }.set(null, null)
        val backend = Backend().start()
        MySharedPref.init(RuntimeEnvironment.getApplication())
        signIn(backend, userId)
        return backend
    }

    fun signIn(backend: Backend, userId: String) {
        // first throws when the backend holds no token for userId, which fails the test
        // immediately.
        val token = backend.array("tokens").map { it.asJsonObject }.first { it.get("user_id").asString == userId }
        // Only the user's first account id is used; !! fails if the user or that account is
        // missing.
        val account = backend.find("accounts", backend.find("users", userId)!!.getAsJsonArray("account_ids")[0].asString)!!
        MySharedPref.putStringsMap(mapOf(
            MySharedKey.HostName.code to "https://" + account.get("host").asString,
            MySharedKey.RegDomain.code to account.get("reg_domain").asString,
            MySharedKey.UserId.code to userId,
            MySharedKey.AuthToken.code to token.get("access_token").asString,
            MySharedKey.ApiRefreshToken.code to token.get("refresh_token").asString
        ))
        // This must run after the hostname is written, so the calls below go to the account's
        // host.
        RetrofitApp.changeHost()
        // As after a sign-in: the accounts this user can switch to.
        RetrofitApp.apiService.getListAccount().blockingGet().body()?.let {
            MySharedPref.putObject(MySharedKey.AccountList.code + userId, it)
        }
        // The left menu is cached under LeftMenu plus the stored hostname, which is the key
        // RegistrationFragmentTest reads back.
        MySharedPref.putObject(MySharedKey.LeftMenu.code + MySharedPref.hostname, RetrofitApp.apiService.getSingleLeftMenuList().blockingGet())
    }

    /** Ends a test's session: the realtime socket is closed and forgotten, and the stand-in stops. */
    fun stop(backend: Backend) {
        CentrifugeWebSocket.client?.close(0)
        CentrifugeWebSocket.client = null
        backend.shutdown()
    }
}
