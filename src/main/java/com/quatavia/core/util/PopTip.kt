/*
 * Shows a short DialogX tip from a string resource and an optional icon, built and shown in one
 * call.
 */
package com.quatavia.core.util

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

object PopTip {

    /**
     * An iconRes of 0 shows the tip without an icon.
     */
    fun show(@StringRes textRes: Int, @DrawableRes iconRes: Int = 0) {
        com.kongzue.dialogx.dialogs.PopTip.build()
            .setMessage(textRes)
            .setIconResId(iconRes)
            .show()
    }
}
