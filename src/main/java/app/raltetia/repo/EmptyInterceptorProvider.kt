/*
 * Implements the interceptor provider with a network interceptor list that is always empty.
 */
package app.raltetia.repo

import okhttp3.Interceptor

internal class EmptyInterceptorProvider : InterceptorProvider {
    override val networkInterceptors: List<Interceptor>
        get() = emptyList()
}
