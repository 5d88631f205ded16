// Stand-in for the unserved Aztec library (org.wordpress.aztec is not in the Maven registry here).
package org.wordpress.aztec

import android.app.AlertDialog
import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.InsetDrawable
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.BulletSpan
import android.text.style.ImageSpan
import android.text.style.QuoteSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.URLSpan
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatEditText

/**
 * A rich-text editor whose text comes from and goes back to HTML (through android.text.Html).
 */
class AztecText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatEditText(context, attrs) {

    interface OnLinkTappedListener {
        fun onLinkTapped(widget: View, url: String)
    }

    var imageGetter: Html.ImageGetter? = null
    var isLinkTapEnabled = false
    private var onLinkTappedListener: OnLinkTappedListener? = null
    private var verticalParagraphPadding = 0
    private var verticalParagraphMargin = 0
    private var isInCalypsoMode = true

    fun setOnLinkTappedListener(listener: OnLinkTappedListener?) {
        onLinkTappedListener = listener
    }

    /** 0 puts the blocks with inner padding (lists, list items, quotes) a single line break apart. */
    fun setVerticalParagraphPadding(padding: Int) {
        // Only whether the value is 0 counts here; any other value keeps android.text.Html's
        // blank-line separation. Aztec instead uses the value as a spacing size for the blocks.
        verticalParagraphPadding = padding
    }

    /** 0 puts paragraphs, headings and divs a single line break apart instead of a blank line. */
    fun setVerticalParagraphMargin(margin: Int) {
        // As with the padding, only 0 or not matters here and the amount itself is ignored,
        // whereas Aztec spaces paragraphs by it.
        verticalParagraphMargin = margin
    }

    /** In Calypso mode the HTML has no <p> tags: paragraphs are separated by blank lines. */
    fun setCalypsoMode(isCompatibleWithCalypso: Boolean) {
        isInCalypsoMode = isCompatibleWithCalypso
    }

    /**
     * Replaces the text with [source]; isInit is kept for the library's signature.
     */
    fun fromHtml(source: String, isInit: Boolean = true) {
        var flags = 0
        if (verticalParagraphMargin == 0) flags = flags or android.text.Html.FROM_HTML_SEPARATOR_LINE_BREAK_PARAGRAPH or
            android.text.Html.FROM_HTML_SEPARATOR_LINE_BREAK_HEADING or android.text.Html.FROM_HTML_SEPARATOR_LINE_BREAK_DIV
        if (verticalParagraphPadding == 0) flags = flags or android.text.Html.FROM_HTML_SEPARATOR_LINE_BREAK_LIST or
            android.text.Html.FROM_HTML_SEPARATOR_LINE_BREAK_LIST_ITEM or android.text.Html.FROM_HTML_SEPARATOR_LINE_BREAK_BLOCKQUOTE
        val html = if (isInCalypsoMode) source.split(Regex("\n\\s*\n")).joinToString("") { "<p>$it</p>" } else source
        val text = Editable.Factory.getInstance().newEditable(android.text.Html.fromHtml(html, flags, { loadImage(it) }, null))
        while (text.endsWith("\n")) text.delete(text.length - 1, text.length)
        setText(text)
    }

    fun toFormattedHtml(): String {
        val html = android.text.Html.toHtml(text ?: SpannableString(""), android.text.Html.TO_HTML_PARAGRAPH_LINES_INDIVIDUAL)
            .replace(Regex("<p [^>]*>"), "<p>").trim()
        return if (isInCalypsoMode) html.replace("<p>", "").replace("</p>", "\n").trim() else html
    }

    /** Moves the focus off the editor to its parent, which closes the keyboard. */
    fun setFocusOnParentView() {
        (parent as? View)?.apply {
            isFocusable = true
            isFocusableInTouchMode = true
            requestFocus()
        }
    }

