package networking

import http.RealInterceptorChain
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Starts an exchange on the chain's call and proceeds with the request on a chain that carries it.
 */
object ChainInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // Requires a RealInterceptorChain; any other chain type fails this cast.
        val realChain = chain as RealInterceptorChain

        // The exchange is opened first so the request proceeds on a chain that already holds it.
        val exchange = realChain.call.initExchange(realChain)

        val connectedChain = realChain.copy(exchange = exchange)

        return connectedChain.proceed(realChain.request)
    }
}
