/*
 * The four states the account list renders: Load, Error, Empty holding one item, and Success
 * holding mapped rows.
 */
package com.quatavia.core.modules.myAccount

import androidx.recyclerview.widget.RecyclerView
import com.mikepenz.fastadapter.IItem

sealed class StateMyAccount {

    class Empty(val emptyItem: IItem<out RecyclerView.ViewHolder>) : StateMyAccount()
    data object Error : StateMyAccount()
    data object Load : StateMyAccount()
    class Success(val list: List<IItem<out RecyclerView.ViewHolder>>) : StateMyAccount()
}
