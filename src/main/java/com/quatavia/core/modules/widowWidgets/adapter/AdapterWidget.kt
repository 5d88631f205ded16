/*
 * Binds each GetModuleWidgets entry to a view binding chosen by its type string. getItemViewType
 * maps the type through WidgetViewType to a layout id, onCreateViewHolder turns that id back into
 * an inflater with ofLayout, and onBindViewHolder switches on the binding class. List-shaped
 * widgets fill their inner RecyclerViews with AdapterWidgetItems through setRows. The list belongs
 * to this adapter and changes only through the OnAdapterWidgetListener methods, each of which
 * notifies the RecyclerView. getSorted and joinListWidgetsString report the current order of
 * codes.
 */
package com.quatavia.core.modules.widowWidgets.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.quatavia.core.R
import com.quatavia.core.databinding.ItemProjectWidgetBinding
import com.quatavia.core.databinding.ItemWidgetCalendarLargeBinding
import com.quatavia.core.databinding.ItemWidgetCalendarMiddleBinding
import com.quatavia.core.databinding.ItemWidgetFinChartBinding
import com.quatavia.core.databinding.ItemWidgetTaskBinding
import com.quatavia.core.databinding.ItemWidgetTasksDashboardBinding
import com.quatavia.core.databinding.WidgetAccountsBinding
import com.quatavia.core.databinding.WidgetBalanceSmileBinding
import com.quatavia.core.databinding.WidgetBlankBinding
import com.quatavia.core.databinding.WidgetBudgetChartBinding
import com.quatavia.core.databinding.WidgetCalendarLargeBinding
import com.quatavia.core.databinding.WidgetCalendarMediumBinding
import com.quatavia.core.databinding.WidgetFinBudgetBinding
import com.quatavia.core.databinding.WidgetFinDiagramBalanceBinding
import com.quatavia.core.databinding.WidgetFinanceChartBinding
import com.quatavia.core.databinding.WidgetProfitAndLossBinding
import com.quatavia.core.databinding.WidgetProjectBinding
import com.quatavia.core.databinding.WidgetTasksBinding
import com.quatavia.core.databinding.WidgetTasksDashboardBinding
import com.quatavia.core.modules.widowWidgets.adapter.widgetsItem.AdapterWidgetItems
import com.quatavia.core.modules.widowWidgets.adapter.widgetsItem.model.GetModuleWidgets
import com.quatavia.core.modules.widowWidgets.adapter.widgetsItem.model.WidgetItem
import com.quatavia.core.modules.widowWidgets.enums.WidgetViewType
import com.quatavia.core.modules.widowWidgets.interfaces.OnAdapterWidgetListener
import com.quatavia.core.modules.widowWidgets.interfaces.OnWidgetsListener
import com.quatavia.core.util.urlMapper.UrlPolicy
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * The widgets of a dashboard page, or (in demo mode) the previews of a module's widgets as full
 * pages of the add-widget pager. View types are the widgets' layout ids (WidgetViewType.layout).
 * In edit mode the widgets are dimmed and can be dragged into a new order.
 */
