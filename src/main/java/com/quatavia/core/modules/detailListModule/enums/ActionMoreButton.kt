/*
 * Pairs each server-side code with a menu item id and a drawable; icon is nullable, though both
 * entries set one.
 */
package com.quatavia.core.modules.detailListModule.enums

import com.quatavia.core.R

/**
 * A header button named by the server (by its URL's card code or its icon name): its menu id and
 * icon.
 */
enum class ActionMoreButton(val code: String, val id: Int, val icon: Int?) {
    KANBAN_FILTER("filter", R.id.kanban_filter, R.drawable.ic_kanban_filter),
    KANBAN_SETTINGS("sort", R.id.kanban_settings, R.drawable.ic_kanban_sort),
}
