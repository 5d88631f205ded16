/*
 * Builds a small menu for an avatar. Each menu label is paired with its action in one list, so the
 * tapped index selects the action. The picker launcher is registered with the fragment when this
 * helper is constructed, and it delivers the picked Uri to the listener.
 */
package com.quatavia.core.modules.editUserAvatar

import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import com.kongzue.dialogx.interfaces.OnMenuItemClickListener
import com.quatavia.core.R
import com.quatavia.core.modules.imageViewer.ImageViewerFragment
import com.quatavia.core.modules.imageViewer.ModelImage
import com.quatavia.core.util.PopMenu

/**
 * The avatar menu of fragment: view the current picture, or pick a new one from the device, which
 * reaches listener.onMediaPicked. Create it before fragment is created (e.g. in a property
 * initializer), since it registers the picker then.
 */
class EditorAvatarHelper(private val fragment: Fragment, private val listener: OnListenerMediaPicker) {

    /**
     * A cancelled pick returns a null uri, which is ignored.
     */
    private val picker = fragment.registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        uri?.let { listener.onMediaPicked(it) }
    }

    /**
     * The view item is left out while there is no picture. Nothing shows without an anchor.
     */
    fun showMenuEditorAvatar(avatarUrl: String, anchor: View?) {
        val baseView = anchor ?: return
        // Labels and actions share one list, so the tapped index maps straight to its action: with
        // an empty url only "change" remains, at index 0.
        val actions = listOfNotNull(
            (R.string.PROFILE_VIEW_PHOTO to { viewPhoto(avatarUrl) }).takeIf { avatarUrl.isNotEmpty() },
            R.string.PROFILE_CHANGE_PHOTO to { picker.launch("image/*") }
        )
        PopMenu.showMenu(
            PopMenu.PopMenuConfig(
                baseView = baseView,
                menuList = actions.map { fragment.getString(it.first) },
                onMenuItemClickListener = OnMenuItemClickListener { _, _, index ->
                    actions[index].second()
                    false
                }
            )
        )
    }

    private fun viewPhoto(avatarUrl: String) {
        // Shown in the fragment's child manager, so the viewer belongs to that fragment.
        ImageViewerFragment.newInstance(ModelImage(null, mutableListOf(avatarUrl), null, null, 0))
            .show(fragment.childFragmentManager, "ImageViewerFragment")
    }
}
