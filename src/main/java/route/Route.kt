package route

import java.net.InetSocketAddress
import java.net.Proxy

import okhttp3.Address

/**
 * The socket address used to reach an [Address], together with the [Proxy] it goes through.
 */
class Route(
    @get:JvmName("address") val address: Address,
    @get:JvmName("proxy") val proxy: Proxy,
    @get:JvmName("socketAddress") val socketAddress: InetSocketAddress,
) {

    /** Returns true if the address has an [Address.sslSocketFactory] value and the proxy is an HTTP proxy. */
    fun requiresTunnel(): Boolean = address.sslSocketFactory != null && proxy.type() == Proxy.Type.HTTP

    /**
     * Two routes are equal only when address, proxy and socket address all match.
     */
    override fun equals(other: Any?) =
        other is Route &&
                other.address == address &&
                other.proxy == proxy &&
                other.socketAddress == socketAddress

    /**
     * Hashes the same three fields that equals compares, so equal routes always hash alike.
     */
    override fun hashCode() = 31 * (31 * (527 + address.hashCode()) + proxy.hashCode()) + socketAddress.hashCode()

    /**
     * Only the socket address is printed, so routes that differ by address or proxy can look
     * identical.
     */
    override fun toString(): String {
        return "Route{$socketAddress}"
    }
}
