/*
 * Runs a full-screen picker dialog that sends shared text and files to chosen threads and users
 * through one multipart server request. newInstance stores the launching intent's extras plus its
 * action as arguments. onViewCreated reads that action to size the attachments from the intent's
 * stream URIs; for INNER_SHARE_FILE it fetches the file first and only then loads the recipient
 * list. success() takes the byte limit from the server reply, and selectItem reverts any selection
 * that pushes attachment size times recipient count up to that limit. The main button sends to
 * every selected recipient, while a header menu item hands the text or fetched file to the system
 * share sheet.
 */
package com.quatavia.core.modules.picker.sharing

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import com.quatavia.core.App
import com.quatavia.core.R
import com.quatavia.core.enums.MyLinks
import com.quatavia.core.helper.HelperClass
import com.quatavia.core.modules.fileManager.helper.FileMetadataFetcher
import com.quatavia.core.modules.picker.AbstractPicker
import com.quatavia.core.modules.picker.AdapterPicker
import com.quatavia.core.modules.picker.ModelPicker
import com.quatavia.core.modules.picker.UiPicker
import com.quatavia.core.util.MessageDialog
import com.quatavia.core.util.network.retrofit.ContentUriRequestBody
import com.quatavia.core.util.network.retrofit.RetrofitApp
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

class PickerSharing : AbstractPicker(), ContractPiker.PickerPresenter {

    /**
     * Ids taken from the first element of a selected pair, sent as "users_ids"; listTreadId holds
     * the second elements, sent as "threads_ids".
     */
    private val listId = arrayListOf<String>()
    private val listTreadId = arrayListOf<String>()
    /**
     * Byte size of one copy of the attachments, or null when the action is not one of the four
     * handled ones; getFileSize reads null as 0.
     */
    private var filesSize: Long? = null
    /**
     * Per-request byte limit from the server's allowedBytes; while null, no selection is ever
     * reverted for size.
     */
    private var limitBytes: Long? = null
    /**
     * Name and content of the file fetched for INNER_SHARE_FILE, used only by the header share
     * item.
     */
    private var fileByteArray:Pair<String,ByteArray>? = null
    /**
     * Multipart parts and size built from the fetched file; when set, they replace the parts that
     * getFiles() would build from the intent.
     */
    private var serverFile: Pair<List<MultipartBody.Part>, Long>? =  null

