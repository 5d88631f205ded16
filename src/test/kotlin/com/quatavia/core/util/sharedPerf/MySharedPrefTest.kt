/*
 * Checks two rules of MySharedPref on a Robolectric application. A value stored with
 * putStringUnique is seen only while the same HostName is stored. clearAccount removes the auth
 * token, user id, hostname and those per-host values, but keeps the account language and Firebase
 * token. Before every test, setUp initialises the store and sets UserId to "7".
 */
package com.quatavia.core.util.sharedPerf

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MySharedPrefTest {

    @Before
    fun setUp() {
        // Robolectric gives every test a fresh application, so the store is initialised again
        // before each one.
        MySharedPref.init(RuntimeEnvironment.getApplication())
        MySharedPref.putString(MySharedKey.UserId.code, "7")
    }

    @Test
    fun uniqueValuesAreKeptApartPerHost() {
        MySharedPref.putString(MySharedKey.HostName.code, "https://one.example")
        MySharedPref.putStringUnique(MySharedKey.PipelineId.code, "1")

        MySharedPref.putString(MySharedKey.HostName.code, "https://two.example")
        // Nothing has been stored for PipelineId under the second host yet, so the first host's
        // "1" is not visible here.
        assertNull(MySharedPref.getStringUnique(MySharedKey.PipelineId.code))
        MySharedPref.putStringUnique(MySharedKey.PipelineId.code, "2")

        MySharedPref.putString(MySharedKey.HostName.code, "https://one.example")
        // Going back to the first host shows its "1" again, untouched by the "2" stored under the
        // second host.
        assertEquals("1", MySharedPref.getStringUnique(MySharedKey.PipelineId.code))
    }

    @Test
    fun clearAccountRemovesTheSessionAndKeepsDeviceSettings() {
        MySharedPref.putString(MySharedKey.HostName.code, "https://one.example")
        MySharedPref.putString(MySharedKey.AuthToken.code, "token")
        MySharedPref.putStringUnique(MySharedKey.PipelineId.code, "1")
        MySharedPref.putString(MySharedKey.LanguageAccount.code, "de")
        MySharedPref.putString(MySharedKey.FIREBASE_TOKEN.code, "fcm")

        MySharedPref.clearAccount()

        assertNull(MySharedPref.getString(MySharedKey.AuthToken.code))
        assertNull(MySharedPref.getString(MySharedKey.UserId.code))
        assertNull(MySharedPref.hostname)
        // Host and user are set back to what they were when "1" was stored, so the null below
        // comes from clearAccount and not from a lookup under another host or user.
        MySharedPref.putString(MySharedKey.HostName.code, "https://one.example")
        MySharedPref.putString(MySharedKey.UserId.code, "7")
        assertNull(MySharedPref.getStringUnique(MySharedKey.PipelineId.code))
        assertEquals("de", MySharedPref.getString(MySharedKey.LanguageAccount.code))
        assertEquals("fcm", MySharedPref.getString(MySharedKey.FIREBASE_TOKEN.code))
    }
}
