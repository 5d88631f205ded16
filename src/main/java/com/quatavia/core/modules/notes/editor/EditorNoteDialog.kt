/*
 * Shows a bottom sheet that loads a note's HTML into a rich-text editor and returns the edited
 * HTML through a save callback. newInstance stores the text, id and edit flag as arguments, and
 * the lifecycle methods read them back. In read-only mode the toolbar and save action are absent.
 * Typing sets isEdit and enables the done item. Once isEdit is set, back and navigation show a
 * confirm prompt before closing. Tapping a link opens a menu whose entries depend on the edit
 * flag.
 */
package com.quatavia.core.modules.notes.editor

import android.app.Dialog
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.core.os.bundleOf
import androidx.core.view.MenuProvider
import com.quatavia.core.R
import com.quatavia.core.databinding.EditorNoteBinding
import com.quatavia.core.helper.HelperActions
import com.quatavia.core.helper.HelperClass
import com.quatavia.core.modules.dialogTextEditor.toolbarEditText.GlideImageLoader
import com.quatavia.core.modules.dialogTextEditor.toolbarEditText.Toolbar
import com.quatavia.core.modules.notes.entry.MenuLink
import com.quatavia.core.util.BottomMenu
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.color.MaterialColors
import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.interfaces.DialogLifecycleCallback
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener
import com.kongzue.dialogx.util.TextInfo
import me.saket.cascade.allChildren
import org.wordpress.aztec.Aztec
import org.wordpress.aztec.AztecText
import org.wordpress.aztec.toolbar.ToolbarAction
import org.wordpress.aztec.toolbar.ToolbarItems
import com.quatavia.core.util.MessageDialog as AppMessageDialog

