package com.quatavia.core.modules.notificationFeed.rootNotifications.presantation

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.quatavia.core.R

/**
 * The notifications sheet.
 */
class FragmentRootNotification : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(inflater.context).apply {
            gravity = Gravity.CENTER
            setText(R.string.NOTIFICATIONS)
        }

    companion object {
        fun newInstance() = FragmentRootNotification()
    }
}
