/*
 * Shows the account page as a pull-to-refresh list whose rows come from the view model's state.
 * doOnCreateView sets up the header and the list adapter. onViewCreated then wires refresh and
 * back, starts collecting state, and only then calls init with the URL argument. Each state except
 * Load replaces the whole list and stops the spinner through setItems. Tapping a LabelItem copies
 * its value to the clipboard and gives a vibration.
 */
package com.quatavia.core.modules.myAccount

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quatavia.core.BaseFragmentHeaderVM
import com.quatavia.core.databinding.MyAccountListBinding
import com.quatavia.core.helper.HelperActions
import com.quatavia.core.helper.HelperType
import com.quatavia.core.modules.errorState.ErrorState
import com.quatavia.core.modules.myAccount.adapter.LabelItem
import com.quatavia.core.ui.adapter.ErrorStateItem
import com.quatavia.core.ui.header.UiHeaderListTry
import com.mikepenz.fastadapter.IItem
import com.mikepenz.fastadapter.adapters.FastItemAdapter
import com.mikepenz.fastadapter.expandable.getExpandableExtension
import kotlinx.coroutines.launch

class MyAccountFragment :
    BaseFragmentHeaderVM<MyAccountListBinding, MyAccountVM>() {

    companion object {
        private const val ARG_URL = "URL"
        private const val ARG_TITLE = "TITLE"

        fun newInstance() = MyAccountFragment()
    }

    private var uiHeader: UiHeaderListTry? = null

    /**
     * The base class reads the header through this property, and it stays null until
     * doOnCreateView stores the binding's header with setHeader.
     */
    override val header get() = uiHeader

    fun setHeader(header: UiHeaderListTry?) {
        this.uiHeader = header
    }

    /**
     * One adapter serves every state, so an error or empty row replaces the account rows instead
     * of being added to them.
     */
    private val fastAdapter = FastItemAdapter<IItem<out RecyclerView.ViewHolder>>()

    override fun doOnCreateView(binding: MyAccountListBinding) {

        binding.header.apply {
            this.title = arguments?.getString(ARG_TITLE)
            setHeader(this)
        }

        binding.list.apply {

            layoutManager = LinearLayoutManager(requireContext())
            adapter = fastAdapter
            // This attaches the expandable extension before any items arrive, so setItems can
            // expand section items.
            fastAdapter.getExpandableExtension()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.refresh.setOnRefreshListener {
            update()
            // A missing URL gives Error again, which the state does not deliver twice, so the
            // spinner is ended here.
            if (viewModel.state.value == StateMyAccount.Error) binding.refresh.isRefreshing = false
        }
        header?.setNavigationOnClickListener {
            requireActivity().onBackPressed()
        }

        // Launched in the view scope, repeated on the fragment's own lifecycle
        viewLifecycleOwner.lifecycleScope.launch {
            this@MyAccountFragment.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.state.collect { state ->
                    when (state) {
                        // Load only turns the spinner on and keeps the rows already shown until
                        // the next state replaces them.
                        StateMyAccount.Load -> binding.refresh.isRefreshing = true
                        is StateMyAccount.Empty -> setItems(listOf(state.emptyItem))
                        StateMyAccount.Error -> setItems(listOf(ErrorStateItem(ErrorState.UNKNOWN_ERROR)))
                        is StateMyAccount.Success -> setItems(state.list)
                    }
                }
            }
        }

        // The handler returns false, so the click is not reported as consumed.
        fastAdapter.onClickListener = { _, _, it, _ ->

            if (it is LabelItem) {

                HelperActions.copyToBuffer(requireContext(), it.model.value)
                HelperType.vibratedClick(requireContext())
            }

            false
        }

        // This runs after the collector is launched, so the view sees Load, or Error if the
        // argument is missing, as the first state.
        viewModel.init(arguments?.getString(ARG_URL))
    }

    /**
     * The spinner is stopped first because every non-Load state ends a load. Then the list is
     * swapped and all expandable items are opened.
     */
    fun setItems(list: List<IItem<out RecyclerView.ViewHolder>>) {
        binding.refresh.isRefreshing = false
        fastAdapter.setNewList(list)
        fastAdapter.getExpandableExtension().expand(true)
    }

    /**
     * A refresh reloads from the same URL argument the screen was opened with.
     */
    override fun update() {
        viewModel.init(arguments?.getString(ARG_URL))
    }
}