    override fun onCreateDialog(savedInstanceState: android.os.Bundle?): android.app.Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        HelperClass.setFullScreen(dialog)
        return dialog
    }

    override fun getTitle(): Int = R.string.ALINK_SHARE
    override fun getUrl(): String = MyLinks.ApiLinks.ShareIm.link

    override fun isSubLoading(): Boolean = false
    override fun isSearch(): Boolean = true
    override fun isRequestSearch(): Boolean = false
    override fun isInput(): Boolean = true
    override fun isMultiSelect(): Boolean = true
    /**
     * A header is needed because createButtonExternal adds its share item to the header menu.
     */
    override fun isHeader(): Boolean = true

    override val pickerPresenter: ContractPiker.PickerPresenter get() = this

    /**
     * Casts the fragment's view, so it is usable only between view creation and destruction.
     */
    val binding get() = view as UiPicker
    private val getSharedText
        get() = arguments?.getString(Intent.EXTRA_TEXT).orEmpty()

    private fun getIntentAction() = arguments?.getString(ARG_INTENT_ACTION).orEmpty()
    private val getFileSize get() = filesSize ?: 0L

    /**
     * For INNER_SHARE_FILE the list is loaded after the file fetch in onViewCreated instead, so
     * that filesSize is already the fetched size.
     */
    override fun listObject() {
        if (isRequestApi() && getIntentAction() != INNER_SHARE_FILE) {
            getList(emptyMap(), null)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // getFiles() returns parts only for ACTION_SEND and ACTION_SEND_MULTIPLE, so the two INNER
        // actions set filesSize to 0 here; INNER_SHARE_FILE later replaces it in getFileServer.
        getIntentAction().let {
            when (it) {
                INNER_SHARE_FILE -> {
                    val (list, bytes) = getFiles()
                    filesSize = bytes
                }
                Intent.ACTION_SEND -> {
                    val (list, bytes) = getFiles()
                    filesSize = bytes
                }
                INNER_SHARE -> {
                    val (list, bytes) = getFiles()
                    filesSize = bytes
                }
                Intent.ACTION_SEND_MULTIPLE -> {
                    val (list, bytes) = getFiles()
                    filesSize = bytes
                }
            }
        }
        // The size is known before the base class starts loading the list, since a quick reply may
        // reach success() before the load suspends.
        super.onViewCreated(view, savedInstanceState)
        // The header item for INNER_SHARE_FILE is created only after the fetch succeeds, and is
        // posted to the UI thread; if the activity is gone, no item is added.
        if (getIntentAction() == INNER_SHARE_FILE) {
            getFileServer { getList(emptyMap(), null)
                activity?.runOnUiThread {
                    createButtonExternal()

                }
            }
        } else {
            createButtonExternal()

        }

        // Sends one request for all selected ids with the typed message, then morphs the button
        // into a circle; its background must be a GradientDrawable or the cast throws.
        binding.uiButton.setOnClickListener {
            multiSelectShared(listId, listTreadId, getInputText())
            binding.uiButton.startAnimation {
                val drawable = binding.uiButton.background as GradientDrawable
                drawable.cornerRadius = binding.uiButton.width / 2f
                binding.uiButton.gravity = Gravity.CENTER
            }
        }
    }

    /**
     * Only INNER_SHARE and INNER_SHARE_FILE get the item; the click closes the picker first and
     * returns false, and with no fetched file it shares nothing.
     */
    private fun createButtonExternal(){
        if (getIntentAction() == INNER_SHARE
            || getIntentAction() == INNER_SHARE_FILE) {
            val menuItem = binding.uiHeader.menu?.add(0, 0, 1, "")
            menuItem?.apply {
                setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
                setIcon(R.drawable.share)
                setIconTintList(getColorStateButtonHeader)

                this.setOnMenuItemClickListener {
                    dismissDialog()
                    if (getIntentAction() == INNER_SHARE)
                        showInternalShare()
                   else
                        fileByteArray?.let {file -> shareContent(file.first, file.second) }
                    false
                }
            }
        }
    }

    /**
     * Shares only the text argument, through a chooser with an empty title.
     */
    private fun showInternalShare() {
        val shareIntent: Intent = Intent().apply {
            action = Intent.ACTION_SEND
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, getSharedText)
        }
        requireContext().startActivity(Intent.createChooser(shareIntent, ""))
    }


    /**
     * Writes the bytes to a new file in the cache directory and exposes it through the app's
     * FileProvider authority, packageName plus ".provider"; the read grant flag lets the receiving
     * app open the URI.
     */
    private fun shareContent(fileName:String, content:ByteArray) {
        val file = File.createTempFile(getFileName(fileName), ".${getFileExtension(fileName)}", requireContext().cacheDir).apply {
            FileOutputStream(this).use { it.write(content) }
        }
        val fileUri = FileProvider.getUriForFile(requireContext(), requireContext().packageName + ".provider", file)
        val shareIntent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, getSharedText)
            putExtra(Intent.EXTRA_STREAM, fileUri)
            type = requireContext().contentResolver.getType(fileUri)
            flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        }
        requireContext().startActivity(Intent.createChooser(shareIntent, ""))
    }

    /**
     * Takes the text after the last dot, e.g. "a.tar.gz" gives "gz"; a name without a dot gives
     * "".
     */
    private fun getFileExtension(fileName: String): String = fileName.substringAfterLast('.', "")
    private fun getFileName(fileName: String): String {
        val extension = getFileExtension(fileName)
        // Drops the extension and its dot and appends "_", e.g. "report.pdf" gives "report_" and
        // "report" gives "report_". A shorter stem is padded to the three characters
        // createTempFile needs, e.g. "a.pdf" gives "a__".
        return fileName.removeSuffix(".$extension").padEnd(2, '_') + "_"
    }
    private fun dismissDialog() { dismiss() }

    /**
     * A single enabled state mapped to the default icon color, used to tint the header share icon.
     */
    private val getColorStateButtonHeader: ColorStateList
        get() {
            val states = arrayOf(intArrayOf(android.R.attr.state_enabled))
            val colors = intArrayOf(requireContext().getColor(R.color.icon_color_default))
            return ColorStateList(states, colors)
        }

    /**
     * Sends straight to one id with the typed message and closes the picker without waiting for
     * the reply.
     */
    override fun clickId(id: String) {
        selectShared(id, getInputText())
        dismiss()
    }

    override fun clickItem(item: ModelPicker) = select(item)
    private fun getInputText() = binding.uiEditText.text.toString()

    /**
     * Toggles the id, then runs success only if the size check keeps it; the button is re-enabled
     * from the resulting lists.
     */
    override fun selectItem(infoId: Pair<String, String>, success: () -> Unit) {
        changeList(infoId)
        isLimitedFullSize(infoId) { success() }
        isEnabledButton()
    }

    /**
     * A non-empty second element wins: ("5", "9") toggles "9" in listTreadId and leaves listId
     * alone. Both empty changes nothing. Calling it twice with the same pair restores the lists,
     * which isLimitedFullSize relies on.
     */
    private fun changeList(infoId: Pair<String, String>) {
        val (first, second) = infoId
        if (second.isNotEmpty()) {
            if (listTreadId.contains(second)) listTreadId.remove(second)
            else listTreadId.add(second)
        } else if (first.isNotEmpty()) {
            if (listId.contains(first)) listId.remove(first)
            else listId.add(first)
        }
    }

    // Reverts the selection when sending to all recipients would exceed the allowed size
    private fun isLimitedFullSize(infoId: Pair<String, String>, success: () -> Unit) {
        // The toggle has already happened, so the count includes the new recipient. With 4_000_000
        // bytes and a limit of 10_000_000, a third recipient gives 12_000_000 and is reverted,
        // while two give 8_000_000 and pass.
        val max = limitBytes
        val countFile = (listId.size + listTreadId.size)
        val totalSize = getFileSize * countFile
        if (max != null && totalSize >= max) {
            showDialogLimited(false)
            changeList(infoId)
        } else {
            success()
        }
    }

    private fun isEnabledButton() {
        val isAnySelected = listId.isNotEmpty() || listTreadId.isNotEmpty()
        binding.uiButton.isEnabled = isAnySelected
    }

    /**
     * Checked before parsing: when the attachment alone reaches the server size limit in
     * megabytes, the dialog closes the picker on OK. An empty or missing thread list shows a
     * single EmptyState row.
     */
    override fun success(body: String, isAdded: Boolean, isSearch: Boolean) {
        if (App.LIMIT_SIZE_SERVER <= bytesToMegabytes(getFileSize))
            showDialogLimited(true)
        (binding.uiList.adapter as? AdapterPicker).let { adapter ->
            val pikerData = gson.fromJson(body, PikerData::class.java)
            limitBytes = pikerData.allowedBytes
            adapter?.setData(pikerData.listThread?.takeIf { it.isNotEmpty() }?.map { ModelPicker.Tread(it) } ?: listOf(ModelPicker.EmptyState))
        }
    }

    /**
     * With isClose true, OK also dismisses the picker; with false, only the message closes and the
     * reverted selection stays off.
     */
    private fun showDialogLimited(isClose: Boolean){
        MessageDialog.show(
            MessageDialog.MessageDialogConfig(
                title = binding.context.getText(R.string.ATENTION),
                message = binding.context.getText(R.string.C_ATTACH_FILES_SIZE_TOO_LARGE),
                buttonOkText = binding.context.getText(R.string.OKAY),
                null,
                null,
                setOkClickListener = { _, _ -> if (isClose) dismiss();  false },
                null,
                null,
                false,
            )
        )
    }


    /**
     * Runs on the fragment's lifecycle scope; cancellation is rethrown so the coroutine ends
     * normally, and any other failure shows a toast and leaves the picker open.
     */
    private fun requestSend(params: Map<String, String>, listImages: List<MultipartBody.Part>) {
        lifecycleScope.launch {
            try {
                RetrofitApp.apiService.sendTread(listImages, params)
                dismiss()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                e.printStackTrace()
                Toast.makeText(requireContext(), R.string.HTTP_EXCEPTION_HOUSTON_WE_HAVE_PROBLEM, Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun selectShared(id: String, text: String) {
        val params = mapOf("threads_ids" to id, "shared_text" to getSharedText, "text" to text)
        val files = serverFile?.first ?: getFiles().first
        requestSend(params, files)
    }

    private fun multiSelectShared(listId: List<String>, listTreadId: List<String>, inputText: String) {
        // joinToString uses ", ", so ids ["7", "9"] are sent as "7, 9"; an empty list is sent as
        // "".
        val params = mapOf("threads_ids" to listTreadId.joinToString(), "users_ids" to listId.joinToString(), "shared_text" to getSharedText, "text" to inputText)
        val files = serverFile?.first ?: getFiles().first
        requestSend(params, files)
    }

    /**
     * ACTION_SEND_MULTIPLE builds one indexed part per URI and sums their sizes; ACTION_SEND
     * builds at most one part; every other action gives no parts and size 0.
     */
    private fun getFiles(): Pair<List<MultipartBody.Part>, Long> =
        if (Intent.ACTION_SEND_MULTIPLE == getIntentAction() && streamUriList != null) {
            val requestBodies = streamUriList?.mapIndexed { index, uri ->
                ContentUriRequestBody(requireContext().contentResolver, uri, index)
            }
            val parts = requestBodies?.map { MultipartBody.Part.createFormData(it.partName, it.name, it) } ?: emptyList()
            val totalSize = requestBodies?.sumOf { it.size } ?: 0L
            Pair(parts, totalSize)
        } else if (Intent.ACTION_SEND == getIntentAction() && streamUri != null) {
            val requestBody = streamUri?.let { uri ->
                ContentUriRequestBody(requireContext().contentResolver, uri)
            }
            val part = requestBody?.let { MultipartBody.Part.createFormData(it.partName, it.name, it) }
            val size = requestBody?.size ?: 0L
            Pair(listOfNotNull(part), size)
        } else {
            Pair(emptyList(), 0L)
        }



    /**
     * If there is no stream URI, or the fetch fails or returns no name or content, action is never
     * called, so the list and header item are not loaded.
     */
    private fun getFileServer(action: () -> Unit) {
        streamUri?.let {
            val contentUrl: String = it.toString() ?:return
            val fileMetadataFetcher = FileMetadataFetcher()
            fileMetadataFetcher.fetchFileMetadata(requireContext(), contentUrl, object : FileMetadataFetcher.MetadataListener {
                override fun onMetadataReceived(fileName: String?, mimeType: String?, fileSize: Long?, file: ByteArray?) {
                    // Results without a name or without content are ignored, so fileByteArray and
                    // serverFile stay null.
                    if (fileName == null) return
                    if (file == null) return
                    fileByteArray = Pair(fileName, file)
                    // The field name comes from the MIME type's main part: "image/png" gives
                    // "image[0]", while "application/pdf" or a missing type gives "file[0]".
                    val fieldName = "${mimeType?.split("/")?.firstOrNull().orEmpty()}".let {
                        if (it.contains("image")) "image[0]" else "file[0]"
                    }
                    val requestBody = MultipartBody.Part.createFormData(fieldName, fileName, responseBodyToRequestBody(file))
                    serverFile = Pair(listOfNotNull(requestBody), fileSize ?: 0L)
                    // filesSize is updated so later size checks use the fetched size; a missing
                    // size counts as 0.
                    filesSize = serverFile?.second
                    action.invoke()
                }

                override fun onMetadataError() {
                    Log.d("TAG", "onMetadataError:")
                }
            })
        }
    }
    /**
     * Wraps raw bytes as an "application/octet-stream" body, whatever the file's actual type.
     */
    fun responseBodyToRequestBody(byteArray: ByteArray): RequestBody {
        return RequestBody.create("application/octet-stream".toMediaTypeOrNull(), byteArray)
    }


    private val streamUri: Uri?
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable(Intent.EXTRA_STREAM, Uri::class.java)
        } else {
            arguments?.getParcelable<Parcelable>(Intent.EXTRA_STREAM) as? Uri
        }

    private val streamUriList: ArrayList<Uri>?
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelableArrayList(Intent.EXTRA_STREAM, Uri::class.java)
        } else {
            arguments?.get(Intent.EXTRA_STREAM) as? ArrayList<Uri>
        }

    /**
     * Decimal megabytes, e.g. 2_500_000 bytes gives 2.5.
     */
    private fun bytesToMegabytes(bytes: Long): Double = bytes.toDouble() / 1_000_000

    companion object {
        const val INNER_SHARE = "android.intent.action.INNER_SHARE"
        const val INNER_SHARE_FILE = "android.intent.action.INNER_SHARE_FILE"
        private const val ARG_INTENT_ACTION = "ARG_INTENT_ACTION"

        /**
         * Puts the intent's action into its extras bundle; an intent without extras leaves
         * arguments null, so the action reads as "" and no attachments are found.
         */
        fun newInstance(intent: Intent): PickerSharing {
            return PickerSharing().apply {
                arguments = intent.extras?.apply {
                    putString(ARG_INTENT_ACTION, intent.action)
                }
            }
        }
    }
}
