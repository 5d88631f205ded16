// Stand-in for the unserved Aztec library (org.wordpress.aztec is not in the Maven registry here).
package org.wordpress.aztec

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

class AztecText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatEditText(context, attrs)
