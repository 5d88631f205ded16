/*
 * Shows a module's widgets as demo pages in a ViewPager2 inside a full-screen bottom sheet and
 * lets the user add the visible one to a dashboard. newInstance puts the module name, code and
 * dashboard id into the arguments, and onViewCreated creates a RepositoryDialogWidgets with this
 * dialog as its argument, wires the pager and buttons, and requests the widget list. The
 * OnDialogWidgets callbacks fill the pager, toggle the loader and pass add results to the
 * OnWidgetsListener given to the constructor. The repository's disposable is cleared 1000 ms after
 * pause and disposed 1000 ms after destroy.
 */
package com.quatavia.core.modules.widowWidgets.addedWidgets

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.WindowCompat
import com.quatavia.core.R
import com.quatavia.core.modules.moreModules.RootMoreModules
import com.quatavia.core.modules.widowWidgets.FragmentWidgets
import com.quatavia.core.modules.widowWidgets.adapter.AdapterWidget
import com.quatavia.core.modules.widowWidgets.adapter.widgetsItem.model.AddWidgets
import com.quatavia.core.modules.widowWidgets.adapter.widgetsItem.model.GetModuleWidgets
import com.quatavia.core.modules.widowWidgets.addedWidgets.listModules.OnDialogWidgets
import com.quatavia.core.modules.widowWidgets.interfaces.OnWidgetsListener
import com.github.mikephil.charting.jobs.MoveViewJob
import com.google.android.material.color.MaterialColors
import com.quatavia.core.databinding.FragmentBottomListWidgetBinding

