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
import com.quatavia.core.modules.listModule.FragmentModuleList
import com.quatavia.core.modules.mainActivity.ConfigBottomNavigations
import com.quatavia.core.modules.switcherFragment.SwitcherFragment

/**
 * A module's screen opened from a link, full screen: the list-or-board switcher for the modules
 * that have one, else the module's list, with the arguments its bottom-bar tab would get.
 */
class ModuleDialogFragment : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.AppTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context).apply { id = R.id.moduleContainer }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (savedInstanceState != null) return
        val module = InfoModule.valueOf(requireArguments().getString(MODULE)!!)
        val fragment = if (module.isSwitcher()) SwitcherFragment() else FragmentModuleList()
        fragment.arguments = ConfigBottomNavigations.getParams(module)
        childFragmentManager.beginTransaction().add(R.id.moduleContainer, fragment).commit()
    }

    companion object {
        private const val MODULE = "MODULE"

        fun newInstance(module: InfoModule) = ModuleDialogFragment().apply {
            arguments = bundleOf(MODULE to module.name)
        }
    }
}
