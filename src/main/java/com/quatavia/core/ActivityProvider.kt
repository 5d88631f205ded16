/*
 * Declares one way to obtain an Activity, through getActivity.
 */
package com.quatavia.core

import android.app.Activity

interface ActivityProvider {
    fun getActivity(): Activity
}
