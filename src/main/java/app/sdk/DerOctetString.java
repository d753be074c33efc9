/*
 * ASN.1 octet string value backed by a byte array. Equality compares array contents, encoding
 * passes the octets to the DerEncoder, and both string forms come from OctetStringFormat.
 */
package app.sdk;

import java.io.IOException;
import java.util.Arrays;

public final class DerOctetString extends Spec implements OctetStringMarker {
    public byte[] octets;

    @Override
    public final boolean asn1Equals(Spec o) {
        // Any other Spec type, and null, is never equal.
        if (!(o instanceof DerOctetString)) {
            return false;
        }
        byte[] other = ((DerOctetString) o).octets;
        return Arrays.equals(this.octets, other);
    }

    @Override
    public final int encodedLength() {
        int length = this.octets.length;
        // The size is one identifier byte, plus the size of the length field, plus the content;
        // for 5 octets that is 6 plus lengthOfLength(5).
        return DerLength.lengthOfLength(length) + 1 + this.octets.length;
    }

    @Override
    public final void encode(DerEncoder encoder, boolean noIdentifier) throws IOException {
        encoder.writeEncoded(20, noIdentifier, this.octets);
    }

    @Override
    public final boolean isConstructed() {
        return false;
    }

    @Override
    public final int hashCode() {
        byte[] bArr = this.octets;
        return ByteUtils.hash(bArr);
    }

    @Override
    public final String getString() {
        return OctetStringFormat.format(this.octets);
    }

    @Override
    public final String toString() {
        byte[] it = this.octets;
        return OctetStringFormat.format(it);
    }
}
