/*
 * Has two roles, chosen by the constructor. Given an XmssParams, it wraps a digest from
 * DigestProvider and hashes a fixed-width prefix, a key and a message. Given an int, it holds a
 * zero-filled Float vector of that length for dot products. Calling a method of one role on an
 * instance built for the other throws ClassCastException.
 */
package app.sdk;

import kotlin.jvm.internal.Intrinsics;

public final class KeyedHash {

    // Holds a Checksum when hashing, or a Float[] when used as a vector
    public final Object digest;
    /**
     * The number of output bytes per hash, or the number of vector elements.
     */
    public final int outputLength;

    public KeyedHash(int n) {
        outputLength = n;
        // Each slot is filled with 0.0f because a new Float[] holds nulls, which would throw when
        // unboxed in dotProduct.
        Float[] arr = new Float[n];
        for (int i = 0; i < n; i++) {
            arr[i] = 0.0f;
        }
        digest = arr;
    }

    public KeyedHash(XmssParams digest, int outputLength) {
        if (digest == null) {
            throw new NullPointerException("digest == null");
        }
        this.digest = DigestProvider.forIdentifier(digest);
        this.outputLength = outputLength;
    }

    /**
     * A keyed function with domain prefix 3. The key must be exactly outputLength bytes and the
     * address exactly 32 bytes, or IllegalArgumentException is thrown.
     */
    public byte[] prf(byte[] key, byte[] offset) {
        if (key.length != outputLength) {
            throw new IllegalArgumentException("wrong key length");
        }
        if (offset.length != 32) {
            throw new IllegalArgumentException("wrong address length");
        }
        return hashBlock(key, 3, offset);
    }

    public byte[] hashBlock(byte[] key, int prefix, byte[] message) {
        int outputLength = this.outputLength;
        // The prefix number is encoded into outputLength bytes, so it has the same width as the
        // key.
        byte[] prefixBytes = ByteEncoding.toFixedBytes(outputLength, prefix);

        Checksum checksum = (Checksum) digest;
        checksum.update(prefixBytes, 0, prefixBytes.length);
        checksum.update(key, 0, key.length);
        checksum.update(message, 0, message.length);

        byte[] output = new byte[outputLength];
        // Extendable-output digests are read for exactly outputLength bytes. Other digests write
        // their fixed size through doFinal, which must fit in the output array.
        if (checksum instanceof ExtendableOutput) {
            ((ExtendableOutput) checksum).finishOutput(output, 0, outputLength);
        } else {
            checksum.doFinal(output, 0);
        }
        return output;
    }

    /**
     * Sums the products over this vector's outputLength entries. For example, [1,2]·[3,4] gives
     * 1·3+2·4 = 11. If a is shorter, the loop throws ArrayIndexOutOfBoundsException.
     */
    public float dotProduct(KeyedHash a) {
        Intrinsics.checkNotNullParameter(a, "a");
        float result = 0.0f;
        for (int i = 0; i < outputLength; i++) {
            result += ((Float[]) digest)[i] * ((Float[]) a.digest)[i];
        }
        return result;
    }
}
