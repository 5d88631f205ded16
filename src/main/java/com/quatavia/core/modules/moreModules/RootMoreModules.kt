/*
 * A Fragment that fetches the navigation list at InfoModule.MORE_MODULES.url and shows each item
 * with a known module as a row in uiMoreModules. The request lives in disposable from
 * onViewCreated until onDestroyView clears it along with the binding. A row tap opens
 * ModuleDialogFragment as a child dialog. The header's edit item asks the activity to open the bar
 * settings, if the activity implements RootActivityInterface.
 */
package com.quatavia.core.modules.moreModules

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.quatavia.core.R
import com.quatavia.core.databinding.ItemListDialogModuleBinding
import com.quatavia.core.databinding.MenuModulesBinding
import com.quatavia.core.enums.InfoModule
import com.quatavia.core.modules.mainActivity.RootActivityInterface
import com.quatavia.core.modules.settingsBottomTabBar.ItemsSettingData
import com.quatavia.core.modules.widowWidgets.adapter.widgetsItem.AdapterWidgetItems
import com.quatavia.core.util.PopTip
import com.quatavia.core.util.network.retrofit.RetrofitApp
import com.quatavia.core.util.urlMapper.ModuleDialogFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * The tab of the more-modules section: the account's modules from the server
 * (InfoModule.MORE_MODULES.url), each opened full screen as its bar tab would show it. The
 * header's action opens the bar editor.
 */
class RootMoreModules : Fragment() {

    private var binding: MenuModulesBinding? = null
    private val disposable = CompositeDisposable()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        MenuModulesBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Nothing is set up unless onCreateView stored the binding.
        val binding = binding ?: return
        binding.uiHeader.title = getString(R.string.MODULES)
        binding.uiHeader.menu.add(R.string.BOTTOM_BAR_SETTINGS).setIcon(R.drawable.ic_edit)
            .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        // Only one menu item is added, so any item click is taken as the edit action.
        binding.uiHeader.setOnMenuItemClickListener {
            (activity as? RootActivityInterface)?.openSettingBottomBar()
            true
        }
        binding.uiMoreModules.layoutManager = LinearLayoutManager(requireContext())
        disposable.add(
            RetrofitApp.apiService.getListNavigation(InfoModule.MORE_MODULES.url!!)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    val items = response.body()?.takeIf { response.isSuccessful }?.items
                    if (items == null) PopTip.show(R.string.HTTP_EXCEPTION_HOUSTON_WE_HAVE_PROBLEM) else setModules(items)
                }, {
                    // A network or parsing failure shows the same tip, and the list stays empty.
                    PopTip.show(R.string.HTTP_EXCEPTION_HOUSTON_WE_HAVE_PROBLEM)
                })
        )
    }

    /** One row per entry of a known module: its icon and title; a tap opens it. */
    private fun setModules(items: List<ItemsSettingData>) {
        // Entries without a module are dropped. For example, items with modules A, none and B give
        // two rows.
        val rows = items.mapNotNull { item -> item.module?.let { it to item.title } }
        binding?.uiMoreModules?.adapter = AdapterWidgetItems(rows, ItemListDialogModuleBinding::inflate) { row, (module, title) ->
            row.iconModule.setImageResource(module.getIcon())
            // The entry's own title wins, then the module's string resource, and otherwise the row
            // has no text.
            row.text.text = title ?: module.title?.let { getString(it) }
            row.itemList.setOnClickListener {
                // The dialog gets the title shown on the row, so a custom title carries over into
                // it.
                ModuleDialogFragment.newInstance(module, row.text.text.toString())
                    .show(childFragmentManager, ModuleDialogFragment::class.java.simpleName)
            }
        }
    }

    override fun onDestroyView() {
        // A pending request is dropped here, so its reply is never handled after the view is gone.
        disposable.clear()
        binding = null
        super.onDestroyView()
    }
}
