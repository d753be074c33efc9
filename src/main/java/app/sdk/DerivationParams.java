/*
 * Bundles two byte arrays and a count as a mutable Koin parameter holder.
 */
package app.sdk;

import org.koin.core.parameter.ParametersHolder;

public class DerivationParams implements ParametersHolder {
    public byte[] firstBytes;
    public byte[] secondBytes;
    public int count;
}
