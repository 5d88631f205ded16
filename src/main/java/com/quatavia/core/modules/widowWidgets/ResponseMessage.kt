/*
 * Turns a failed Retrofit response into display text by reading error.message from its JSON error
 * body.
 */
package com.quatavia.core.modules.widowWidgets

import com.google.gson.JsonParser
import com.quatavia.core.R
import com.quatavia.core.util.sharedPerf.MySharedPref
import retrofit2.Response

/** The text for a failed call: the server's error message, else the general one. */
fun errorMessage(response: Response<*>?): String {
    val message = try {
        // A null response, a missing or non-JSON body, or a missing key all end in null through
        // the catch. string() consumes the body, so it can be read only once.
        JsonParser.parseString(response?.errorBody()?.string()).asJsonObject
            .getAsJsonObject("error")?.get("message")?.asString
    } catch (e: Exception) {
        null
    }
    return message ?: MySharedPref.context.getString(R.string.HTTP_EXCEPTION_HOUSTON_WE_HAVE_PROBLEM)
}