class DialogAddWidget(
    private val onWidgetsListener: OnWidgetsListener
) : BottomSheetDialogFullScreen(), OnDialogWidgets {

    override val levelLayer: Int = 2
    private var _binding: FragmentBottomListWidgetBinding? = null

    private var fragmentWidgets: MutableList<FragmentWidgets>? = mutableListOf()
    var repository: RepositoryDialogWidgets? = null
    /**
     * Throws if read while _binding is null, that is before onCreateView or after the delayed
     * release posted in onDestroy.
     */
    private val binding get() = _binding!!

    private val MODULES_NAME = "modulesName"
    private val MODULES_CODE = "modulesCode"
    private val DASHBOARD_ID = "dashboardId"

    /**
     * Calling toString on a null String gives the text "null", so a missing argument yields "null"
     * rather than null.
     */
    private val modulesName get() = arguments?.getString(MODULES_NAME).toString()
    private val modulesCode get() = arguments?.getString(MODULES_CODE).toString()
    private val dashboardId get() = arguments?.getString(DASHBOARD_ID).toString()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentBottomListWidgetBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Indexed by pager position in the add button handler, so it must hold the same list that was
     * passed to the adapter.
     */
    var widgets: List<GetModuleWidgets> = ArrayList()

    companion object {
        fun newInstance(
            modulesName: String,
            modulesCode: String,
            dashboardId: String,
            onWidgetsListener: OnWidgetsListener
        ): DialogAddWidget {
            val modal = DialogAddWidget(onWidgetsListener)
            val bundle = Bundle()
            // The key names are instance properties, not companion constants, so they are read
            // through the new instance.
            bundle.putString(modal.MODULES_NAME, modulesName)
            bundle.putString(modal.MODULES_CODE, modulesCode)
            bundle.putString(modal.DASHBOARD_ID, dashboardId)
            modal.arguments = bundle
            return modal
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        repository = RepositoryDialogWidgets(this)
        setTitle()
        setConfigNavigationBar()
        setConfigPage()
        setConfigAddedWidget()
        repository?.getListWidgets(modulesCode, dashboardId)

        // Looks among the sibling fragments for RootMoreModules, then takes the primary navigation
        // fragment of that fragment's own manager.
        var rootMoreModulesFragment = parentFragmentManager.fragments.find {
            it is RootMoreModules
        }
        var navigationFragment = rootMoreModulesFragment?.parentFragmentManager?.primaryNavigationFragment

        // Check Parent Fragment
        val parentFragmentWidgets = parentFragmentManager.fragments.find {
            it is FragmentWidgets
        } as? FragmentWidgets
        // Only a sibling FragmentWidgets is collected here; if none is found the list is left
        // unchanged.
        parentFragmentWidgets?.let { fragmentWidgets?.add(it) }

        // Check Child Fragment
        val dialogFragmentWidget = navigationFragment?.childFragmentManager
            ?.fragments?.get(0) as? FragmentWidgets
        dialogFragmentWidget?.let { fragmentWidgets?.add(it) }

        binding.buttonClosedListWidget.setOnClickListener {
            dialog?.dismiss()
        }
    }

    // Background NavigationBar
    private fun setConfigNavigationBar() {
        // Navigation bar takes the theme background color
        val colorSurface = MaterialColors.getColor(
            requireContext(),
            R.attr.backgroundColor, ""
        )

        dialog?.window?.let {
            it.navigationBarColor = colorSurface
            val windowInsetsController = WindowCompat.getInsetsController(it, it.decorView)
            windowInsetsController.isAppearanceLightNavigationBars = true
        }
    }

    private fun setConfigAddedWidget() {
        val viewPager = binding.viewPager2

        // Reads the page that is currently visible at the moment of the tap, not the one at
        // creation time.
        binding.viewButtonAddWidget.setOnClickListener {
            val adapter = viewPager.adapter
            val position = viewPager.currentItem

            val viewTypeItem = adapter?.getItemViewType(position)
            // Blank pages have no widget to add; for example, a tap on a blank page at position 2
            // makes no repository call.
            if (viewTypeItem != R.layout.widget_blank) {
                val typeWidget = widgets[position].type
                repository?.addWidget(typeWidget, dashboardId)
            }
        }
    }

    private fun setConfigPage() {
        val viewPager = binding.viewPager2
        // The transformer serves as a hook that runs while pages move, so the button state follows
        // currentItem rather than the page passed to it.
        viewPager.setPageTransformer { _, _ ->

            val positionPage = viewPager.currentItem
            val adapter = viewPager.adapter!!

            val viewTypeItem = adapter.getItemViewType(positionPage)
            if (viewTypeItem == R.layout.widget_blank) {
                // Disabled and dimmed on blank pages; any other view type restores full opacity.
                binding.viewButtonAddWidget.isEnabled = false
                binding.viewButtonAddWidget.alpha = 0.7F
            } else {
                binding.viewButtonAddWidget.isEnabled = true
                binding.viewButtonAddWidget.alpha = 1F
            }
        }
    }

    private fun setTitle() {
        binding.titleModuleList.text = modulesName
    }

    override fun setListDemoWidgets(listWidgets: List<GetModuleWidgets>) {
        widgets = listWidgets
        // The list is stored even when the fragment is no longer added, but views are only touched
        // while it is added.
        if (isAdded) {
            val adapter = AdapterWidget(isDemo = true)
            binding.viewPager2.adapter = adapter
            adapter.change(listWidgets)
            binding.springDotsIndicator.setViewPager2(binding.viewPager2)
            // The dots become visible only for two or more widgets; a single widget leaves the
            // indicator at its layout default.
            if (listWidgets.size > 1) {
                binding.springDotsIndicator.visibility = View.VISIBLE
            }
        }
    }

    override fun setVisibilityLoader(isVisible: Boolean) {
        binding.progressBar.visibility = if (isVisible) View.VISIBLE else View.GONE
        // The add button stays disabled while the loader is visible.
        binding.viewButtonAddWidget.isEnabled = !isVisible
    }

    override fun addWidgetToDashBoard(body: AddWidgets?) {
        // A null body or a success that is false or null counts as failure, and only its message,
        // possibly null, is forwarded.
        if (body != null && body.success == true) {
            onWidgetsListener.addWidget(body.widget)
            onWidgetsListener.showMessage(body.message)
        } else {
            onWidgetsListener.showMessage(body?.message)
        }
    }

    override fun onPause() {
        // Runs 1000 ms later through the root view's message queue.
        binding.root.postDelayed(
            {
                repository?.disposable?.clear()
            }, 1000
        )
        super.onPause()
    }

    override fun onDestroy() {
        // Removed first so the transformer no longer reaches into the binding once the fragment is
        // being destroyed.
        binding.viewPager2.setPageTransformer(null)
        // Disposal and releasing the binding wait 1000 ms, so the binding stays non-null until
        // this runs. The view is detached by now, so the main looper runs it.
        Handler(Looper.getMainLooper()).postDelayed(
            {
                repository?.disposable?.dispose()
                _binding = null
            }, 1000
        )
        super.onDestroy()
    }

    override fun onDestroyView() {
        // Takes a MoveViewJob instance from the chart library with null arguments and discards it
        // before the view is torn down.
        MoveViewJob.getInstance(null, 0F, 0F, null, null)
        super.onDestroyView()
    }
}
