// Stand-in for DialogX's iOS style module (com.kongzue.dialogx.style:DialogXIOSStyle), which no registry
// here serves: the dialogs that ask for it get DialogX's own Material style.
package com.kongzue.dialogx.style

import com.kongzue.dialogx.interfaces.DialogXStyle

object IOSStyle {
    fun style(): DialogXStyle = MaterialStyle.style()
}
