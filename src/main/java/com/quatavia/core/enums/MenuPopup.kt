package com.quatavia.core.enums

/**
 * One row of a popup menu: its label and, when it has one, its icon (a drawable).
 */
data class MenuPopup(val title: String, val icon: Int? = null)
