/*
 * Reads and sets the application protocols of an SSLSocket on API 29 and later. isSupported gates
 * its use, configureProtocols writes the protocol names into the socket's SSL parameters, and
 * getApplicationProtocol reads back the chosen protocol.
 */
package app.sdk

import android.annotation.SuppressLint
import android.net.ssl.SSLSockets
import android.os.Build
import java.io.IOException
import javax.net.ssl.SSLSocket

/** A [SocketAdapter] that delegates calls via [SSLSockets]. */
@SuppressLint("NewApi")
class SslSocketProtocolSupport : SocketAdapter {
    override fun isSupported(): Boolean =
        AndroidPlatform.isSupportedPlatform && Build.VERSION.SDK_INT >= 29

    override fun isSupportedSocket(sslSocket: SSLSocket): Boolean =
        SSLSockets.isSupportedSocket(sslSocket)

    @SuppressLint("NewApi")
    override fun getApplicationProtocol(sslSocket: SSLSocket): String? {
        val protocol = sslSocket.applicationProtocol
        // A null or empty protocol both mean that none was chosen, and both are returned as null.
        return when (protocol) {
            null -> null
            "" -> null
            else -> protocol
        }
    }

    @SuppressLint("NewApi")
    override fun configureProtocols(sslSocket: SSLSocket, hostname: String?, protocols: List<Protocol>) {
        // An IllegalArgumentException from checkSocket or from the parameter setters is rethrown
        // as an IOException, so callers only handle an I/O failure.
        try {
            checkSocket(sslSocket)
            val sslParameters = sslSocket.sslParameters
            sslParameters.applicationProtocols = AndroidPlatform.toProtocolNames(protocols).toTypedArray()
            sslSocket.sslParameters = sslParameters
        } catch (e: IllegalArgumentException) {
            throw IOException("Android internal error", e)
        }
    }
}
