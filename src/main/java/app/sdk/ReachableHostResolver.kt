package app.sdk

import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Socket

/**
 * Resolves a host name and keeps only the addresses that accept a TCP connection on port 80
 * within the probe timeout. Returns null when the lookup yields no array.
 */
internal object ReachableHostResolver {
    private const val HTTP_PROBE_PORT = 80
    private const val HTTP_PROBE_TIMEOUT_MS = 5_000

    /**
     * Addresses are probed one after another, so n silent addresses can take up to n × 5 s. A
     * failed lookup throws rather than returning null.
     */
    val reachableProbe: ((String) -> Array<InetAddress>?) = { url: String ->
        InetAddress.getAllByName(url)
            ?.toArrayList()
            ?.mapNotNull { address ->
                NtpClock.cachedTimeData
                // A refused or timed-out connection drops only that address.
                val probePassed =
                    try {
                        Socket().use {
                            it.connect(
                                InetSocketAddress(address, HTTP_PROBE_PORT),
                                HTTP_PROBE_TIMEOUT_MS,
                            )
                        }
                        true
                    } catch (e: IOException) {
                        false
                    }
                address.takeIf { probePassed }
            }
            ?.toTypedArray()
    }
}
