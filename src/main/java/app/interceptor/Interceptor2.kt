/*
 * Contract for suspending interceptors that build a FeatureQuery from a chain's request and
 * options.
 */
package app.interceptor

import app.query.FeatureQuery
import app.query.RequestOptions
import app.request.Request

interface Interceptor2 {

    interface Chain {
        fun getRequest(): Request
        fun getOptions(): RequestOptions
    }

    suspend fun intercept(chain: Chain): FeatureQuery
}
