/*
 * Declares one hook that receives a domain, a path and an OkHttp Request.Builder, and returns a
 * builder.
 */
package app.network.interceptor

import okhttp3.Request

interface RequestDecorator {
    fun decorateRequest(domain: String, path: String, requestBuilder: Request.Builder): Request.Builder
}
