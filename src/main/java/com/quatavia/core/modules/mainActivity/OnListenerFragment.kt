/*
 * A single callback that asks a tab to reload its content.
 */
package com.quatavia.core.modules.mainActivity

/**
 * A tab whose content can be loaded again, as after an account switch.
 */
interface OnListenerFragment {
    fun update()
}
