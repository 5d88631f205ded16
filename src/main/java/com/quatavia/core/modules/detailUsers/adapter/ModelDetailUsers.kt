/*
 * The row types DetailUserAdapter draws, one layout per subtype.
 */
package com.quatavia.core.modules.detailUsers.adapter

import androidx.fragment.app.FragmentManager
import com.quatavia.core.modules.detailUsers.ActionDetailUsers
import com.quatavia.core.modules.detailUsers.DetailUsers

/**
 * The rows under a profile's photo: the header (name and online status), the actions, and the
 * absence when the user is away.
 */
sealed class ModelDetailUsers {

    data class HeaderModel(val header: DetailUsers.Header?) : ModelDetailUsers()

    /**
     * Also carries the FragmentManager that link taps use for HelperActions.linkEvent.
     */
    data class ActionModel(
        val actionModel: ActionDetailUsers,
        val supportFragmentManager: FragmentManager
    ) : ModelDetailUsers()

    /**
     * Unlike the header, the absence is non-null, so this row exists only when there is an absence
     * to show.
     */
    data class AbsenceModel(val absence: DetailUsers.Absence) : ModelDetailUsers()
}
