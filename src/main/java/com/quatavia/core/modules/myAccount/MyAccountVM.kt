/*
 * Loads an account page from a URL, parses the JSON body into MyAccountModel, and exposes the
 * result as a StateFlow of StateMyAccount. init sets Load or Error at once and then fetches in
 * viewModelScope. setState turns the parsed model, or null, into Error, Empty or Success.
 */
package com.quatavia.core.modules.myAccount

import androidx.lifecycle.viewModelScope
import com.quatavia.core.BaseViewModel
import com.quatavia.core.modules.listModule.model.EmptyState
import com.quatavia.core.modules.myAccount.dto.MyAccountModel
import com.quatavia.core.modules.myAccount.helper.MyAccountItemMapper
import com.quatavia.core.ui.adapter.EmptyItem
import com.quatavia.core.util.network.retrofit.RetrofitApp
import com.google.gson.Gson
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class MyAccountVM : BaseViewModel() {

    val gson = Gson()

    private val mapper = MyAccountItemMapper()

    private val _state =
        MutableStateFlow<StateMyAccount>(StateMyAccount.Load)
    val state: StateFlow<StateMyAccount> = _state.asStateFlow()

    /**
     * A null or empty URL sets Error and makes no request. Any other URL sets Load before the
     * request starts.
     */
    fun init(url: String?) {

        _state.value = if (url.isNullOrEmpty())
            StateMyAccount.Error
        else StateMyAccount.Load

        if (url.isNullOrEmpty()) return

        // An earlier call's coroutine keeps running, so if init is called twice, the request that
        // finishes last sets the state.
        viewModelScope.launch {

            // fromJson can return null, which setState turns into Error. A failed request or a
            // body that is no account page gives null too.
            val data = try {
                val res = RetrofitApp.apiService.universalApi(url)
                gson.fromJson(res, MyAccountModel::class.java)
            } catch (e: Exception) {
                null
            }

            setState(data)
        }
    }

    fun setState(model: MyAccountModel?) {

        // For example, a model with no items gives Empty with its emptyState icon and title, both
        // null when emptyState is absent, while three items give Success with the mapper's section
        // items.
        val state = if (model == null)
            StateMyAccount.Error
        else
            when (model.items.isEmpty()) {

                true -> StateMyAccount.Empty(
                    EmptyItem(
                        EmptyState(
                            model.emptyState?.icon,
                            model.emptyState?.title
                        )
                    )
                )

                else -> StateMyAccount.Success(
                    mapper.mapToSectionItems(model.items)
                )
            }

        // Empty and Success are plain classes, so each new one is a distinct value and is emitted
        // even with equal content.
        _state.value = state
    }
}
