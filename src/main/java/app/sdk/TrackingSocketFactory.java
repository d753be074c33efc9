/*
 * Wraps the platform default SSLSocketFactory so that every socket it creates passes through
 * trackSocket before it is returned. trackSocket applies the registry's receive buffer size when
 * it is positive and adds the socket to the registry's openSockets collection, so the registry
 * sees every socket this factory hands out. Cipher suite queries go straight to the delegate.
 */
package app.sdk;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.SocketException;

import javax.net.ssl.SSLSocketFactory;

public final class TrackingSocketFactory extends SSLSocketFactory {
    public final SocketRegistry client;
    public final SSLSocketFactory delegate;

    public TrackingSocketFactory(SocketRegistry registry) {
        super();
        // The delegate is always the platform default factory; the registry affects only buffer
        // size and tracking.
        this.delegate = (SSLSocketFactory) SSLSocketFactory.getDefault();
        this.client = registry;
    }

    public final void trackSocket(Socket socket) throws SocketException {
        SocketRegistry registry = this.client;
        // Zero or negative sizes leave the socket's default buffer unchanged.
        if (registry.receiveBufferSize > 0) {
            socket.setReceiveBufferSize(registry.receiveBufferSize);
        }
        // Added after the buffer is set; if setReceiveBufferSize throws, the socket is neither
        // recorded nor returned.
        registry.openSockets.add(socket);
    }

    @Override // javax.net.SocketFactory
    public final Socket createSocket(String host, int port) throws IOException {
        Socket createSocket = this.delegate.createSocket(host, port);
        // Tracking happens before return, so the caller only gets sockets that are already
        // registered.
        trackSocket(createSocket);
        return createSocket;
    }

    @Override // javax.net.ssl.SSLSocketFactory
    public final String[] getDefaultCipherSuites() {
        // Suite lists come from the default factory unchanged.
        return this.delegate.getDefaultCipherSuites();
    }

    @Override // javax.net.ssl.SSLSocketFactory
    public final String[] getSupportedCipherSuites() {
        return this.delegate.getSupportedCipherSuites();
    }

    @Override // javax.net.SocketFactory
    public final Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        Socket createSocket = this.delegate.createSocket(host, port, localHost, localPort);
        trackSocket(createSocket);
        return createSocket;
    }

    @Override // javax.net.SocketFactory
    public final Socket createSocket(InetAddress host, int port) throws IOException {
        Socket createSocket = this.delegate.createSocket(host, port);
        trackSocket(createSocket);
        return createSocket;
    }

    @Override // javax.net.SocketFactory
    public final Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        Socket createSocket = this.delegate.createSocket(address, port, localAddress, localPort);
        trackSocket(createSocket);
        return createSocket;
    }

    @Override // javax.net.ssl.SSLSocketFactory
    public final Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
        // Layers TLS over an existing socket; the returned layered socket, not the given one, is
        // the one that gets tracked.
        Socket createSocket = this.delegate.createSocket(socket, host, port, autoClose);
        trackSocket(createSocket);
        return createSocket;
    }
}
