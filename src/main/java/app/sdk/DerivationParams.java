package app.sdk;

/**
 * Fields stay null or zero until they are assigned.
 */
public class DerivationParams implements ParamsHolder {
    public byte[] firstBytes;
    public byte[] secondBytes;
    public int count;
}
