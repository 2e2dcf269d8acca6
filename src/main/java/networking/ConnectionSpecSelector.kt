package networking

import java.io.IOException
import java.io.InterruptedIOException
import java.net.ProtocolException
import java.net.UnknownServiceException
import java.security.cert.CertificateException
import javax.net.ssl.SSLException
import javax.net.ssl.SSLHandshakeException
import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.SSLSocket
import okhttp3.ConnectionSpec

/**
 * Selects which of the given [ConnectionSpec]s to use for a socket. After a failed connection,
 * the next selection moves on to a later compatible spec as a fallback.
 */
class ConnectionSpecSelector(private val connectionSpecs: List<ConnectionSpec>) {
    /**
     * First spec not yet tried; it only moves forward, so each spec is offered at most once per
     * selector.
     */
    private var nextSpecIndex: Int = 0
    /**
     * Set by the first shouldRetry call and passed to apply, so later handshakes are marked as
     * fallbacks.
     */
    private var isFallbackMode: Boolean = false
    /**
     * Whether any spec after the selected one is still compatible; shouldRetry refuses without
     * one.
     */
    private var isCompatible: Boolean = false

    @Throws(IOException::class)
    fun selectConnectionSpec(sslSocket: SSLSocket): ConnectionSpec {

        var connectionSpec: ConnectionSpec? = null
        // Identify the next available connectionSpecs entry and return it
        for (i in nextSpecIndex until connectionSpecs.size) {
            val matchingConnectionSpec = connectionSpecs[i]
            if (matchingConnectionSpec.isCompatible(sslSocket)) {
                connectionSpec = matchingConnectionSpec
                nextSpecIndex = i + 1 // +1 required to ensure that the next time we traverse the loop, we check the next connection spec.
                break
            }
        }

        if (connectionSpec != null) {
            // Remember whether a later spec could still be used as a fallback
            isCompatible = supportsSocket(sslSocket)
            // Apply the spec, marking the handshake as a fallback if an earlier attempt failed
            connectionSpec.apply(sslSocket, isFallbackMode)
            return connectionSpec
        } else {
            // No compatible spec remains from nextSpecIndex on; for example, once all three of
            // three specs are used the loop is empty.
            throw UnknownServiceException("Unable to find acceptable protocols." + " isFallback=" + isFallbackMode + ", modes=" + connectionSpecs.toString() + ", supported protocols=" + sslSocket.enabledProtocols!!.contentToString())
        }
    }

    /**
     * Returns true if any spec from [nextSpecIndex] on is compatible with the socket.
     */
    private fun supportsSocket(sslSocket: SSLSocket): Boolean {
        // Starts after the spec just chosen, since nextSpecIndex was already advanced past it.
        for (i in nextSpecIndex until connectionSpecs.size) {
            if (connectionSpecs[i].isCompatible(sslSocket)) {
                return true
            }
        }
        return false
    }

    /**
     * Reports an [IOException] from a connection attempt and returns true if it should be retried
     * with another spec.
     */
    fun shouldRetry(e: IOException): Boolean {
        // Any later attempt is a fallback.
        isFallbackMode = true

        // Protocol errors, interruptions and timeouts end retries whatever spec comes next.
        if (!isCompatible || e is ProtocolException || e is InterruptedIOException) {
            return false
        }

        // Don't retry when the handshake failed on the certificate.
        if (e is SSLHandshakeException && e.cause is CertificateException) {
            return false
        }

        // Only other SSLException failures are retried; a failed peer verification or any non-SSL
        // IOException is not.
        return if (e is SSLPeerUnverifiedException) {
            false
        } else e is SSLException
    }
}
