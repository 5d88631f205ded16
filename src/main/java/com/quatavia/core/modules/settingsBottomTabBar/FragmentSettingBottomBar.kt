package com.quatavia.core.modules.settingsBottomTabBar

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson
import com.quatavia.core.R
import com.quatavia.core.enums.InfoModule
import com.quatavia.core.modules.mainActivity.ConfigBottomNavigations
import com.quatavia.core.modules.mainActivity.MainActivity
import com.quatavia.core.modules.settingsBottomTabBar.adapter.ModelSettingsModules
import com.quatavia.core.util.sharedPerf.MySharedKey
import com.quatavia.core.util.sharedPerf.MySharedPref

/**
 * Chooses the bottom bar's modules: up to MAX_TABS of the modules that have a tab title; the
 * more-modules tab always follows them. Save stores the choice for ConfigBottomNavigations (per
 * account) and rebuilds the main screen's bar.
 */
class FragmentSettingBottomBar : BottomSheetDialogFragment() {

    private val rows = InfoModule.entries
        .filter { it.title != null && it != InfoModule.MORE_MODULES }
        .map { ModelSettingsModules(ItemsSettingData(infoModule = it)) }

    private var selected = setOf<InfoModule>()
    private val boxes = mutableListOf<CheckBox>()

    /**
     * Takes the modules of the bar as it is now as the starting choice.
     */
    fun update() {
        selected = ConfigBottomNavigations.listNav.mapNotNull { it?.item?.infoModule }.toSet()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LinearLayout(inflater.context).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(context).apply { setText(R.string.BOTTOM_BAR_SETTINGS) })
            rows.forEach { row ->
                val module = row.element?.infoModule ?: return@forEach
                addView(CheckBox(context).apply {
                    setText(module.title!!)
                    tag = row
                    isChecked = module in selected
                    setOnCheckedChangeListener { _, _ -> limit() }
                }.also { boxes.add(it) })
            }
            addView(Button(context).apply {
                setText(R.string.BOTTOM_BAR_SAVE)
                setOnClickListener { save() }
            })
            limit()
        }

    override fun onDestroyView() {
        boxes.clear()
        super.onDestroyView()
    }

    private fun limit() {
        val isFull = boxes.count { it.isChecked } >= MAX_TABS
        boxes.forEach { it.isEnabled = it.isChecked || !isFull }
    }

    private fun save() {
        val items = boxes.filter { it.isChecked }.mapNotNull { (it.tag as ModelSettingsModules).element }
        MySharedPref.putStringUnique(MySharedKey.NavigationBar.code, Gson().toJson(items))
        MainActivity.find(requireActivity())?.setConfigBottomNavigation()
        dismiss()
    }

    companion object {
        const val MAX_TABS = 4
    }
}
