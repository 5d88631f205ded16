// Part of the backend stand-in (see Backend.kt).
package com.quatavia.stubs

object WidgetRoutes {

    fun install(backend: Backend) = with(backend) {
    }
}
