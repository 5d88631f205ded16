/*
 * Builds and shows DialogX message dialogs in the iOS style, either from a custom view or from a
 * MessageDialogConfig that holds texts, listeners and options. Both entry points set their content
 * first and then hand the builder to baseConfig. baseConfig applies the shared settings and calls
 * show(), so it must stay the last step.
 */
package com.quatavia.core.util

import android.widget.LinearLayout
import com.kongzue.dialogx.DialogX
import com.kongzue.dialogx.interfaces.DialogLifecycleCallback
import com.kongzue.dialogx.interfaces.OnBindView
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener
import com.kongzue.dialogx.style.IOSStyle
import com.kongzue.dialogx.util.TextInfo

object MessageDialog {

    fun showCustom(customView: OnBindView<com.kongzue.dialogx.dialogs.MessageDialog>) {
        com.kongzue.dialogx.dialogs.MessageDialog.build().apply {

            setCustomView(customView)

            baseConfig(this)
        }
    }

    fun show(config: MessageDialogConfig) {
        com.kongzue.dialogx.dialogs.MessageDialog.build().apply {
            setTitle(config.title)
            // A null message stays null rather than becoming a lone line break.
            setMessage(config.message?.let { "\n$it" }) // untuk memberi jarak
            // Each button is added only when its text is non-null, and its listener may still be
            // null.
            config.buttonOkText?.let { setOkButton(it, config.setOkClickListener) }
            config.buttonCancelText?.let { setCancelButton(it, config.setCancelClickListener) }
            config.buttonOtherText?.let { setOtherButton(it, config.setOtherClickListener) }
            setCancelable(config.isCancelable)
            setButtonOrientation(config.buttonOrientation)
            setMessageTextInfo(config.messageTextInfo)
            setDialogLifecycleCallback(config.dialogLifecycleCallback)

            baseConfig(this)
        }
    }

    private fun baseConfig(builder: com.kongzue.dialogx.dialogs.MessageDialog) {
        builder.setDialogImplMode(DialogX.IMPL_MODE.DIALOG_FRAGMENT)
        builder.setStyle(IOSStyle.style())
        // This writes a static DialogX setting on every call, so it affects any DialogX dialog
        // that reads menuTextInfo, not just this one.
        DialogX.menuTextInfo = TextInfo().apply {
            setFontSize(14)
            setShowEllipsis(true)
        }
        builder.show()
    }

    /**
     * Every field has a default, so callers name only what they need. With all defaults the dialog
     * has no title, message or buttons, is cancelable and lays its buttons out horizontally.
     */
    data class MessageDialogConfig(
        val title: CharSequence? = null,
        val message: CharSequence? = null,
        val buttonOkText: CharSequence? = null,
        val buttonCancelText: CharSequence? = null,
        val buttonOtherText: CharSequence? = null,
        val setOkClickListener: OnDialogButtonClickListener<com.kongzue.dialogx.dialogs.MessageDialog>? = null,
        val setCancelClickListener: OnDialogButtonClickListener<com.kongzue.dialogx.dialogs.MessageDialog>? = null,
        val setOtherClickListener: OnDialogButtonClickListener<com.kongzue.dialogx.dialogs.MessageDialog>? = null,
        val isCancelable: Boolean = true,
        val messageTextInfo: TextInfo? = null,
        val buttonOrientation: Int = LinearLayout.HORIZONTAL,
        val dialogLifecycleCallback: DialogLifecycleCallback<com.kongzue.dialogx.dialogs.MessageDialog>? = null,
    )
}
