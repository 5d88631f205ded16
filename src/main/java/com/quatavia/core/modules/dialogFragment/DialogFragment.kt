/*
 * Builds its view in code: a toolbar with a close button above a container that holds a
 * FragmentNativeForm. The form receives this dialog's own arguments. When the form calls
 * dismissDialog, the reload flag is posted as a fragment result before the dialog closes. The
 * opener reads it by listening for REQUEST_KEY on the same manager.
 */
package com.quatavia.core.modules.dialogFragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import com.google.android.material.appbar.MaterialToolbar
import com.quatavia.core.R
import com.quatavia.core.modules.formNative.FragmentNativeForm
import com.quatavia.core.modules.formNative.OnDismissDialog

/**
 * A full-screen dialog that hosts the native form of its "URL" argument, under a bar with a close
 * button. When the form closes it, the dialog sets the fragment result REQUEST_KEY with REBOOT
 * (whether the opener should reload) on the manager it was shown in.
 */
class DialogFragment : androidx.fragment.app.DialogFragment(), OnDismissDialog {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set before the dialog is created, hence in onCreate.
        setStyle(STYLE_NO_TITLE, R.style.AppTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LinearLayout(inflater.context).apply {
            orientation = LinearLayout.VERTICAL
            addView(MaterialToolbar(context).apply {
                setNavigationIcon(R.drawable.ic_close)
                // Closing here sets no fragment result, so the opener receives nothing.
                setNavigationOnClickListener { dismiss() }
            })
            addView(FrameLayout(context).apply { id = R.id.formContainer })
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // After recreation the child manager restores the form itself, so adding it again would
        // stack a second copy.
        if (savedInstanceState != null) return
        // The form gets this dialog's own arguments, including URL.
        childFragmentManager.beginTransaction()
            .add(R.id.formContainer, FragmentNativeForm().apply { arguments = this@DialogFragment.arguments })
            .commit()
    }

    override fun dismissDialog(reBoot: Boolean) {
        // Set on the manager this dialog was shown in, where the opener must listen with
        // REQUEST_KEY.
        parentFragmentManager.setFragmentResult(REQUEST_KEY, bundleOf(REBOOT to reBoot))
        dismiss()
    }

    companion object {
        const val REQUEST_KEY = "FORM_DIALOG"
        const val REBOOT = "REBOOT"

        fun newInstance(url: String) = DialogFragment().apply {
            arguments = bundleOf("URL" to url)
        }
    }
}
