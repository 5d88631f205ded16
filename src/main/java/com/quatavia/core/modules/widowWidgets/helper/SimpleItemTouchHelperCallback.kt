/*
 * The ItemTouchHelper callback for the widget grid. Dragging is allowed in any direction only
 * while the AdapterWidget is in edit mode, and swiping never. Each step of a drag moves the widget
 * by adapter position and sets the changed flag. onSelectedChanged turns page swiping off when a
 * drag starts, and clearView turns it back on when the drag ends, through the adapter's
 * onWidgetsListener.
 */
package com.quatavia.core.modules.widowWidgets.helper

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.quatavia.core.modules.widowWidgets.adapter.AdapterWidget

/**
 * Drag to reorder, in edit mode only (a long press starts the drag). A move marks the list
 * changed, so the page sends the new order later; while a widget is dragged the pages don't swipe.
 */
class SimpleItemTouchHelperCallback : ItemTouchHelper.Callback() {

    /**
     * All four directions, because in a two-column grid a widget can move across columns as well
     * as between rows.
     */
    private val allDirections = ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.START or ItemTouchHelper.END

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        val isEditMode = (recyclerView.adapter as? AdapterWidget)?.isEditMode() == true
        // Zero drag flags outside edit mode mean ItemTouchHelper never starts a drag there.
        return makeMovementFlags(if (isEditMode) allDirections else 0, 0)
    }

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        val adapter = recyclerView.adapter as? AdapterWidget ?: return false
        // Runs at each step as the dragged widget passes another one, so a long drag moves the
        // widget one position at a time.
        adapter.moveWidget(viewHolder.bindingAdapterPosition, target.bindingAdapterPosition)
        adapter.setChangeWidgets(true)
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        super.onSelectedChanged(viewHolder, actionState)
        // Only the start of a drag locks the pager; clearView unlocks it for every kind of
        // release.
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            (viewHolder?.bindingAdapter as? AdapterWidget)?.onWidgetsListener?.setScrollPage(false)
        }
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        (recyclerView.adapter as? AdapterWidget)?.onWidgetsListener?.setScrollPage(true)
    }
}
