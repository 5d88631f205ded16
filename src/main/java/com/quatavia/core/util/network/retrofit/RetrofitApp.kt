/*
 * Builds one OkHttpClient shared by every APIService made here: an interceptor adds headers from
 * shared preferences to each request, and an authenticator answers a 401 by calling the refresh
 * endpoint synchronously and retrying. create binds the service to the hostname stored when it
 * runs, so calls keep going to the old host until changeHost is called.
 */
package com.quatavia.core.util.network.retrofit

import com.quatavia.core.util.sharedPerf.MySharedKey
import com.quatavia.core.util.sharedPerf.MySharedPref
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

/**
 * The API client for the stored host (MySharedPref.hostname). Each call carries the stored auth
 * token as a Bearer Authorization header and the stored user agent, both read at the moment of the
 * call; a header whose value is not stored is left out. A 401 refreshes the tokens and repeats the call.
 */
object RetrofitApp {

    private val client = OkHttpClient.Builder()
        .addInterceptor { chain ->
            val request = chain.request().newBuilder()
            // Read on each call, so a token saved by login or refresh applies to the next request
            // without rebuilding the client.
            MySharedPref.getString(MySharedKey.AuthToken.code)?.takeIf { it.isNotEmpty() }?.let {
                request.header("Authorization", "Bearer $it")
            }
            MySharedPref.getString(MySharedKey.UserAgent.code)?.takeIf { it.isNotEmpty() }?.let {
                request.header("User-Agent", it)
            }
            chain.proceed(request.build())
        }
        .authenticator { _, response ->
            // On 401 the stored refresh token buys new tokens once; the call is then repeated.
            val refresh = MySharedPref.getString(MySharedKey.ApiRefreshToken.code)
            // priorResponse is set when this 401 answers an already repeated request, so a second
            // 401 gives up instead of refreshing in a loop.
            if (refresh.isNullOrEmpty() || response.priorResponse != null) return@authenticator null
            val tokens = apiService.refreshToken(mapOf("refresh_token" to refresh)).execute().body()
                ?: return@authenticator null
            // Absent token fields are stored as empty strings, which the interceptor then leaves
            // out.
            MySharedPref.putStringsMap(mapOf(
                MySharedKey.AuthToken.code to tokens.authToken.orEmpty(),
                MySharedKey.ApiToken.code to tokens.accessToken.orEmpty(),
                MySharedKey.ApiRefreshToken.code to tokens.refreshToken.orEmpty()
            ))
            // The repeated request was built before the new token was stored, so the header is set
            // here directly.
            response.request.newBuilder().header("Authorization", "Bearer ${tokens.authToken}").build()
        }
        .build()

    var apiService: APIService = create()
        private set

    /**
     * Rebuilds apiService for the host now stored.
     */
    fun changeHost() {
        apiService = create()
    }

    // String results and parts are taken as plain text; everything else is JSON.
    private fun create(): APIService = Retrofit.Builder()
        .baseUrl(MySharedPref.hostname.orEmpty().trimEnd('/') + "/")
        .client(client)
        .addConverterFactory(ScalarsConverterFactory.create())
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build()
        .create(APIService::class.java)
}
