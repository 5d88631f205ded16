/*
 * A MaterialToolbar that lays out its own children: the avatar button at the start, the title with
 * its dropdown arrow after it, and the notification button at the end. setTitle and getTitle are
 * redirected to the custom title view, so ordinary toolbar title calls land there. configIsModal
 * swaps the avatar for the back arrow.
 */
package com.quatavia.core.ui.header

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.Menu
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.isVisible
import com.quatavia.core.R
import com.google.android.material.appbar.MaterialToolbar

/**
 * The list screens' header: the avatar button, the title with its dropdown arrow, the
 * notification button, and the toolbar's own menu.
 */
class UiHeaderListTry @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : MaterialToolbar(context, attrs) {

    val uiButtonAvatar = UiButtonAvatar(context)

    val uiTitle = AppCompatTextView(context)

    // Hidden until a dropdown is configured.
    val uiIconDropDown = AppCompatImageView(context).apply {
        setImageResource(R.drawable.ic_down)
        visibility = View.GONE
    }

    // The title and its arrow, tapped together to open the dropdown.
    val uiBlockDropDown = LinearLayoutCompat(context).apply {
        gravity = Gravity.CENTER_VERTICAL
        addView(uiTitle)
        addView(uiIconDropDown)
    }

    val uiButtonNotification = UiButtonNotification(context)

    init {
        addView(uiButtonAvatar, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.START))
        // Both START children line up from the start side in the order added, avatar first.
        addView(uiBlockDropDown, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.START))
        addView(uiButtonNotification, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END))
    }

    /**
     * The title is shown in uiTitle, not in the toolbar's own title view.
     */
    override fun setTitle(title: CharSequence?) {
        uiTitle.text = title
    }

    /**
     * Reads back the custom view's text, so getTitle matches what setTitle stored.
     */
    override fun getTitle(): CharSequence? = uiTitle.text

    /**
     * With isHome the back (home-as-up) arrow takes the avatar button's place.
     */
    fun configIsModal(menu: Menu?, isHome: Boolean) {
        // A null icon removes the toolbar's navigation button.
        navigationIcon = if (isHome) AppCompatResources.getDrawable(context, androidx.appcompat.R.drawable.abc_ic_ab_back_material) else null
        // Hiding the avatar with GONE frees its space, so the title block sits next to the back
        // arrow.
        uiButtonAvatar.isVisible = !isHome
    }
}
