/*
 * Represents a primitive DER OCTET STRING whose content bytes are held by the superclass; it is
 * already in both DER and DL form, so both conversions return this same instance.
 */
package app.sdk;

import java.io.IOException;

public final class ByteStringPrimitive extends OctetStringHolder {
    public ByteStringPrimitive(byte[] octets) {
        super(octets);
    }

    @Override
    public final EncodablePrimitive toDerObject() {
        return this;
    }

    @Override
    public final EncodablePrimitive toDlObject() {
        return this;
    }

    @Override
    public final void encode(DerOutput output, boolean withTag) throws IOException {
        // Tag 4 is OCTET STRING.
        output.writeEncoded(4, withTag, this.octets);
    }

    @Override
    public final int encodedLength() {
        byte[] octets = this.octets;
        // Adds the size LengthEncoding reports for the content length, one byte for the tag (4
        // fits in one byte), and the content itself.
        return LengthEncoding.lengthOf(octets.length) + 1 + octets.length;
    }

    @Override
    public final boolean isConstructed() {
        // Primitive encoding: the content is written as raw bytes, not as nested elements.
        return false;
    }
}
