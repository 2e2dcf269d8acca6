package app.interceptors

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Puts the app's [RequestModifier]s on an OkHttp client: each request's builder goes through every
 * modifier in order, with the request's host as the domain and its path without the leading slash
 * (the relative form ApiPathConfig lists).
 */
class RequestModifierInterceptor(private val modifiers: List<RequestModifier>) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val domain = request.url.host
        val path = request.url.encodedPath.removePrefix("/")
        val builder = modifiers.fold(request.newBuilder()) { builder, modifier -> modifier.modify(domain, path, builder) }
        return chain.proceed(builder.build())
    }
}
