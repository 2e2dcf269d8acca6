/*
 * Contract for interceptors that edit a request builder and return it.
 */
package app.interceptors

import okhttp3.Request

interface RequestModifier {
    fun modify(domain: String, path: String, requestBuilder: Request.Builder): Request.Builder
}
