// Part of the backend stand-in (see Backend.kt): registration, Google sign-in, account creation and
// joining an account.
package com.quatavia.stubs

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.quatavia.core.enums.MyLinks
import java.util.UUID

object RegistrationRoutes {

    const val JOIN_USER = "/api_inner/v1/auth/join_user_in_account"
    private const val PRODUCT_HEADER = "X-Acloud-Creating-Product-Code"

    fun install(backend: Backend) = with(backend) {
        route(MyLinks.ApiLinks.ValidateEmail.link) { call ->
            // What is not an email or is known is refused with an error object; a free one gets a plain true.
            val email = call.form["email"].orEmpty()
            when {
                !email.contains("@") -> errorObject("Enter a valid email")
                userByEmail(backend, email) != null -> taken()
                else -> JsonPrimitive(true)
            }
        }
        route(MyLinks.ApiLinks.GetQuiz.link) { call ->
            val product = call.request.getHeader(PRODUCT_HEADER)
            JsonObject().apply {
                add("quiz", array("quizzes").map { it.asJsonObject }
                    .firstOrNull { it.get("product").asString == product }?.get("quiz"))
            }
        }
        route(MyLinks.ApiLinks.Registration.link) { call ->
            val email = call.form["email"].orEmpty()
            when {
                !email.contains("@") -> errorObject("Enter a valid email")
                userByEmail(backend, email) != null -> taken()
                else -> tokens(backend, newUser(backend, email, email.substringBefore("@")))
            }
        }
        route(MyLinks.ApiLinks.SignIn.link) { call ->
            // The Google id token is taken as proof of the email.
            val email = call.form["email"].orEmpty()
            if (call.form["credential"].isNullOrEmpty() || email.isEmpty()) return@route errorObject("Google sign-in failed")
            val name = "${call.form["first_name"].orEmpty()} ${call.form["last_name"].orEmpty()}".trim()
            val user = userByEmail(backend, email) ?: newUser(backend, email, name.ifEmpty { email.substringBefore("@") })
            tokens(backend, user).apply { add("select_list", selectList(backend, user)) }
        }
        route(MyLinks.ApiLinks.CreateAccount.link) { call ->
            val user = call.user ?: return@route Routes.unauthorized()
            val id = nextId(array("accounts"))
            val account = JsonObject().apply {
                addProperty("id", id)
                addProperty("name", user.get("name").asString)
                // A new account gets a host name of its own.
                addProperty("host", "account$id.localhost")
                addProperty("reg_domain", call.form["code"])
                addProperty("product", call.request.getHeader(PRODUCT_HEADER))
                add("quiz", JsonObject().apply { call.form.filterKeys { it != "code" }.forEach { (k, v) -> addProperty(k, v) } })
                addProperty("is_customer_portal", false)
                addProperty("show_support", true)
            }
            array("accounts").add(account)
            user.getAsJsonArray("account_ids").add(id)
            user.addProperty("is_admin", true)
            JsonObject().apply {
                addProperty("user_id", user.get("id").asString)
                addProperty("auth_token", Routes.tokenOf(backend, user))
                add("select_list", selectList(backend, user))
            }
        }
        route(JOIN_USER) { call ->
            val invite = array("invites").map { it.asJsonObject }.firstOrNull { it.get("token").asString == call.form["token"] }
                ?: return@route Backend.Reply(Backend.error("Unknown invitation"), 404)
            val email = call.form["email"].orEmpty()
            if (!email.contains("@")) return@route Backend.Reply(Backend.error("Enter a valid email"), 400)
            val user = userByEmail(backend, email) ?: newUser(backend, email, email.substringBefore("@"))
            val accountId = invite.get("account_id").asString
            val ids = user.getAsJsonArray("account_ids")
            if (ids.none { it.asString == accountId }) ids.add(accountId)
            JsonObject().apply {
                addProperty("user_id", user.get("id").asString)
                addProperty("account_id", accountId)
            }
        }
    }

    fun userByEmail(backend: Backend, email: String?): JsonObject? =
        backend.array("users").map { it.asJsonObject }.firstOrNull { it.get("email").asString.equals(email, ignoreCase = true) }

    private fun taken() = errorObject("This email is already registered")

    // The app's registration calls read a refusal from a 200 reply's error.error_msg.
    private fun errorObject(message: String) = JsonObject().apply {
        add("error", JsonObject().apply { addProperty("error_msg", message) })
    }

    private fun nextId(array: JsonArray) = ((array.maxOfOrNull { it.asJsonObject.get("id").asString.toInt() } ?: 0) + 1).toString()

    private fun newUser(backend: Backend, email: String, name: String): JsonObject {
        val user = JsonObject().apply {
            addProperty("id", nextId(backend.array("users")))
            add("account_ids", JsonArray())
            addProperty("email", email)
            addProperty("name", name)
            addProperty("lang", "en")
            addProperty("is_admin", false)
            addProperty("avatar", "")
            addProperty("avatar_color", "#8E24AA")
            addProperty("online", true)
        }
        backend.array("users").add(user)
        return user
    }

    /** A new session for [user]: the reply of registration and sign-in. */
    private fun tokens(backend: Backend, user: JsonObject): JsonObject {
        val token = JsonObject().apply {
            addProperty("access_token", UUID.randomUUID().toString())
            addProperty("refresh_token", UUID.randomUUID().toString())
            addProperty("user_id", user.get("id").asString)
        }
        backend.array("tokens").add(token)
        return JsonObject().apply {
            addProperty("user_id", user.get("id").asString)
            addProperty("auth_token", token.get("access_token").asString)
            addProperty("access_token", token.get("access_token").asString)
            addProperty("refresh_token", token.get("refresh_token").asString)
            addProperty("user_lang", user.get("lang").asString)
        }
    }

    private fun selectList(backend: Backend, user: JsonObject) =
        JsonArray().apply { Routes.accountsOf(backend, user).forEach { add(Routes.selectItem(it)) } }
}
