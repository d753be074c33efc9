/*
 * Pairs a key holder with the data bytes as returned by ByteUtils.copy; offset is always zero and
 * compressed always false.
 */
package app.sdk;

public final class EncryptedBlob implements CryptoParameters {

    public final KeyHolder key;

    public final int offset;

    public final byte[] data;
    public final boolean compressed;

    public EncryptedBlob(KeyHolder key, byte[] data) {
        this.key = key;
        this.offset = 0;
        this.data = ByteUtils.copy(data);
        this.compressed = false;
    }

}
