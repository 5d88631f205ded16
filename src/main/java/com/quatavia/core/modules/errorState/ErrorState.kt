/*
 * Maps each error kind to the string resource used as its title.
 */
package com.quatavia.core.modules.errorState

import androidx.annotation.StringRes
import com.quatavia.core.R

enum class ErrorState(@StringRes val title: Int) {
    UNKNOWN_ERROR(R.string.HTTP_EXCEPTION_HOUSTON_WE_HAVE_PROBLEM)
}