    /**
     * Asks for a link's URL and text. With [presetUrl] naming a link in the text it edits that
     * link (and offers to remove it); otherwise it links the selection or inserts a new link.
     */
    fun showLinkDialog(presetUrl: String = "", presetAnchor: String = "") {
        val editable = text ?: return
        val span = editable.getSpans(0, editable.length, URLSpan::class.java).firstOrNull { it.url == presetUrl }
        val start = span?.let { editable.getSpanStart(it) } ?: maxOf(0, selectionStart)
        val end = span?.let { editable.getSpanEnd(it) } ?: maxOf(start, selectionEnd)
        val urlInput = EditText(context).apply {
            hint = "URL"
            setText(presetUrl)
        }
        val anchorInput = EditText(context).apply {
            hint = "Text"
            setText(presetAnchor.ifEmpty { editable.substring(start, end) })
        }
        AlertDialog.Builder(context)
            .setTitle("Link")
            .setView(LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                addView(urlInput)
                addView(anchorInput)
            })
            .setPositiveButton(android.R.string.ok) { _, _ ->
                link(start, end, urlInput.text.toString().trim(), anchorInput.text.toString())
            }
            .setNegativeButton(android.R.string.cancel, null)
            .apply { if (span != null) setNeutralButton("Remove") { _, _ -> editable.removeSpan(span) } }
            .show()
    }

    private fun link(start: Int, end: Int, url: String, anchor: String) {
        val editable = text ?: return
        editable.getSpans(start, end, URLSpan::class.java).forEach { editable.removeSpan(it) }
        if (url.isEmpty()) return
        val label = anchor.ifEmpty { url }
        editable.replace(start, end, label)
        editable.setSpan(URLSpan(url), start, start + label.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    /**
     * Toggles [format] on the selection, or for a paragraph format on the lines it touches: on when
     * none of it is formatted so, else off.
     */
    fun toggleFormatting(format: AztecTextFormat) {
        val editable = text ?: return
        var start = maxOf(0, selectionStart)
        var end = maxOf(start, selectionEnd)
        if (format.isParagraph) {
            start = editable.lastIndexOf('\n', start - 1) + 1
            end = editable.indexOf('\n', end).let { if (it < 0) editable.length else it }
        }
        if (start == end) return
        when (format) {
            AztecTextFormat.FORMAT_BOLD -> toggleSpan(start, end, { it is StyleSpan && it.style == Typeface.BOLD }) { StyleSpan(Typeface.BOLD) }
            AztecTextFormat.FORMAT_ITALIC -> toggleSpan(start, end, { it is StyleSpan && it.style == Typeface.ITALIC }) { StyleSpan(Typeface.ITALIC) }
            AztecTextFormat.FORMAT_STRIKETHROUGH -> toggleSpan(start, end, { it is StrikethroughSpan }) { StrikethroughSpan() }
            // A heading here is only a 1.5-times size span, which android.text.Html.toHtml writes
            // out as a span with a font-size style, not as the h1 tag Aztec writes.
            AztecTextFormat.FORMAT_HEADING_1 -> toggleSpan(start, end, { it is RelativeSizeSpan }) { RelativeSizeSpan(1.5f) }
            AztecTextFormat.FORMAT_UNORDERED_LIST -> toggleSpan(start, end, { it is BulletSpan }) { BulletSpan() }
            AztecTextFormat.FORMAT_QUOTE -> toggleSpan(start, end, { it is QuoteSpan }) { QuoteSpan() }
            // android.text.Html keeps no numbered lists, so the numbers are part of the text.
            AztecTextFormat.FORMAT_ORDERED_LIST -> {
                val lines = editable.substring(start, end).split("\n")
                val number = Regex("^\\d+\\. ")
                val numbered = if (lines.all { number.containsMatchIn(it) }) lines.map { it.replaceFirst(number, "") }
                else lines.mapIndexed { i, line -> "${i + 1}. $line" }
                editable.replace(start, end, numbered.joinToString("\n"))
            }
        }
    }

    private fun toggleSpan(start: Int, end: Int, matches: (Any) -> Boolean, create: () -> Any) {
        val editable = text ?: return
        val found = editable.getSpans(start, end, Any::class.java)
            .filter { matches(it) && editable.getSpanStart(it) < end && editable.getSpanEnd(it) > start }
        if (found.isEmpty()) {
            editable.setSpan(create(), start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
            return
        }
        // The parts of the found spans outside the range stay formatted.
        found.forEach {
            val spanStart = editable.getSpanStart(it)
            val spanEnd = editable.getSpanEnd(it)
            editable.removeSpan(it)
            if (spanStart < start) editable.setSpan(create(), spanStart, start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            if (spanEnd > end) editable.setSpan(create(), end, spanEnd, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val handled = super.onTouchEvent(event)
        if (isLinkTapEnabled && event.action == MotionEvent.ACTION_UP) {
            val editable = text ?: return handled
            val offset = getOffsetForPosition(event.x, event.y)
            if (offset < 0) return handled
            editable.getSpans(offset, offset, URLSpan::class.java)
                .firstOrNull { editable.getSpanStart(it) <= offset && offset < editable.getSpanEnd(it) }
                ?.let { onLinkTappedListener?.onLinkTapped(this, it.url) }
        }
        return handled
    }

    /**
     * The image of an <img>: empty until [imageGetter] loads it, then scaled to the editor's width.
     */
    private fun loadImage(source: String): Drawable {
        val holder = InsetDrawable(null, 0)
        val maxWidth = (width - paddingLeft - paddingRight).takeIf { it > 0 } ?: resources.displayMetrics.widthPixels
        imageGetter?.loadImage(source, object : Html.ImageGetter.Callbacks {
            override fun onImageFailed() {}
            override fun onImageLoaded(drawable: Drawable?) = show(drawable)
            override fun onImageLoading(drawable: Drawable?) = show(drawable)

            fun show(drawable: Drawable?) {
                drawable ?: return
                val scale = minOf(1f, maxWidth.toFloat() / maxOf(1, drawable.intrinsicWidth))
                drawable.setBounds(0, 0, (drawable.intrinsicWidth * scale).toInt(), (drawable.intrinsicHeight * scale).toInt())
                holder.drawable = drawable
                holder.bounds = drawable.bounds
                // Setting the image's span again lays the text out around the new size.
                val editable = text ?: return
                editable.getSpans(0, editable.length, ImageSpan::class.java).filter { it.drawable === holder }.forEach {
                    val spanStart = editable.getSpanStart(it)
                    val spanEnd = editable.getSpanEnd(it)
                    val flags = editable.getSpanFlags(it)
                    editable.removeSpan(it)
                    editable.setSpan(it, spanStart, spanEnd, flags)
                }
            }
        }, maxWidth)
        return holder
    }
}
