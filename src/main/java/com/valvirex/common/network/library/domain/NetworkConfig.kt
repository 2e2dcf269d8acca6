/*
 * Holds settings for building an HTTP client: call and read timeouts (60 seconds each by default),
 * base URL, redirect handling, interceptors and an optional cookie manager.
 */
package com.valvirex.common.network.library.domain

import androidx.annotation.Keep
import okhttp3.Interceptor
import java.net.CookieManager
import java.util.concurrent.TimeUnit

@Keep
data class NetworkConfig(
    val callTimeOut: Long = 60,
    val readTimeOut: Long = 60,
    val timeOutTimeUnit: TimeUnit = TimeUnit.SECONDS,
    val baseUrl: String,
    val followRedirects: Boolean = false,
    val interceptors: List<Interceptor> = emptyList(),
    val cookieManager: CookieManager? = null
)