class AdapterWidget(
    val onWidgetsListener: OnWidgetsListener? = null,
    private val isDemo: Boolean = false
) : RecyclerView.Adapter<AdapterWidget.WidgetHolder>(), OnAdapterWidgetListener {

    /**
     * Keeps the binding as a plain ViewBinding; onBindViewHolder recovers the concrete class with
     * is-checks.
     */
    class WidgetHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * The widgets in display order; adapter positions index straight into this list.
     */
    private val list = mutableListOf<GetModuleWidgets>()
    private var editMode = false
    /**
     * A flag stored for the owner through set and isChangeWidgets; the adapter never acts on it.
     */
    private var changeWidgets = false

    override fun getItemCount(): Int = list.size

    override fun getItemViewType(position: Int): Int = WidgetViewType.of(list[position].type).layout

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WidgetHolder {
        val binding = WidgetViewType.ofLayout(viewType).inflate(LayoutInflater.from(parent.context), parent, false)
        // ViewPager2 takes only pages that fill it.
        if (isDemo) binding.root.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return WidgetHolder(binding)
    }

    override fun onBindViewHolder(holder: WidgetHolder, position: Int) {
        val widget = list[position]
        // Set on every bind, including the payload rebinds from setEditMode, so each holder
        // follows the current mode.
        holder.itemView.alpha = if (editMode) 0.6f else 1f
        // A binding class not listed here keeps only the alpha change.
        when (val b = holder.binding) {
            is WidgetTasksBinding -> {
                b.titleWidgetProject.text = widget.title
                b.countAll.text = widget.value
                setRows(b.itemList, widget, ItemWidgetTaskBinding::inflate) { row, item -> row.titleView.text = item.title }
                // The empty text shows when items is null or empty.
                b.textNullProject.isVisible = widget.items.isNullOrEmpty()
                b.textNullProject.setText(R.string.WIDGETS_EMPTY)
                b.moreProject.setText(R.string.WIDGETS_SHOW_ALL)
                // Show-all hands UrlPolicy.TASKS to the listener rather than opening anything
                // itself.
                b.moreProject.setOnClickListener { onWidgetsListener?.actionWidget(UrlPolicy.TASKS) }
            }
            is WidgetTasksDashboardBinding -> {
                b.title.text = widget.title
                // Block index 0, 1 or 2 picks the items whose block field matches. An item with
                // block 1 lands in taskBlockTwo; one with a null or other block shows in none.
                listOf(b.taskBlockOne, b.taskBlockTwo, b.taskBlockThree).forEachIndexed { block, view ->
                    setRows(view, widget.items.orEmpty().filter { it.block == block }, ItemWidgetTasksDashboardBinding::inflate) { row, item ->
                        row.title.text = item.title
                        row.count.text = item.count
                        row.countOverdue.text = item.countOverdue
                        // A null overdue count hides its view instead of showing empty text.
                        row.countOverdue.isVisible = item.countOverdue != null
                    }
                }
                b.blockTask.setOnClickListener { onWidgetsListener?.actionWidget(UrlPolicy.TASKS) }
            }
            is WidgetProjectBinding -> {
                b.titleWidgetProject.text = widget.title
                b.countAll.text = widget.value
                setRows(b.itemList, widget, ItemProjectWidgetBinding::inflate) { row, item ->
                    row.title.text = item.title
                    row.projectName.text = item.description
                    row.data.text = item.time
                }
                b.textNullProject.isVisible = widget.items.isNullOrEmpty()
                b.textNullProject.setText(R.string.WIDGETS_EMPTY)
            }
            is WidgetCalendarMediumBinding -> {
                // The header date comes from the device clock at bind time, not from the widget
                // data.
                setToday(b.numberDay, b.weekDay)
                setRows(b.recyclerView, widget, ItemWidgetCalendarMiddleBinding::inflate) { row, item ->
                    row.itemTitle.text = item.title
                    row.itemTime.text = item.time
                }
                // The blank view covers the case with no events.
                b.blank.isVisible = widget.items.isNullOrEmpty()
                b.openCalendar.setOnClickListener { onWidgetsListener?.actionWidget(UrlPolicy.CALENDAR) }
            }
            is WidgetCalendarLargeBinding -> {
                setToday(b.numberDay, b.weekDay)
                setRows(b.recyclerView, widget, ItemWidgetCalendarLargeBinding::inflate) { row, item ->
                    row.title.text = item.title
                    row.startTime.text = item.time
                    row.description.text = item.description
                }
                b.blank.isVisible = widget.items.isNullOrEmpty()
                b.openCalendar.setOnClickListener { onWidgetsListener?.actionWidget(UrlPolicy.CALENDAR) }
            }
            is WidgetBalanceSmileBinding -> {
                b.balance.text = widget.value
                // Falls back to the title when the description is null.
                b.description.text = widget.description ?: widget.title
            }
            is WidgetAccountsBinding -> setFinance(b.title, b.description, b.legends, widget)
            is WidgetFinanceChartBinding -> setFinance(b.title, b.description, b.legends, widget)
            is WidgetProfitAndLossBinding -> setFinance(b.title, b.description, b.legends, widget)
            is WidgetBudgetChartBinding -> setFinance(b.title, b.description, b.legends, widget)
            is WidgetFinDiagramBalanceBinding -> setFinance(b.title, b.description, b.legends, widget)
            is WidgetFinBudgetBinding -> {
                // The budget layout uses its subtitle as the description and also shows the
                // headline value as the total.
                setFinance(b.title, b.subtitle, b.legends, widget)
                b.total.text = widget.value
            }
            is WidgetBlankBinding -> b.textNullProject.setText(R.string.WIDGETS_UNAVAILABLE)
        }
    }

    /**
     * Reads the items from the widget, with null treated as an empty list.
     */
    private fun <B : ViewBinding> setRows(
        view: RecyclerView,
        widget: GetModuleWidgets,
        inflate: (LayoutInflater, ViewGroup, Boolean) -> B,
        bind: (B, WidgetItem) -> Unit
    ) = setRows(view, widget.items.orEmpty(), inflate, bind)

    private fun <T, B : ViewBinding> setRows(
        view: RecyclerView,
        items: List<T>,
        inflate: (LayoutInflater, ViewGroup, Boolean) -> B,
        bind: (B, T) -> Unit
    ) {
        // The layout manager is set only once per inner list, so a recycled holder keeps the one
        // it has.
        if (view.layoutManager == null) view.layoutManager = LinearLayoutManager(view.context)
        // A new adapter on every bind replaces whatever rows the recycled holder showed before.
        view.adapter = AdapterWidgetItems(items, inflate, bind)
    }

    /** Title, description and the entries; a tap on an entry opens its detail. */
    private fun setFinance(title: TextView, description: TextView, legends: RecyclerView, widget: GetModuleWidgets) {
        title.text = widget.title
        description.text = widget.description
        setRows(legends, widget.records.orEmpty(), ItemWidgetFinChartBinding::inflate) { row, record ->
            row.title.text = record.title
            row.balance.text = record.balance
            // The whole record goes to the listener, not just its id.
            row.item.setOnClickListener { onWidgetsListener?.openDetailViewAccountRecords(record) }
        }
    }

    private fun setToday(numberDay: TextView, weekDay: TextView) {
        val today = Calendar.getInstance()
        numberDay.text = today.get(Calendar.DAY_OF_MONTH).toString()
        // "EEEE" gives the full weekday name in the device locale, such as "Monday" in English.
        weekDay.text = SimpleDateFormat("EEEE", Locale.getDefault()).format(today.time)
    }

    override fun isEditMode(): Boolean = editMode

    override fun setEditMode(value: Boolean) {
        editMode = value
        // A payload rebinds the same holders, so no change animation fades them back to alpha 1.
        notifyItemRangeChanged(0, itemCount, editMode)
    }

    override fun isChangeWidgets(): Boolean = changeWidgets

    /**
     * Sets the flag only, with no notify and no rebinding.
     */
    override fun setChangeWidgets(value: Boolean) {
        changeWidgets = value
    }

    override fun changeWidget(widget: GetModuleWidgets) {
        // Matches by code. An unknown code is ignored, and a null code matches the first entry
        // that also has none.
        val position = list.indexOfFirst { it.code == widget.code }
        if (position < 0) return
        list[position] = widget
        notifyItemChanged(position)
    }

    /**
     * Compares the stored type string with the enum's name. Returns the first match's code, or
     * null when nothing matches or the match has no code.
     */
    override fun findTypeWidget(type: WidgetViewType): String? = list.firstOrNull { it.type == type.name }?.code

    /**
     * Skips null codes, so code-less demo previews add nothing. The order is the order on screen.
     */
    override fun getSorted(): List<String> = list.mapNotNull { it.code }

    /**
     * Copies into the adapter's own list so the caller's list is never shared, then redraws
     * everything.
     */
    override fun change(list: List<GetModuleWidgets>) {
        this.list.clear()
        this.list.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Appends at the end and animates only that one insertion.
     */
    override fun addItem(widget: GetModuleWidgets) {
        list.add(widget)
        notifyItemInserted(list.size - 1)
    }

    override fun moveWidget(fromPosition: Int, toPosition: Int) {
        // Removes and then inserts, which matches notifyItemMoved. For example, moving 0 to 2 in
        // [A, B, C] gives [B, C] and then [B, C, A].
        list.add(toPosition, list.removeAt(fromPosition))
        notifyItemMoved(fromPosition, toPosition)
    }

    /**
     * The number of grid columns the widget at this position takes, looked up from its type.
     */
    override fun getSpanSize(position: Int): Int = WidgetViewType.of(list[position].type).spanSize

    /**
     * For codes ["a", "b"] this gives "a,b".
     */
    override fun joinListWidgetsString(): String = getSorted().joinToString(",")
}
