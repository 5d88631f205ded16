package com.quatavia.core

import com.kongzue.dialogx.interfaces.BaseDialog
import com.quatavia.core.util.network.retrofit.RetrofitApp
import com.quatavia.core.util.sharedPerf.MySharedKey
import com.quatavia.core.util.sharedPerf.MySharedPref
import com.quatavia.stubs.Backend
import org.robolectric.RuntimeEnvironment

/** Starts the backend stand-in and signs a seeded user in as the stored session. */
object TestSession {

    fun start(userId: String = "1"): Backend {
        // DialogX keeps its running dialogs in a static list, which outlives a test's activity.
        BaseDialog::class.java.getDeclaredField("runningDialogList").apply { isAccessible = true }.set(null, null)
        val backend = Backend().start()
        MySharedPref.init(RuntimeEnvironment.getApplication())
        signIn(backend, userId)
        return backend
    }

    fun signIn(backend: Backend, userId: String) {
        val token = backend.array("tokens").map { it.asJsonObject }.first { it.get("user_id").asString == userId }
        MySharedPref.putStringsMap(mapOf(
            MySharedKey.HostName.code to backend.url.trimEnd('/'),
            MySharedKey.UserId.code to userId,
            MySharedKey.AuthToken.code to token.get("access_token").asString,
            MySharedKey.ApiRefreshToken.code to token.get("refresh_token").asString
        ))
        RetrofitApp.changeHost()
        // As after a sign-in: the accounts this user can switch to.
        RetrofitApp.apiService.getListAccount().blockingGet().body()?.let {
            MySharedPref.putObject(MySharedKey.AccountList.code + userId, it)
        }
    }
}
