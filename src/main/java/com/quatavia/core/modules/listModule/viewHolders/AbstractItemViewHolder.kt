/*
 * Base of the module list's holders: a subclass fills its row in bind, defines swipeToEvent, and
 * can call setAvatar to show a manager's picture.
 */
package com.quatavia.core.modules.listModule.viewHolders

import android.view.View
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.quatavia.core.R
import com.quatavia.core.helper.HelperType
import com.quatavia.core.modules.listModule.model.ItemsGroup

/**
 * A module list's row.
 */
abstract class AbstractItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    abstract fun bind(item: ItemsGroup)

    /** What a swipe of the row does. */
    abstract fun swipeToEvent(item: ItemsGroup)

    /**
     * Shows the manager's avatar, the unknown-user picture when the url is empty; hidden when the
     * row has no manager.
     */
    protected fun setAvatar(url: String?, managerId: String?, view: ImageView) {
        // Visibility follows managerId, not url: a manager without a url shows the unknown
        // picture, and a url without a manager still loads but stays hidden.
        view.isVisible = !managerId.isNullOrEmpty()
        if (url.isNullOrEmpty())
            view.setImageResource(R.drawable.user_unknown)
        else
            Glide.with(view).load(HelperType.getGlideUrl(url)).circleCrop().into(view)
    }
}
