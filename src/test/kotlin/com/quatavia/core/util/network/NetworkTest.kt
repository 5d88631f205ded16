/*
 * Tests the network layer against the Backend. RetrofitApp calls go to the stored host with the
 * stored bearer token, changeHost switches them to a newly stored host, and a rejected token is
 * refreshed before the call is repeated. CentrifugeWebSocket passes an event published by the
 * Backend on to a subscriber. Each test starts with the session TestSession sets up and ends by
 * shutting the Backend down.
 */
package com.quatavia.core.util.network

import android.app.Application
import com.google.gson.JsonObject
import com.quatavia.core.TestSession
import com.quatavia.core.util.network.centrifugaWebSoket.CentrifugeWebSocket
import com.quatavia.core.util.network.centrifugaWebSoket.Subscribe
import com.quatavia.core.util.network.retrofit.RetrofitApp
import com.quatavia.core.util.sharedPerf.MySharedKey
import com.quatavia.core.util.sharedPerf.MySharedPref
import com.quatavia.stubs.Backend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NetworkTest {

    private lateinit var backend: Backend

    @Before
    fun setUp() {
        backend = TestSession.start()
    }

    @After
    fun tearDown() {
        backend.shutdown()
    }

    @Test
    fun callReachesTheStoredHostWithTheTokenAndFollowsChangeHost() {
        // blockingGet waits for the call on the test thread, so the result and the recorded
        // request are there on the next line.
        val info = RetrofitApp.apiService.getAccountInfo().blockingGet().body()
        assertEquals("1", info?.userId)
        // The token stored by TestSession is sent as a Bearer header.
        assertEquals("Bearer token-anna", backend.requests.last().request.getHeader("Authorization"))

        MySharedPref.putString(MySharedKey.HostName.code, "https://localhost")
        // changeHost makes the client use the host stored just before it, and the Backend answers
        // for localhost with account 2.
        RetrofitApp.changeHost()
        assertEquals("2", RetrofitApp.apiService.getAccountInfo().blockingGet().body()?.accountId)
        assertEquals("localhost", backend.requests.last().host)
    }

    @Test
    fun rejectedTokenIsRefreshedAndTheCallRepeated() {
        MySharedPref.putString(MySharedKey.AuthToken.code, "expired")
        // "expired" is rejected first; the client refreshes the token and repeats the call, so the
        // body still arrives.
        val info = RetrofitApp.apiService.getAccountInfo().blockingGet().body()
        assertEquals("1", info?.userId)
        // A refresh token that has been used is replaced.
        assertNotEquals("refresh-anna", MySharedPref.getString(MySharedKey.ApiRefreshToken.code))
    }

    @Test
    fun serverEventReachesASubscriber() {
        // The subscriber is called from the socket's thread, so the latch lets the test wait for
        // it.
        val received = CountDownLatch(1)
        var action: String? = null
        val subscriber = object : Subscribe {
            override fun push(data: JsonObject) {
                action = data.get("action").asString
                received.countDown()
            }
        }
        // Subscribing before connecting means the published event cannot arrive before there is a
        // listener.
        CentrifugeWebSocket.subscribe(subscriber)
        CentrifugeWebSocket.connect(TestSession.socketUrl, "token-anna", "user#1")
        val deadline = System.currentTimeMillis() + 5000
        // Polls for up to 5 s until the Backend has the socket, because publishing earlier would
        // reach no one.
        while (backend.connectedSockets == 0 && System.currentTimeMillis() < deadline) Thread.sleep(20)

        backend.publish(JsonObject().apply { addProperty("action", "ORM_MESSAGE") })

        // If the wait runs out, action stays null and the assertion below fails.
        received.await(5, TimeUnit.SECONDS)
        CentrifugeWebSocket.unsubscribe(subscriber)
        // The client is closed so the connection does not carry over into other tests.
        CentrifugeWebSocket.client?.close(0)
        assertEquals("ORM_MESSAGE", action)
    }
}
