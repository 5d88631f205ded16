/*
 * Shows one user's profile in a full-screen bottom sheet. On view creation it reads the user id
 * from the arguments and requests that user's detail. On success it fills the header texts, the
 * social list adapter, a child list-module fragment and both avatar images. An error payload or a
 * failed request puts an error-state fragment in their place. The fragment hands itself to the
 * list module as its OnDetailUser, whose methods here move the MotionLayout header and reload the
 * data. Requests share one CompositeDisposable that is cleared on pause and disposed on destroy.
 */
package com.quatavia.core.modules.detailUsers

import android.app.Dialog
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.view.menu.ActionMenuItemView
import androidx.core.os.bundleOf
import androidx.core.view.MenuProvider
import androidx.core.view.allViews
import androidx.recyclerview.widget.LinearLayoutManager
import com.quatavia.core.R as superR
import com.quatavia.core.databinding.UserProfileBinding
import com.quatavia.core.enums.FullIcon
import com.quatavia.core.helper.HelperClass
import com.quatavia.core.helper.HelperType
import com.quatavia.core.modules.detailListModule.view.FragmentDetailListModule
import com.quatavia.core.modules.detailUsers.adapter.DetailUserAdapter
import com.quatavia.core.modules.detailUsers.adapter.ModelDetailUsers
import com.quatavia.core.modules.editUserAvatar.EditorAvatarHelper
import com.quatavia.core.modules.editUserAvatar.OnEditorAvatar
import com.quatavia.core.modules.editUserAvatar.OnListenerMediaPicker
import com.quatavia.core.modules.errorState.FragmentErrorState
import com.quatavia.core.modules.imageViewer.ImageViewerFragment
import com.quatavia.core.modules.imageViewer.ModelImage
import com.quatavia.core.util.PopTip
import com.quatavia.core.util.analytics.Analytics
import com.quatavia.core.util.network.retrofit.RetrofitApp
import com.quatavia.core.util.sharedPerf.MySharedKey
import com.quatavia.core.util.sharedPerf.MySharedPref
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class DetailUserFragment : BottomSheetDialogFragment(superR.layout.user_profile), OnDetailUser, OnEditorAvatar, OnListenerMediaPicker, MenuProvider {
    override var isForm: Boolean = false
        private set
    /**
     * Nulled in both onDestroyView and onDestroy; every use goes through safe calls, so a callback
     * that arrives after the view is gone does nothing.
     */
    private var binding: UserProfileBinding? = null
    /**
     * Built at construction with this fragment as both the avatar-editor and the media-picker
     * listener.
     */
    private val mediaPickerHelper = EditorAvatarHelper(this, this)
    /**
     * Last URL given to setImage; it stays empty until the first successful load, so an early
     * camera tap passes an empty URL.
     */
    private var currentAvatarUrl: String = ""

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Dragging and hiding are turned off, so the sheet closes only through the toolbar
        // navigation or the home item.
        HelperClass.run { dialog.setFullScreen(isDraggable = false, isHideable = false) }
        return dialog
    }

    /**
     * True when the argument id equals the id stored for the signed-in account; this alone decides
     * whether the camera menu item is added.
     */
    private fun isAccountUser(): Boolean {
        return getUserId() == MySharedPref.getString(MySharedKey.UserId.code)
    }

    private fun getUserId(): String? {
        return arguments?.getString(ARG_USER_ID)
    }

    private val disposable = CompositeDisposable()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = UserProfileBinding.bind(view)

        // Registering the fragment as MenuProvider makes the toolbar call onCreateMenu with its
        // own menu.
        binding?.mToolbar?.apply {
            addMenuProvider(this@DetailUserFragment)
            setNavigationOnClickListener { dismiss() }
        }

        // Setup social recycler
        binding?.uiSocial?.layoutManager = LinearLayoutManager(requireContext())
        // Must be set before the request, because setData casts this adapter to DetailUserAdapter.
        binding?.uiSocial?.adapter = DetailUserAdapter(this@DetailUserFragment)

        // API call
        getListUsersApi(getUserId())

        Analytics.logEvent(this::class)
    }

    /**
     * Only the enabled state is mapped, to the single given colour.
     */
    private fun getColorStateButtonHeader(color: Int): ColorStateList {
        return ColorStateList(
            arrayOf(intArrayOf(android.R.attr.state_enabled)),
            intArrayOf(color)
        )
    }

    private fun getListUsersApi(id: String?) {
        HelperType
            .run {
                // Work runs on the IO scheduler and results arrive on the main thread, so the
                // callbacks below may touch views directly.
                val single = RetrofitApp.apiService.getUserDetail(id)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())

                // A non-2xx response shows a toast; a 2xx body carrying an error shows the error
                // state; anything else fills the screen. A null body takes the fill branch with
                // empty texts and a null user.
                single.subscribe({ response ->
                    when (response.isSuccessful) {
                        true ->
                            response.body().apply {
                                val error = this?.error
                                when {
                                    error != null -> {
                                        showFragment(error.errorCode)
                                        // Clearing the menu removes the camera item, since no
                                        // profile was loaded.
                                        binding?.mToolbar?.menu?.clear()
                                    }

                                    else -> {
                                        binding?.headerTitle?.text = this?.title ?: ""
                                        binding?.headerSubtitle?.text = this?.header?.infoOnline?.status ?: ""
                                        setData(this, id)
                                        setFragmentDetailUser(this)
                                        setImage(this?.header?.avatar ?: "")
                                    }
                                }
                            }

                        false ->
                            PopTip.show(superR.string.HTTP_EXCEPTION_HOUSTON_WE_HAVE_PROBLEM)
                    }
                }, { throwable ->
                    showFragment()
                }).addTo(disposable)
            }
    }

    private fun showFragment(errorCode: String? = null) {
        childFragmentManager.beginTransaction().apply {
            replace(superR.id.fragment_container, FragmentErrorState.newInstance(errorCode))

            commit()
        }
    }


    /**
     * An expression body: evaluates to Unit when the binding is already gone.
     */
    override fun setLoading(isLoading: Boolean) =
        binding?.run {
            loadingView?.visibility = if (isLoading)
                View.VISIBLE
            else
                View.GONE
        } ?: Unit

    /**
     * Caches the URL for the camera menu and loads it into both image views with disk caching off,
     * so a changed picture behind the same URL is fetched again. Tapping the large image opens the
     * viewer on the raw avatar string at index 0.
     */
    override fun setImage(avatar: String) {
        currentAvatarUrl = avatar
        HelperType.getGlideUrl(avatar).apply url@{
            binding?.imageView6?.apply {
                Glide.with(this@DetailUserFragment)
                    .load(this@url)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(this)
                setOnClickListener {
                    ModelImage(
                        null, mutableListOf(avatar), null, null, 0
                    ).also { ImageViewerFragment.newInstance(it).show(childFragmentManager, "ImageViewerFragment") }
                }
            }

            binding?.headerAvatar?.apply {
                Glide.with(this@DetailUserFragment).load(this@url)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .placeholder(superR.drawable.user_unknown)
                    .into(this)
            }
        }
    }

    /**
     * The list tabs go to the child module as JSON of the content, with the header hidden there
     * because this fragment draws its own. If uiBody is null, an empty transaction is committed.
     */
    private fun setFragmentDetailUser(body: DetailUsers?) {
        bundleOf(
            "LIST_TABS" to Gson().toJson(body?.content),
            "TITLE" to body?.title,
            "IS_HIDE_HEADER" to true
        ).run fragment@{
            val manager = childFragmentManager
            val transaction = manager.beginTransaction()

            val module = FragmentDetailListModule.newInstance(
                this
            ).apply {
                setOnDetailUser(this@DetailUserFragment)
            }
            binding?.uiBody?.let { transaction.replace(it.id, module) }
            transaction.commit()
        }
    }

    /**
     * Builds the social list in a fixed order: header (the header copied with the top-level
     * title), then actions, then absence when present. A user with an absence gives 3 rows, one
     * without gives 2.
     */
    private fun setData(user: DetailUsers?, id: String?) {
        ArrayList<ModelDetailUsers>().run {
            val headerModel = ModelDetailUsers.HeaderModel(user?.header?.copy(title = user.title))

            val actionModel = ModelDetailUsers.ActionModel(
                actionModel = ActionDetailUsers(
                    id = id,
                    title = user?.title,
                    social = user?.header?.social?.toMutableList(),
                    hasAccessIm = user?.header?.hasAccessIm ?: false
                ),
                supportFragmentManager = requireActivity().supportFragmentManager
            )
            this.add(headerModel)
            this.add(actionModel)

            // Inside this block this is the absence, and this@run is the row list.
            user?.header?.absence?.run abs@ {
                ModelDetailUsers.AbsenceModel(
                    this
                ).also { this@run.add(it) }
            }

            (binding?.uiSocial?.adapter as DetailUserAdapter).apply {
                this.submitData(this@run)
            }
        }
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        return when (menuItem.itemId) {
            android.R.id.home -> {
                dismiss()
                true
            }
            else -> super.onOptionsItemSelected(menuItem)
        }
    }

    /**
     * After dispose the container rejects new subscriptions, so nothing may call update once
     * destroyed.
     */
    override fun onDestroy() {
        binding = null
        disposable.dispose()
        super.onDestroy()
    }

    override fun onPause() {
        // clear cancels the in-flight request but leaves the container usable, so update after
        // resume can still subscribe.
        disposable.clear()
        super.onPause()
    }

    /**
     * Header open and drag ended moves the MotionLayout to its end state; header closed and
     * dragging moves it back to start; other combinations do nothing.
     */
    override fun setExpandedCoordinatorLayout(isDragging: Boolean) =
        Log.d(TAG, "setExpandedCoordinatorLayout: $isDragging").let {
            if (!isCloseHeader() && !isDragging) {
                binding?.root?.transitionToEnd()
            } else if (isCloseHeader() && isDragging) {
                binding?.root?.transitionToStart()
            }
        }

    override fun setEnabledMotionLayout(isComputeScroll: Boolean) =
        binding?.root?.getDefinedTransitions()?.forEach {
            it.isEnabled = isComputeScroll
        } ?: Unit

    /**
     * "Closed" means the MotionLayout rests in its end state.
     */
    override fun isCloseHeader(): Boolean =
        binding?.root?.currentState == superR.id.end

    override fun update() {
        getListUsersApi(getUserId())
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        // Other users' profiles get no menu item.
        if (!isAccountUser()) return

        // An untitled item kept in the toolbar with a white-tinted camera icon.
        menu.add("").also { menuItem ->
            menuItem?.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
            menuItem?.setIcon(FullIcon.CAMERA.iconRes)

            val color = requireContext().getColor(superR.color.white)
            val tintList = getColorStateButtonHeader(color)
            menuItem?.iconTintList = tintList

            menuItem?.setOnMenuItemClickListener {
                // The anchor view is the last ActionMenuItemView in the toolbar's view tree, or
                // null if none is laid out yet.
                mediaPickerHelper.showMenuEditorAvatar(currentAvatarUrl, binding?.mToolbar?.allViews?.lastOrNull { it is ActionMenuItemView })
                false
            }
        }
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        // All menu handling happens in the item's own click listener.
        return false
    }

    override fun onMediaPicked(uri: Uri) {
    }

    companion object {
        private const val ARG_USER_ID = "ARG_USER_ID"
        const val AVATAR_URL = "AVATAR_URL"

        /**
         * The id may be null, and is then sent to the API as is.
         */
        fun newInstance(id: String?): DetailUserFragment =
            DetailUserFragment().apply {
                arguments = bundleOf(ARG_USER_ID to id)
            }

        private const val TAG = "DetailUserFragment"
    }

}
