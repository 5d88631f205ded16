/*
 * Shows a full-screen bottom sheet that collects an email and posts it, together with an
 * invitation token, to a join endpoint. newInstance takes the token and the server address from an
 * incoming link and stores them in the fragment arguments. On a button click, postRequest reads
 * both back and sends the call inside the lifecycle scope, so leaving the lifecycle cancels it.
 * Failures show a tip, while a successful response is only logged.
 */
package com.quatavia.core.modules.auth.joinUser

import android.app.Dialog
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.util.Log
import android.view.View

import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope

import com.quatavia.core.R
import com.quatavia.core.databinding.JoinUserFormBinding
import com.quatavia.core.helper.HelperClass
import com.quatavia.core.util.PopTip
import com.quatavia.core.util.network.retrofit.RetrofitApp
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.CancellationException

import kotlinx.coroutines.launch

class JoinUserFragment : BottomSheetDialogFragment(R.layout.join_user_form) {
    companion object {
        private const val ARG_URL = "ARG_URL"
        private const val ARG_TOKEN = "ARG_URI"
        private const val LOGIN_LINK_JOIN_USER = "/api_inner/v1/auth/join_user_in_accountauth/join_user_in_account"
        private const val NO_LOGIN_LINK_JOIN_USER = "/api_inner/v1/auth/join_user_in_account"
        private const val EXTERNL_LINK_JOIN_USER = "/api_inner/v1/auth/join_external_user_in_account"
        private const val KEY_TOKEN = "token"
        private val title = R.string.AUTH_SELECT_PRODUCT_PAGE_TITLE

        fun newInstance(uri: Uri) = JoinUserFragment().also {
            it.arguments = bundleOf(
                ARG_TOKEN to uri.getQueryParameter(KEY_TOKEN),
                ARG_URL to uri.scheme + "://" + uri.host + NO_LOGIN_LINK_JOIN_USER
            )
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        HelperClass.setFullScreen(dialog)
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = JoinUserFormBinding.bind(view)
        binding.uiTitle.setText(title)
        binding.button.setOnClickListener {
            postRequest(binding.input.text)
        }
    }


    private fun postRequest(email: Editable?) {
        lifecycleScope.launch {
            val service = RetrofitApp.apiService

            // The token comes from the arguments and is null if the link had none.
            val emailMap = mapOf("email" to "$email", "token" to arguments?.getString(ARG_TOKEN))
            // If no URL was stored, the coroutine ends without sending anything or showing a tip.
            val url = this@JoinUserFragment.arguments?.getString(ARG_URL) ?: return@launch
            // A failed call (no network, a refused email or token) shows the error instead.
            val response = try {
                service.universalApi(emailMap, url)
            } catch (e: Exception) {
                // A cancellation, such as the scope ending while the call runs, ends the coroutine
                // without showing a tip.
                if (e !is CancellationException) PopTip.show(R.string.HTTP_EXCEPTION_HOUSTON_WE_HAVE_PROBLEM)
                return@launch
            }
            Log.d("TAG", "postRequest: $response")
        }


    }

}
