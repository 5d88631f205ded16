// Part of the backend stand-in (see Backend.kt).
package com.quatavia.stubs

object KanbanRoutes {

    fun install(backend: Backend) = with(backend) {
    }
}
