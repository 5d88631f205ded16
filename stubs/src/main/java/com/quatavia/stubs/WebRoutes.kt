// Part of the backend stand-in (see Backend.kt): the app's web pages (the feed, the messenger and
// the other /_module and /mobile pages the web views load), each a plain HTML page naming its path.
// The feed's pages also hold a link of each kind the app routes (UrlPolicy).
package com.quatavia.stubs

object WebRoutes {

    private val feedLinks = listOf(
        "/_module/mobile/core/feed/post/1" to "A post",
        "/_module/task/task/list" to "Tasks",
        "/cabinet/users/2" to "Boris",
        "/files/download/1?inline=1" to "A photo",
        "mailto:boris@example.com" to "Write to Boris",
        "https://example.org/" to "Another site",
        "/login" to "Sign out"
    )

    fun install(backend: Backend) = with(backend) {
        listOf("_module", "mobile").forEach { prefix ->
            routePrefix(prefix) { call ->
                page(call.path, if (call.path.startsWith("_module/mobile/core/feed")) feedLinks else emptyList())
            }
        }
    }

    private fun page(path: String, links: List<Pair<String, String>>) =
        "<html><head><title>$path</title></head><body><h1>$path</h1><ul>" +
            links.joinToString("") { (href, text) -> "<li><a href=\"$href\">$text</a></li>" } +
            "</ul></body></html>"
}
