/*
 * Error that carries a message; the one-argument constructor also rejects a null message.
 */
package app.sdk;

import kotlin.jvm.internal.Intrinsics;

public final class ProtocolError extends Error {
    public ProtocolError(String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        super(message);
    }

    public ProtocolError(String message, int flags) {
        super(message);
    }
}
