/*
 * Combines a set of B primitives into one P, and reports both classes at runtime.
 */
package app.sdk;

import java.security.GeneralSecurityException;

public interface PrimitiveWrapper<B, P> {
    P wrap(PrimitiveSet<B> primitives) throws GeneralSecurityException;

    Class<B> getInputClass();

    Class<P> getPrimitiveClass();
}
