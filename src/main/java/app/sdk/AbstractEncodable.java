/*
 * Gives ASN.1-encodable types value equality and byte encodings, both built on the result of
 * toAsn1Value. equals and hashCode compare that ASN.1 value, so objects of different classes are
 * equal when their values match. Encoding goes through Asn1Writer into a fresh byte buffer, either
 * plain or through a writer created for a given pemType.
 */
package app.sdk;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public abstract class AbstractEncodable implements DerEncodable, ByteEncodable {
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        // Any DerEncodable qualifies, not only subclasses of this class, so equality depends on
        // the ASN.1 value alone.
        if (other instanceof DerEncodable) {
            DerEncodable that = (DerEncodable) other;

            if (toAsn1Value().equalsValue(that.toAsn1Value())) {
                return true;
            }
        }

        return false;
    }

    @Override
    public byte[] getEncoded() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        writeTo(out);

        return out.toByteArray();
    }

    public String getName() {
        return toString();
    }

    @Override
    public int hashCode() {
        return toAsn1Value().hashCode();
    }

    public void writeTo(ByteArrayOutputStream output) throws IOException {
        new Asn1Writer(output).writeObject(this);
    }

    public void writeTo(ByteArrayOutputStream output, String pemType) throws IOException {
        Asn1Writer.create(output, pemType).writeObject(this);
    }

    public final byte[] encodeWithName(String name) throws IOException {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        writeTo(byteArrayOutputStream, name);
        return byteArrayOutputStream.toByteArray();
    }

    @Override
    public abstract Asn1Value toAsn1Value();
}
