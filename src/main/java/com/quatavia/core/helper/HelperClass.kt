/*
 * UI helpers for looking up the app's own package, forcing bottom-sheet dialogs to full height in
 * the expanded state, and hiding the soft keyboard. The full-screen setup runs from the dialog's
 * show listener, so it must be applied before show. It also replaces any show listener set
 * earlier.
 */
package com.quatavia.core.helper

import android.app.Dialog
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

object HelperClass {

    /**
     * The app's own package info, or null when the package manager does not know it.
     */
    fun getPackageInfo(context: Context): PackageInfo? = try {
        // Flags 0 requests the basic info only, with no activities, permissions or signatures.
        context.packageManager.getPackageInfo(context.packageName, 0)
    } catch (e: PackageManager.NameNotFoundException) {
        null
    }

    /**
     * When the bottom sheet shows, it fills the screen, opens expanded and skips the collapsed
     * state.
     */
    fun setFullScreen(dialog: Dialog) {
        dialog.setOnShowListener {
            // A dialog without the material sheet view keeps its height. A dialog that is not a
            // BottomSheetDialog gets no behaviour changes.
            dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)?.let { sheet ->
                sheet.layoutParams = sheet.layoutParams.apply { height = ViewGroup.LayoutParams.MATCH_PARENT }
            }
            (dialog as? BottomSheetDialog)?.behavior?.apply {
                // skipCollapsed makes a downward hide go straight from expanded to hidden.
                skipCollapsed = true
                state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }

    /**
     * Draggable and hideable are set immediately, while the height and expanded state wait for
     * show. With isHideable false, a swipe cannot hide the sheet.
     */
    fun Dialog.setFullScreen(isDraggable: Boolean, isHideable: Boolean) {
        setFullScreen(this)
        (this as? BottomSheetDialog)?.behavior?.let {
            it.isDraggable = isDraggable
            it.isHideable = isHideable
        }
    }

    fun hideKeyboard(fragment: Fragment) {
        // A fragment with no view, before onCreateView or after onDestroyView, returns early.
        // Flags 0 hides the keyboard however it was shown.
        val view = fragment.view ?: return
        view.context.getSystemService(InputMethodManager::class.java)
            ?.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
