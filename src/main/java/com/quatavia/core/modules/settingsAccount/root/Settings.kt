/*
 * Builds the root settings screen: a header with the signed-in user's name, email and avatar, a
 * support button with an unread-conversation badge, and a list of setting entries filtered by
 * account flags. Profile data is read from MySharedPref whenever it is needed, from the stored
 * AccountInfo and from the DrawerMenu saved under a key suffixed with the current hostname.
 * onCreateView must run before onViewCreated, so that binding holds the list whose adapter
 * initAdapter fills. onDestroyView clears binding and badge, so update and setAvatar do nothing
 * after it. Relative avatar paths are prefixed with the hostname, and an empty path makes
 * setAvatar draw a generated avatar.
 */
package com.quatavia.core.modules.settingsAccount.root

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible

import com.quatavia.avatargenerator.AvatarGenerator
import com.quatavia.core.App
import com.quatavia.core.R
import com.quatavia.core.enums.DrawerMenu
import com.quatavia.core.helper.HelperActions
import com.quatavia.core.helper.HelperType
import com.quatavia.core.modules.auth.model.AccountInfo
import com.quatavia.core.modules.settingsAccount.AdapterSettings
import com.quatavia.core.modules.settingsAccount.SettingActions
import com.quatavia.core.modules.settingsAccount.SettingItemModel
import com.quatavia.core.util.network.centrifugaWebSoket.CentrifugeWebSocket
import com.quatavia.core.util.sharedPerf.MySharedKey
import com.quatavia.core.util.sharedPerf.MySharedPref
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.badge.BadgeUtils

import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.UnreadConversationCountListener

class Settings : SettingActions() {

    var binding: UiSettings? = null
    var badge: BadgeDrawable? = null
    /**
     * Shows the badge only while the unread count is nonzero and writes the count into it. While
     * badge is null, before onViewCreated or after onDestroyView, the call has no effect.
     */
    var intercomBadge = UnreadConversationCountListener {
        badge?.setVisible(it != 0)
        badge?.number = it
    }

