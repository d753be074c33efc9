/*
 * Wraps a RemoteCallbackBridge into a WrappedPrimitive and reports KeyPrimitive as both the input
 * and output primitive class.
 */
package app.sdk;

import java.security.GeneralSecurityException;
import java.util.logging.Logger;

public final class PrimitiveSetWrapper implements KeyPrimitiveWrapper {
    static {
        Logger.getLogger(PrimitiveSetWrapper.class.getName());
    }

    @Override
    public final Object wrap(RemoteCallbackBridge remoteCallbackBridge) throws GeneralSecurityException {
        // Each call returns a new WrappedPrimitive around the given bridge.
        return new WrappedPrimitive(remoteCallbackBridge);
    }

    @Override
    public final Class<KeyPrimitive> primitiveClass() {
        return KeyPrimitive.class;
    }

    @Override
    public final Class<KeyPrimitive> inputPrimitiveClass() {
        // Input and output classes are the same, so wrapping does not change the primitive type.
        return KeyPrimitive.class;
    }
}
