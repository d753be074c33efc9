/*
 * Holds one connection route, made of a server address, an optional proxy and a resolved socket
 * address, and compares routes by all three.
 */
package app.sdk;

import kotlin.jvm.internal.Intrinsics;

import java.net.InetSocketAddress;
import java.net.Proxy;
import kotlin.jvm.internal.Intrinsics;

public final class ConnectionRoute {
    public final ServerAddress address;
    public final Proxy proxy;
    public final InetSocketAddress socketAddress;

    public ConnectionRoute(ServerAddress address, Proxy proxy, InetSocketAddress socketAddress) {
        Intrinsics.checkNotNullParameter(address, "address");
        Intrinsics.checkNotNullParameter(socketAddress, "socketAddress");
        this.address = address;
        this.proxy = proxy;
        this.socketAddress = socketAddress;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof ConnectionRoute)) {
            return false;
        }
        ConnectionRoute route = (ConnectionRoute) obj;
        // Two routes are equal only when all three fields match.
        return Intrinsics.areEqual(route.address, this.address) && Intrinsics.areEqual(route.proxy, this.proxy) && Intrinsics.areEqual(route.socketAddress, this.socketAddress);
    }

    @Override
    public final int hashCode() {
        // Expands to ((527 + address) * 31 + proxy) * 31 + socketAddress, so the fields mix in the
        // same order that equals checks them.
        return this.socketAddress.hashCode() + ((this.proxy.hashCode() + ((this.address.hashCode() + 527) * 31)) * 31);
    }

    @Override
    public final String toString() {
        // Only the socket address is printed, so routes that differ by address or proxy can print
        // the same text.
        return "Route{" + this.socketAddress + "}";
    }
}
