/*
 * Declares an OkHttp Interceptor factory keyed by a sealed type whose only case is
 * DefaultInterceptorType, plus Context setup.
 */
package app.authentication.sdk

import android.content.Context
import okhttp3.Interceptor

interface NetworkInterceptorProvider{
    sealed class NetworkInterceptorType {
        object DefaultInterceptorType: NetworkInterceptorType()
    }

    fun initialize(context: Context)
    fun createInterceptor(networkInterceptorType: NetworkInterceptorType): Interceptor
}
