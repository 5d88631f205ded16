/*
 * Error page fragment whose only input is an optional error code. newInstance stores the code in
 * the arguments bundle, and onViewCreated reads it back.
 */
package com.quatavia.core.modules.errorState

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.quatavia.core.R

/**
 * A page telling that the content could not be shown. The error code, when the server gave one, is
 * shown under the message.
 */
class FragmentErrorState : Fragment(R.layout.error_state) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val errorCode = arguments?.getString(ARG_ERROR_CODE)
        view.findViewById<TextView>(R.id.errorStateCode).apply {
            // Without a code, as newInstance(null) gives, the code line is hidden.
            isVisible = errorCode != null
            text = getString(R.string.ERROR_STATE_CODE, errorCode)
        }
    }

    companion object {
        private const val ARG_ERROR_CODE = "ARG_ERROR_CODE"

        /**
         * Use this factory so the code lives in the arguments and survives the fragment being
         * recreated.
         */
        fun newInstance(errorCode: String?): FragmentErrorState =
            FragmentErrorState().apply {
                arguments = bundleOf(ARG_ERROR_CODE to errorCode)
            }
    }
}
