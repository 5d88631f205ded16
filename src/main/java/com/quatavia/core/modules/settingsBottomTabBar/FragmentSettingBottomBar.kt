package com.quatavia.core.modules.settingsBottomTabBar

import android.os.Bundle
import android.util.Log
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
import com.quatavia.core.util.network.retrofit.RetrofitApp
import com.quatavia.core.util.sharedPerf.MySharedKey
import com.quatavia.core.util.sharedPerf.MySharedPref
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * Chooses the bottom bar's modules: up to MAX_TABS of the modules that have a tab title and of the
 * modules tab's entries from the server, under their names; the more-modules tab always follows
 * them. Save stores the choice for ConfigBottomNavigations (per account) and rebuilds the main
 * screen's bar.
 */
class FragmentSettingBottomBar : BottomSheetDialogFragment() {

    private val rows = InfoModule.entries
        .filter { it.title != null && it != InfoModule.MORE_MODULES }
        .map { ModelSettingsModules(ItemsSettingData(infoModule = it)) }

    private var selected = setOf<InfoModule>()
    private val boxes = mutableListOf<CheckBox>()
    private val disposable = CompositeDisposable()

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
            addView(Button(context).apply {
                setText(R.string.BOTTOM_BAR_SAVE)
                setOnClickListener { save() }
            })
            rows.forEach { addRow(this, it) }
            limit()
            loadServerRows(this)
        }

    /** Adds the row's box above the save button, labelled with its module's title, else its own. */
    private fun addRow(layout: LinearLayout, row: ModelSettingsModules) {
        val element = row.element ?: return
        val module = element.module
        val index = boxes.size + 1
        layout.addView(CheckBox(layout.context).apply {
            text = module?.title?.let { getString(it) } ?: element.title
            tag = row
            isChecked = module in selected
            setOnCheckedChangeListener { _, _ -> limit() }
        }.also { boxes.add(it) }, index)
    }

    /** Adds the modules tab's entries (InfoModule.MORE_MODULES.url) whose module has no row yet. */
    private fun loadServerRows(layout: LinearLayout) {
        disposable.add(
            RetrofitApp.apiService.getListNavigation(InfoModule.MORE_MODULES.url!!)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    response.body()?.items.orEmpty()
                        .filter { item -> item.module != null && rows.none { it.element?.infoModule == item.module } }
                        .forEach { addRow(layout, ModelSettingsModules(it)) }
                    limit()
                }, { Log.e(TAG, "getListNavigation", it) })
        )
    }

    override fun onDestroyView() {
        disposable.clear()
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
        private const val TAG = "FragmentSettingBottomBar"
    }
}
