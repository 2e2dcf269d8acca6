/*
 * Looks through the device's network interfaces for an address that is not loopback and returns
 * the first one of the requested IP family, or null.
 */
package app.ui

import java.net.NetworkInterface
import java.util.Collections
import java.util.Locale

object IpAddressHelper {

    /**
     * An address counts as IPv4 when it has no colon. IPv6 results drop any zone suffix and are
     * uppercased, so fe80::1%wlan0 becomes FE80::1. Any exception during enumeration is swallowed
     * and yields null, as does finding no match.
     */
    fun findLocalIpAddress(useIPv4: Boolean = true): String? {
        try {
            val interfaces: List<NetworkInterface> =
                Collections.list(NetworkInterface.getNetworkInterfaces())

            for (intf in interfaces) {

                val addrs = Collections.list(intf.getInetAddresses())
                for (addr in addrs) {
                    if (!addr.isLoopbackAddress) {
                        val sAddr = addr.hostAddress
                        if (sAddr != null) {
                            val isIPv4 = sAddr.indexOf(':') < 0

                            if (useIPv4) {
                                if (isIPv4) {
                                    return sAddr
                                }
                            } else {
                                if (!isIPv4) {
                                    val delim = sAddr.indexOf('%') // drop ip6 zone suffix
                                    return if (delim < 0) sAddr.uppercase(Locale.ROOT) else sAddr.substring(
                                        0,
                                        delim
                                    ).uppercase(Locale.ROOT)
                                }
                            }
                        }
                    }
                }
            }
        } catch (ignored: Exception) {
        }

        return null
    }
}
