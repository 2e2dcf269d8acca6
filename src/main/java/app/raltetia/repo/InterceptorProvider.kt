/*
 * Exposes a list of OkHttp network interceptors for an implementation to supply.
 */
package app.raltetia.repo

import okhttp3.Interceptor

interface InterceptorProvider {
    val networkInterceptors: List<Interceptor>
}
