/*
 * A base Fragment whose default view is a centred TextView. Subclasses may build their own view
 * and still use the title lookup.
 */
package com.quatavia.core.modules.mainActivity

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment

/**
 * A screen that shows only its title, from the "TITLE" argument: a string resource id or a text.
 */
open class TitleFragment : Fragment() {

    val title: String?
        get() = when (val value = arguments?.get(ARGUMENT_TITLE)) {
            is Int -> getString(value)
            else -> value?.toString()
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(inflater.context).apply {
            gravity = Gravity.CENTER
            text = title
        }

    companion object {
        const val ARGUMENT_TITLE = "TITLE"
    }
}
