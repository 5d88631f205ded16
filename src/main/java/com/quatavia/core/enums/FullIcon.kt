/*
 * Maps each icon name to a drawable resource id, which is read through iconRes.
 */
package com.quatavia.core.enums

import androidx.annotation.DrawableRes
import com.quatavia.core.R

/**
 * Icons that toolbars and menus show by name.
 */
enum class FullIcon(@DrawableRes val iconRes: Int) {
    CAMERA(R.drawable.ic_camera)
}
