/*
 * Shows a bottom sheet built from a caller-supplied view binder, optionally in the iOS style,
 * through one public entry point. Every setter runs before the private helper, because the helper
 * shows the dialog and only then tints it.
 */
package com.quatavia.core.util

import com.quatavia.core.R
import com.google.android.material.color.MaterialColors
import com.kongzue.dialogx.DialogX
import com.kongzue.dialogx.interfaces.OnBindView
import com.kongzue.dialogx.style.IOSStyle

object BottomDialog {

    private fun baseConfig(builder: com.kongzue.dialogx.dialogs.BottomDialog) {
        builder.setDialogImplMode(DialogX.IMPL_MODE.DIALOG_FRAGMENT)
        // show() returns the displayed dialog, and the background attribute is resolved against
        // that dialog's view.
        val bottomSheet = builder.show()
        val attrColor = MaterialColors.getColor(
            bottomSheet.dialogView,
            R.attr.backgroundColor)
        bottomSheet.setBackgroundColor(attrColor)
    }

    fun show(
        bindView: OnBindView<com.kongzue.dialogx.dialogs.BottomDialog>,
        isIosStyle: Boolean = true,
    ) {
        com.kongzue.dialogx.dialogs.BottomDialog.build().apply {

            setCustomView(bindView)
            if (isIosStyle) {
                setStyle(IOSStyle.style())
            }

            baseConfig(this)
        }
    }
}
