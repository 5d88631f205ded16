/*
 * Dialog fragment showing a ModelImage, which newInstance stores as Gson JSON in the arguments and
 * model parses lazily on first use. onViewCreated fills a ViewPager2 through PageAdapter and keeps
 * a counter in step with the page. It also wires back, download and share to the current page; the
 * binding lives only between onCreateView and onDestroyView.
 */
package com.quatavia.core.modules.imageViewer

import android.app.DownloadManager
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.quatavia.core.R
import com.quatavia.core.databinding.ImageViewerRootBinding
import com.quatavia.core.helper.HelperType

/**
 * A full-screen viewer of the model's images, one page each, with close, download and share.
 */
class ImageViewerFragment : DialogFragment() {

    private var binding: ImageViewerRootBinding? = null

    private val model: ModelImage by lazy {
        // Parsed on first access, which must come after the arguments are set; a fresh Gson
        // reverses newInstance's toJson.
        Gson().fromJson(requireArguments().getString(ARG_MODEL), ModelImage::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set here, before the dialog is created.
        setStyle(STYLE_NO_TITLE, R.style.ImageViewerTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ImageViewerRootBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val bind = binding ?: return
        bind.viewImage.adapter = PageAdapter(model.images)
        bind.viewImage.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Pages are zero-based, so the counter shows position + 1 of the total; page index
                // 2 of 5 images gives 3 and 5.
                bind.included.counter.text = getString(R.string.IMAGE_VIEWER_COUNTER, position + 1, model.images.size)
            }
        })
        // Passing false jumps to the start page without a scroll animation.
        bind.viewImage.setCurrentItem(model.position, false)
        // Set directly because a start page of 0 is already current, so setCurrentItem changes
        // nothing and no page-selected call comes.
        bind.included.counter.text = getString(R.string.IMAGE_VIEWER_COUNTER, bind.viewImage.currentItem + 1, model.images.size)
        bind.included.buttonBack.setOnClickListener { dismiss() }
        bind.included.buttonDownload.setOnClickListener { download(bind.viewImage.currentItem) }
        bind.included.sharedImage.setOnClickListener { share(bind.viewImage.currentItem) }
    }

    /**
     * Saves the image through the system's download manager, with the session cookie Glide sends
     * too, into the app's own Downloads folder (which needs no storage permission).
     */
    private fun download(index: Int) {
        // An entry in downloads overrides the shown image's URL; a short or null list falls back
        // to images[index].
        val url = HelperType.getGlideUrl(model.downloads?.getOrNull(index) ?: model.images[index])
        // The file name is names[index], else the URL's last path segment, else "image"; a URL
        // path ending in /a/photo.jpg with no names gives photo.jpg.
        val request = DownloadManager.Request(Uri.parse(url.toStringUrl()))
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            .setDestinationInExternalFilesDir(
                requireContext(),
                Environment.DIRECTORY_DOWNLOADS,
                model.names?.getOrNull(index) ?: Uri.parse(url.toStringUrl()).lastPathSegment ?: "image"
            )
        url.headers.forEach { (name, value) -> request.addRequestHeader(name, value) }
        // With no DownloadManager service, the request is dropped.
        requireContext().getSystemService(DownloadManager::class.java)?.enqueue(request)
    }

    /**
     * Shares the image's URL as plain text, not its bytes.
     */
    private fun share(index: Int) {
        val intent = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_SUBJECT, model.title)
            .putExtra(Intent.EXTRA_TEXT, HelperType.getGlideUrl(model.images[index]).toStringUrl())
        startActivity(Intent.createChooser(intent, null))
    }

    override fun onDestroyView() {
        // Cleared because the dialog fragment outlives its view; later code reaching binding then
        // sees null.
        binding = null
        super.onDestroyView()
    }

    /**
     * Inner so that Glide.with can use the fragment, tying page loads to its lifecycle.
     */
    private inner class PageAdapter(private val images: List<String>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun getItemCount(): Int = images.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(AppCompatImageView(parent.context).apply {
                // ViewPager2 requires pages that fill it.
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            }) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            Glide.with(this@ImageViewerFragment)
                .load(HelperType.getGlideUrl(images[position]))
                .fitCenter()
                .into(holder.itemView as AppCompatImageView)
        }
    }

    companion object {
        private const val ARG_MODEL = "ARG_MODEL"

        /**
         * ModelImage is a plain data class, so it travels in the bundle as a JSON string.
         */
        fun newInstance(modelImage: ModelImage): ImageViewerFragment =
            ImageViewerFragment().apply {
                arguments = bundleOf(ARG_MODEL to Gson().toJson(modelImage))
            }
    }
}
