/*
 * Stacks a 32dp avatar image and an 8dp red badge in the top-end corner of a FrameLayout; the
 * badge starts hidden and callers toggle it through uiBadgeBurger. setAvatar reads the stored left
 * menu object from shared preferences and chooses between the placeholder picture and a Glide
 * load.
 */
package com.quatavia.core.ui.header

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.quatavia.core.R
import com.quatavia.core.enums.DrawerMenu
import com.quatavia.core.helper.HelperType
import com.quatavia.core.util.sharedPerf.MySharedKey
import com.quatavia.core.util.sharedPerf.MySharedPref

/**
 * The header's avatar button, with the red badge shown over it when support has news.
 */
class UiButtonAvatar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val uiAvatar = AppCompatImageView(context).apply {
        setImageResource(R.drawable.user_unknown)
    }

    val uiBadgeBurger = View(context).apply {
        setBackgroundColor(context.getColor(R.color.red))
        visibility = View.GONE
    }

    init {
        addView(uiAvatar, LayoutParams(HelperType.toDp(32), HelperType.toDp(32)))
        // Added after the avatar, so the badge draws on top of it.
        addView(uiBadgeBurger, LayoutParams(HelperType.toDp(8), HelperType.toDp(8), Gravity.TOP or Gravity.END))
    }

    /**
     * Loads the avatar of the stored account header (the left menu of the current host); with no
     * avatar path it shows the unknown-user picture.
     */
    fun setAvatar() {
        // The key joins the LeftMenu code and the hostname, so each host keeps its own stored
        // menu; a missing entry, header or path gives null.
        val avatarUrl = MySharedPref.getObject(MySharedKey.LeftMenu.code + MySharedPref.hostname, DrawerMenu::class.java)
            ?.accountHeader?.avatarUrl
        // An empty path counts as missing; resetting the placeholder drops any avatar shown
        // before, and Glide.with(this) ties the load to this view, cropped to a circle.
        if (avatarUrl.isNullOrEmpty())
            uiAvatar.setImageResource(R.drawable.user_unknown)
        else
            Glide.with(this).load(HelperType.getGlideUrl(avatarUrl)).circleCrop().into(uiAvatar)
    }
}
