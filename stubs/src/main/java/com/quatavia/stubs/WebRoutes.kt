// Part of the backend stand-in (see Backend.kt): the app's web pages (the feed, the messenger and
// the other /_module and /mobile pages the web views load), each a plain HTML page naming its path.
package com.quatavia.stubs

object WebRoutes {

    fun install(backend: Backend) = with(backend) {
        listOf("_module", "mobile").forEach { prefix ->
            routePrefix(prefix) { call ->
                "<html><head><title>${call.path}</title></head><body><h1>${call.path}</h1></body></html>"
            }
        }
    }
}