class EditorNoteDialog : BottomSheetDialogFragment(), MenuProvider,
	AztecText.OnLinkTappedListener {
	/**
	 * Backing field for binding, set in onCreateView and cleared in onDestroy; binding throws if
	 * read outside that window.
	 */
	private var _binding: EditorNoteBinding? = null
	val binding get() = _binding!!

	/**
	 * Receives the formatted HTML when the done item is tapped; nothing is sent if no listener was
	 * set.
	 */
	private var onSaveListener: ((String) -> Unit)? = null

	/**
	 * Set by the first text change after the note is loaded and never reset, so it switches
	 * dismissal to the confirm prompt.
	 */
	private var isEdit = false
	/**
	 * Guards dismissDialog so repeated back or navigation presses cannot stack prompts while one
	 * is open.
	 */
	private var isMessageShow = false

	/**
	 * Index 0 tints the enabled state with colorAccent and index 1 the disabled state with
	 * secondary, matching the order in getStates.
	 */
	private fun getColors(): IntArray {
		val colorPrimary = MaterialColors.getColor(
			requireContext(),
			R.attr.colorAccent,
			""
		)
		val colorSecondary = requireContext().getColor(R.color.secondary)
		return intArrayOf(colorPrimary, colorSecondary)
	}

	private fun getStates(): Array<IntArray> {
		return arrayOf(
			intArrayOf(android.R.attr.state_enabled),
			intArrayOf(-android.R.attr.state_enabled)
		)
	}

	override fun getTheme(): Int {
		return R.style.CustomBottomSheetDialogAdjustResize
	}

	fun setOnSaveListener(listener: ((String) -> Unit)) {
		this.onSaveListener = listener
	}

	override fun onCreateView(
		inflater: LayoutInflater, container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {

		_binding = EditorNoteBinding.inflate(inflater, container, false)

		// The toolbar buttons come from baseButton, which all instances share.
		binding.tollBarEditor.setToolbarItems(baseButton)
		binding.editor.setVerticalParagraphPadding(0)
		binding.editor.setVerticalParagraphMargin(0)
		binding.editor.setIncludeFontPadding(false)
		binding.editor.setCalypsoMode(false)

		Aztec.Factory.with(binding.editor, binding.tollBarEditor, Toolbar())
			.setImageGetter(GlideImageLoader(requireContext()))
			.setLinkTapEnabled(true)
			.setOnLinkTappedListener(this)

		// A missing or null IS_EDIT reads back as false from the bundle, so such a sheet opens
		// read-only.
		if (arguments?.getBoolean(IS_EDIT) == false) {
			binding.tollBarEditor.visibility = View.GONE
			binding.editor.isFocusable = false
			binding.editor.isSelected = false
		}
		return _binding?.root
	}

	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
		val dialog = super.onCreateDialog(savedInstanceState)
		HelperClass.setFullScreen(dialog)
		(dialog as? BottomSheetDialog)?.behavior?.isDraggable = false
		return dialog
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		// The HTML is loaded before the watcher is registered, so filling the editor does not mark
		// the note as edited.
		arguments?.getString(TEXT)?.let {
			binding.editor.fromHtml(it, false)
		}

		arguments?.getString(ID)?.let {
			binding.tollBarHeader.title = String.format("%s #%s", getString(R.string.REFERENCE), it)
		}


		binding.editor.addTextChangedListener(object : TextWatcher {
			override fun beforeTextChanged(
				s: CharSequence?, start: Int, count: Int, after: Int
			) {
			}

			override fun onTextChanged(
				text: CharSequence?, start: Int, before: Int, count: Int
			) {
				isEdit = true
				// The done item is the only item onCreateMenu adds, so it is the first child; it
				// stays disabled when the editor is emptied.
				binding.tollBarHeader.menu.allChildren.firstOrNull()?.isEnabled =
					isEdit && !text.isNullOrEmpty()
			}

			override fun afterTextChanged(s: Editable?) {
			}
		})

		binding.tollBarHeader.setNavigationOnClickListener {
			dismissDialog()
		}

		(dialog as? BottomSheetDialog)?.onBackPressedDispatcher?.addCallback(
			this.viewLifecycleOwner, true,
		) {
			dismissDialog()
		}

		binding.tollBarHeader.addMenuProvider(this, viewLifecycleOwner)
	}


	private fun dismissDialog() {
		if (isMessageShow)
			return

		// Keeps the sheet expanded behind the prompt; only the prompt's OK button closes the
		// sheet.
		if (isEdit) {
			showMessage()
			(dialog as? BottomSheetDialog)?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
		} else dismiss()
	}

	private fun showMessage() {
		isMessageShow = true

		val tip = getString(R.string.CHANGES_NOT_SAVED)

		AppMessageDialog.show(
			AppMessageDialog.MessageDialogConfig(
				message = tip,
				buttonOkText = getString(R.string.MAIN_CONFIRM),
				buttonCancelText = getString(R.string.CANCEL), messageTextInfo = TextInfo().setGravity(Gravity.CENTER),
				setOkClickListener = OnDialogButtonClickListener<MessageDialog> { _, _ ->
					dialog?.dismiss()

					false
				},

				dialogLifecycleCallback = object : DialogLifecycleCallback<MessageDialog>() {
					// Clears the flag only when the prompt itself goes away, so back presses are
					// ignored until then.
					override fun onDismiss(dialog: MessageDialog?) {
						HelperActions.clearObserver(lifecycle)
						isMessageShow = false
						super.onDismiss(dialog)
					}
				}
			)
		)
	}

	override fun onDestroy() {
		_binding = null
		super.onDestroy()
	}


	/**
	 * Read-only sheets get no menu item, so firstOrNull in the watcher finds nothing.
	 */
	override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
		if (arguments?.getBoolean(IS_EDIT) == false)
			return

		menu.add("").apply {
			setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
			setIcon(R.drawable.ic_done)
			isEnabled = false

			// The tint follows isEnabled, so the icon shows as disabled until the text changes.
			iconTintList = ColorStateList(getStates(), getColors())
		}
	}

	/**
	 * Only one item exists, so any selection saves the editor's HTML and then closes the sheet.
	 */
	override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
		onSaveListener?.invoke(binding.editor.toFormattedHtml())
		dialog?.dismiss()
		return false
	}

	override fun onLinkTapped(widget: View, url: String) {
		binding.editor.setFocusOnParentView()

		// The EDIT entry is offered only in editable mode, while OPEN and COPY appear in both
		// modes.
		val canEdit = arguments?.getBoolean(IS_EDIT) == true
		val menuItems: List<MenuLink> =
			MenuLink.entries.filter { canEdit || !it.isEdit }

		BottomMenu.showMenu(
			items = menuItems.map { getString(it.text) },
			title = url
		) { _, _, index ->
			// The selected position is resolved against the full entry list
			when (MenuLink.entries.getOrNull(index)) {
				MenuLink.OPEN -> {
					HelperActions.linkEvent(
						url,
						requireContext(), childFragmentManager
					)
				}

				MenuLink.COPY -> {
					HelperActions.copyToBuffer(requireContext(), url)
				}

				MenuLink.EDIT -> {
					binding.editor.showLinkDialog(url)
				}

				else -> {}
			}

			false
		}
	}

	companion object {
		private const val TAG = "EditorNoteDialog"

		private const val TEXT = "text"
		private const val ID = "id"
		private const val IS_EDIT = "is_edit"

		/**
		 * Any argument left null is stored as null, so a null text skips fromHtml and a null id
		 * leaves the header title as it is.
		 */
		fun newInstance(
			text: String? = null,
			id: String? = null,
			canEdit: Boolean? = true
		): EditorNoteDialog {
			return EditorNoteDialog().apply {
				arguments = bundleOf(
					TEXT to text,
					ID to id,
					IS_EDIT to canEdit
				)
			}
		}

		/**
		 * Shared by every instance as the fixed set of formatting buttons.
		 */
		private val baseButton = ToolbarItems.BasicLayout(
			ToolbarAction.BOLD,
			ToolbarAction.ITALIC,
			ToolbarAction.STRIKETHROUGH,
			ToolbarAction.HEADING,
			ToolbarAction.ORDERED_LIST,
			ToolbarAction.UNORDERED_LIST,
			ToolbarAction.LINK,
			ToolbarAction.QUOTE
		)
	}
}
