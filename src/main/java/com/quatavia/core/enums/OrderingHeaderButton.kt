/*
 * Pairs each header button with a menu group and a sort position. Lower ordering comes first, so
 * KANBAN (100) sits before MORE (200).
 */
package com.quatavia.core.enums

/**
 * The header menu's item groups, so that a screen removes only its own buttons; ordering is the
 * items' order in the menu.
 */
enum class OrderingHeaderButton(val group: Int, val ordering: Int) {
    ACTION_BUTTON_MORE(1, 200),
    ACTION_BUTTON_KANBAN(2, 100),
}
