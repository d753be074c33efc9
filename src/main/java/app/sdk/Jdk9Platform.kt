/*
 * Sets and reads the TLS application protocol list (ALPN) through the SSLSocket parameters
 * available from JDK 9. Whether the JVM supports ALPN is decided once, when the companion object
 * is initialised.
 */
package app.sdk

import javax.net.ssl.SSLSocket

/**
 * OpenJDK 9 and newer.
 */
class Jdk9Platform : Platform() {
    override fun configureTlsProtocols(
        socket: SSLSocket,
        hostname: String?,
        protocols: List<@JvmSuppressWildcards Protocol>,
    ) {
        // getSSLParameters returns a copy, so the changed object has to be set back on the socket
        // at the end.
        val sslParameters = socket.sslParameters
        // HTTP_1_0 is never offered. For [HTTP_1_0, HTTP_2], only HTTP_2's protocolName is sent.
        sslParameters.applicationProtocols =
            protocols
                .filter { protocol -> protocol != Protocol.HTTP_1_0 }
                .map { it.protocolName }
                .toTypedArray()
        socket.sslParameters = sslParameters
    }

    override fun selectedProtocol(socket: SSLSocket): String? {
        return try {
            // Sockets that do not implement this method throw UnsupportedOperationException, which
            // is reported as null.
            val protocol = socket.applicationProtocol
            // An empty protocol is treated as none.
            if (protocol != null && protocol != "") protocol else null
        } catch (e: UnsupportedOperationException) {
            null
        }
    }

    companion object {
        /** True if this JVM supports ALPN. */
        val supportsAlpn: Boolean

        init {
            // "11" parses to 11, which gives true. "1.8" is not an integer, so the value becomes
            // null and the method probe decides.
            val javaVersion = System.getProperty("java.specification.version")?.toIntOrNull()
            supportsAlpn =
                if (javaVersion != null) {
                    javaVersion >= 9
                } else {
                    // Without a version, probe for the method directly.
                    try {
                        SSLSocket::class.java.getMethod("getApplicationProtocol")
                        true
                    } catch (e: NoSuchMethodException) {
                        false
                    }
                }
        }
    }
}
