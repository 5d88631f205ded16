/*
 * Pins down two HelperType helpers under Robolectric, which provides a working android.net.Uri:
 * how a card code is cut from a path, and how a query parameter is appended or replaced.
 */
package com.quatavia.core.helper

import android.app.Application
import android.net.Uri
import com.quatavia.core.enums.MyLinks
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HelperTypeTest {

    @Test
    fun cardCodeIsThePathAfterTheModuleSegmentOrTheWholePath() {
        // The code starts after the module segment and the query is dropped:
        // /module/task/task/list becomes task.task.list.
        assertEquals("task.task.list", HelperType.getCardCode("/api_inner/v1/module/task/task/list?preset_list_code=all"))
        assertEquals("mobile.core.feed", HelperType.getCardCode(MyLinks.UrlModule.Tape.link))
        // Without a module segment the whole path is used, and the trailing slash adds no empty
        // part.
        assertEquals("agile.project.list", HelperType.getCardCode(Uri.parse("https://host/agile/project/list/")))
    }

    @Test
    fun queryParameterIsAddedOrReplaced() {
        val added = HelperType.updateAndAddUriParameter(Uri.parse("https://host/p?a=1"), "b", "2")
        assertEquals("a=1&b=2", added.query)

        val replaced = HelperType.updateAndAddUriParameter(added, "a", "3")
        // Replacing leaves a single value for a, not a duplicate, and keeps b unchanged.
        assertEquals(listOf("3"), replaced.getQueryParameters("a"))
        assertEquals("2", replaced.getQueryParameter("b"))
    }
}
