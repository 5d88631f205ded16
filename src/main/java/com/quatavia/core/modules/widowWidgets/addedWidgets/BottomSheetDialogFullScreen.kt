/*
 * Makes a subclass's bottom sheet open fully expanded at screen height each time the fragment
 * starts. Subclasses only supply levelLayer, which sets how far below the top the sheet stops.
 */
package com.quatavia.core.modules.widowWidgets.addedWidgets

import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * A bottom sheet that opens fully expanded to the screen's height, less a strip at the top that
 * grows with [levelLayer], so a sheet opened over another leaves the edge of the one below in view.
 */
abstract class BottomSheetDialogFullScreen : BottomSheetDialogFragment() {

    /** The sheet's stacking level: 1 for a sheet over the screen, 2 for one over that, and so on. */
    abstract val levelLayer: Int

    override fun onStart() {
        super.onStart()
        // A dialog that is not a BottomSheetDialog is left as it is.
        val dialog = dialog as? BottomSheetDialog ?: return
        dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)?.let {
            // Makes the sheet's container fill the screen instead of wrapping its content, so the
            // expanded sheet reaches the bottom.
            it.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        }
        dialog.behavior.apply {
            // The behavior uses expandedOffset only when fit-to-contents is off.
            isFitToContents = false
            // For example, level 2 at density 3 gives 2 × 16 × 3 = 96 px from the top.
            expandedOffset = (levelLayer * LEVEL_OFFSET_DP * resources.displayMetrics.density).toInt()
            // With the collapsed state skipped, dragging down dismisses the sheet instead of
            // stopping halfway.
            skipCollapsed = true
            state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    companion object {
        private const val LEVEL_OFFSET_DP = 16
    }
}
