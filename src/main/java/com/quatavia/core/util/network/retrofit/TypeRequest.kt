/*
 * A one-value enum whose REST value serves as a request tag.
 */
package com.quatavia.core.util.network.retrofit

/**
 * Carried as the request tag of the calls that declare it; OkHttp code can read it with
 * request.tag(TypeRequest::class.java).
 */
enum class TypeRequest {
    REST
}