    /**
     * Goes through requireContext, so reading it while the fragment is detached throws.
     */
    private val isFlowlu: Boolean
        get() = (requireContext().applicationContext as App).isFlowlu()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = UiSettings(inflater.context).also {
            it.listItemSettings.adapter = AdapterSettings(this)
        }
        // binding was assigned just above, so the non-null assertion holds here.
        return binding!!
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Finds the toolbar by tag in the parent fragment's root view. With no parent view or no
        // tagged view, the title is simply not set.
        val mToolbar = (parentFragment?.view?.rootView?.findViewWithTag<View>("UiBaseSettings") as UiBaseSettings?)
            ?.mToolbar
        mToolbar?.title = getString(R.string.SETTINGS)
        initAdapter()
        val accountInfo = MySharedPref.getObject(MySharedKey.AccountInfo.code, AccountInfo::class.java)
        val leftMenu = MySharedPref.getObject(MySharedKey.LeftMenu.code + MySharedPref.hostname, DrawerMenu::class.java)
        val accountHeader = leftMenu?.accountHeader
        badge = BadgeDrawable.create(view.context)
        badge!!.backgroundColor = view.context.getColor(R.color.red)
        badge!!.horizontalOffset = HelperType.toDp(8)
        // Added here and removed in onDestroyView, so the listener lives only as long as this
        // view.
        Intercom.client().addUnreadConversationCountListener(intercomBadge)
        binding?.also { bind ->
            bind.uiButtonSupport.setOnClickListener { Intercom.client().present() }
            bind.uiButtonSupport.isVisible = accountInfo?.showSupport == true
            bind.uiUserName.text = accountHeader?.name.orEmpty()
            bind.uiAccountName.text = accountHeader?.email.orEmpty()
            bind.header.setOnClickListener {
                HelperActions.openDetailUser(childFragmentManager, accountInfo?.userId)
            }
            // Attaching is deferred to a posted task, so it runs after the views are laid out
            // rather than during view creation.
            bind.post {
                badge?.let { BadgeUtils.attachBadgeDrawable(it, bind.uiButtonSupport) }
            }
        }
        // A stored avatarUrl of "/files/a.png" becomes hostname + "/files/a.png". An empty one
        // stays empty, so setAvatar generates an image. A missing one stays null.
        setAvatar(
            accountHeader?.avatarUrl?.let {
                if (it.isEmpty()) {
                    it
                } else {
                    MySharedPref.hostname + it
                }
            })
    }

    /**
     * Loads into uiAvatar with a circle crop and no disk caching, so a replaced image at the same
     * URL is not served from disk.
     */
    fun setAvatar(urlAvatar: String?) {
        val leftMenu = MySharedPref.getObject(MySharedKey.LeftMenu.code + MySharedPref.hostname, DrawerMenu::class.java)
        val accountHeader = leftMenu?.accountHeader
        binding?.uiAvatar?.also {
            Glide.with(requireContext())
                .load(
                    // An empty URL gets a generated avatar labelled with the user's name
                    if (urlAvatar?.isEmpty() == true) {
                        // A missing or empty avatarColor falls back to "#FFFFFF" before parsing.
                        // The label is the stored name, or empty if there is none.
                        AvatarGenerator.AvatarBuilder(requireContext())
                            .setLabel(accountHeader?.name.orEmpty())
                            .setAvatarSize(HelperType.toDp(56))
                            .setTextSize(40)
                            .toCircle()
                            .setBackgroundColor(
                                Color.parseColor(
                                    accountHeader?.avatarColor.orEmpty().ifEmpty { "#FFFFFF" }
                                )
                            )
                            .build()
                            .bitmap
                    } else urlAvatar
                )
                .circleCrop()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(it)
        }
    }

    private fun initAdapter() {
        val accountInfo = MySharedPref.getObject(MySharedKey.AccountInfo.code, AccountInfo::class.java)

        // Starts from every entry in declaration order, so the removals below keep the remaining
        // order.
        val itemSettings = ItemSettings.entries.toMutableList()
        // Non-admins lose RuleUsers. Customer-portal accounts lose SettingsPortal and
        // RelatedService, and RelatedService is also dropped unless isFlowlu. Removing an entry
        // that is already gone changes nothing, so these rules can overlap.
        if (accountInfo?.isAdmin != true) {
            itemSettings.remove(ItemSettings.RuleUsers)
        }
        if (accountInfo?.isCustomerPortal == true) {
            itemSettings.remove(ItemSettings.SettingsPortal)
            itemSettings.remove(ItemSettings.RelatedService)
        }
        if (!isFlowlu) {
            itemSettings.remove(ItemSettings.RelatedService)
        }
        val settingRoot = itemSettings.map {
            SettingItemModel.RootSettings(it)
        }
        (binding?.listItemSettings?.adapter as? AdapterSettings)
            ?.setData(settingRoot)
    }

    /**
     * Registered in a property initializer, so the launcher exists before the fragment is created.
     * Results other than RESULT_OK are ignored. Otherwise it reconnects the websocket and loads
     * hostname plus the returned AVATAR_URL extra.
     */
    private val intentResult: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        if (it.resultCode != Activity.RESULT_OK) return@registerForActivityResult
        val avatar = it.data?.getStringExtra("AVATAR_URL")
        CentrifugeWebSocket.reconnect()
        binding?.uiAvatar?.also {
            Glide.with(it.context)
                .load(MySharedPref.hostname + avatar)
                .circleCrop()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(it)
        }
    }

    /**
     * Unregisters first, so Intercom stops calling into this fragment. It then drops the view and
     * badge references.
     */
    override fun onDestroyView() {
        Intercom.client().removeUnreadConversationCountListener(intercomBadge)
        binding = null
        badge = null
        super.onDestroyView()
    }

    /**
     * Re-reads the stored account data and refreshes the header, support button and avatar, and
     * does nothing when no view exists. Unlike onViewCreated, it neither rebuilds the list nor
     * recreates the badge.
     */
    fun update() {
        binding?.let { bind ->
            val accountInfo = MySharedPref.getObject(MySharedKey.AccountInfo.code, AccountInfo::class.java)
            val leftMenu = MySharedPref.getObject(MySharedKey.LeftMenu.code + MySharedPref.hostname, DrawerMenu::class.java)
            val accountHeader = leftMenu?.accountHeader
            bind.uiButtonSupport.isVisible = accountInfo?.showSupport == true
            bind.uiUserName.text = accountHeader?.name.orEmpty()
            bind.uiAccountName.text = accountHeader?.email.orEmpty()
            setAvatar(
                accountHeader?.avatarUrl?.let {
                    if (it.isEmpty()) {
                        it
                    } else {
                        MySharedPref.hostname + it
                    }
                }
            )
            bind.header.setOnClickListener {
                // Guards against opening user details once the fragment's view is gone.
                if (this.view != null) {
                    HelperActions.openDetailUser(childFragmentManager, accountInfo?.userId)
                }
            }
        }
    }
}
