// Part of the backend stand-in (see Backend.kt).
package com.quatavia.stubs

object NoteRoutes {

    fun install(backend: Backend) = with(backend) {
    }
}
