/*
 * Shows one module's screen as a full-screen dialog. newInstance stores the module by its enum
 * name, plus an optional title, in the arguments. onCreateView returns an empty container, and
 * onViewCreated builds the module's fragment and adds it there as a child. The name must match an
 * InfoModule constant, because valueOf looks it up again and throws on an unknown name.
 */
package com.quatavia.core.util.urlMapper

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.quatavia.core.R
import com.quatavia.core.enums.InfoModule
import com.quatavia.core.modules.mainActivity.ConfigBottomNavigations

/**
 * A module's screen opened from a link or the modules tab, full screen: the fragment and arguments
 * its bottom-bar tab would get from ConfigBottomNavigations, under the given title if any.
 */
class ModuleDialogFragment : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // STYLE_NO_TITLE together with the app theme removes the dialog's title bar.
        setStyle(STYLE_NO_TITLE, R.style.AppTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context).apply { id = R.id.moduleContainer }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // After a recreation the child fragment manager restores the fragment it already holds, so
        // adding it again would stack a second copy.
        if (savedInstanceState != null) return
        val module = InfoModule.valueOf(requireArguments().getString(MODULE)!!)
        val fragment = ConfigBottomNavigations.getFragment(module.cardCode)
        fragment.arguments = ConfigBottomNavigations.getParams(module).apply {
            // The title is put only when one was given; with none, the bundle from getParams is
            // left as it is.
            requireArguments().getString(TITLE)?.let { putString(TITLE, it) }
        }
        childFragmentManager.beginTransaction().add(R.id.moduleContainer, fragment).commit()
    }

    companion object {
        private const val MODULE = "MODULE"
        private const val TITLE = "TITLE"

        /**
         * bundleOf keeps a null title as a null entry, so getString in onViewCreated yields null
         * and nothing is copied.
         */
        fun newInstance(module: InfoModule, title: String? = null) = ModuleDialogFragment().apply {
            arguments = bundleOf(MODULE to module.name, TITLE to title)
        }
    }
}
