// Stand-in for the unserved Aztec library (org.wordpress.aztec is not in the Maven registry here).
package org.wordpress.aztec.toolbar

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class AztecToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs)
