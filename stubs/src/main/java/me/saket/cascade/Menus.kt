// Stand-in for the unserved cascade library (me.saket.cascade is not in the Maven registry here).
package me.saket.cascade

import android.view.Menu
import android.view.MenuItem
import androidx.core.view.children

/** Every item of the menu, each followed by the items of its sub-menu, depth first. */
val Menu.allChildren: List<MenuItem>
    get() = children.flatMap { sequenceOf(it) + (it.subMenu?.allChildren.orEmpty()) }.toList()
