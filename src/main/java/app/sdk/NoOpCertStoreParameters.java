/*
 * Certificate store parameters with no state; clone returns the same instance.
 */
package app.sdk;

import java.security.cert.CertStoreParameters;

public final class NoOpCertStoreParameters implements CertStoreParameters {
    @Override
    public final Object clone() {
        return this;
    }
}
