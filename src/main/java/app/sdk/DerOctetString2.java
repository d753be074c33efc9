/*
 * Wraps a byte array as a primitive DER-encodable value. Rendering and toString both go through
 * ByteStrings, matching compares array contents, and the encoded length counts a tag byte, the
 * length field and the content.
 */
package app.sdk;

import java.io.IOException;
import java.util.Arrays;

public final class DerOctetString2 extends Spec implements Encodable {
    /**
     * Stored as passed, with no copy, so later changes to the caller's array show up in the
     * encoding and in comparisons.
     */
    public final byte[] bytes;

    @Override
    public final String toString() {
        byte[] bArr = this.bytes;
        return ByteStrings.fromBytes(bArr);
    }

    public DerOctetString2(byte[] bArr) {
        this.bytes = bArr;
    }

    @Override
    public final int hashCode() {
        return ByteUtils.arrayHash(this.bytes);
    }

    @Override
    public final boolean isConstructed() {
        return false;
    }

    @Override
    public final String render() {
        byte[] bArr = this.bytes;
        return ByteStrings.fromBytes(bArr);
    }

    @Override
    public final boolean matches(Spec seqSpec) {
        if (!(seqSpec instanceof DerOctetString2)) {
            return false;
        }
        return Arrays.equals(this.bytes, ((DerOctetString2) seqSpec).bytes);
    }

    @Override
    public final void encode(DerOutput derOutputStream, boolean z) throws IOException {
        // The flag is passed through unchanged, and the contents are written after tag 26.
        derOutputStream.writeEncoded(26, z, this.bytes);
    }

    @Override
    public final int encodedLength() {
        int length = this.bytes.length;
        // One byte for the tag, plus the size of the encoded length field, plus the content bytes
        // themselves.
        return LengthEncoding.lengthOf(length) + 1 + length;
    }
}
