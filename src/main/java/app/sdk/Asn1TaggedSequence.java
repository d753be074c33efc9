/*
 * Base for a constructed tagged ASN.1 sequence made of an optional identifier, optional
 * parameters, an optional payload, a required value and an encoding selector from 0 to 2. Equality
 * and hashing combine all parts and treat a null optional part as absent. The DER and DL
 * conversions rebuild the same parts into the matching concrete subclass.
 */
package app.sdk;

import java.io.IOException;

public abstract class Asn1TaggedSequence extends Spec {
    public int encoding;
    public XmssParams identifier;
    public FooterItem parameters;
    public Spec payload;
    public Spec value;

    public Asn1TaggedSequence(XmssParams identifier, FooterItem parameters, Spec payload, int encoding, Spec value) {
        this.identifier = identifier;
        this.parameters = parameters;
        this.payload = payload;
        // Only encodings 0, 1 and 2 are accepted; for example 3 fails here with "invalid encoding
        // value: 3" before encoding and value are set.
        if (encoding < 0 || encoding > 2) {
            throw new IllegalArgumentException(StringFormatter.concat("invalid encoding value: ", encoding));
        }
        this.encoding = encoding;
        // Calling getClass on a null value throws NullPointerException, so value is required while
        // the other three parts may be null.
        value.getClass();
        this.value = value;
    }

    public static Spec objectAt(int index, ListBuilder2 list) {
        // The list must hold more than index elements; with count 2, index 1 returns the second
        // element's primitive form and index 2 throws.
        if (list.count > index) {
            return list.get(index).toPrimitive();
        }
        throw new IllegalArgumentException("too few objects in input vector");
    }

    @Override
    public Spec toDERObject() {
        return new DerTaggedSequence(this.identifier, this.parameters, this.payload, this.encoding, this.value);
    }

    @Override
    public Spec toDLObject() {
        return new DlTaggedSequence(this.identifier, this.parameters, this.payload, this.encoding, this.value);
    }

    @Override
    public final int hashCode() {
        // The hashes are combined with XOR, and a null identifier, parameters or payload
        // contributes 0, so only value must be present.
        int i;
        XmssParams identifier = this.identifier;
        int i2 = 0;
        if (identifier != null) {
            i = identifier.id.hashCode();
        } else {
            i = 0;
        }
        FooterItem parameters = this.parameters;
        if (parameters != null) {
            i ^= ByteUtils.hashBytes(parameters.bytes);
        }
        Spec payload = this.payload;
        if (payload != null) {
            i2 = payload.hashCode();
        }
        return (i2 ^ i) ^ this.value.hashCode();
    }

    @Override
    public final boolean asn1Equals(Spec obj) {
        if (!(obj instanceof Asn1TaggedSequence)) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        Asn1TaggedSequence other = (Asn1TaggedSequence) obj;
        // A part is compared only when it is non-null on this side; when it is null here, whatever
        // the other object holds for that part is not checked.
        XmssParams identifier = this.identifier;
        if (identifier != null) {
            Spec identifier2 = other.identifier;
            if (identifier2 == null || !identifier2.isEqualTo(identifier)) {
                return false;
            }
        }
        FooterItem parameters = this.parameters;
        if (parameters != null) {
            Spec parameters2 = other.parameters;
            if (parameters2 == null || !parameters2.isEqualTo(parameters)) {
                return false;
            }
        }
        Spec payload = this.payload;
        if (payload != null) {
            Spec payload2 = other.payload;
            if (payload2 == null || !payload2.isEqualTo(payload)) {
                return false;
            }
        }
        return this.value.isEqualTo(other.value);
    }

    @Override
    public int encodedLength() throws IOException {
        // The length comes from building the full encoding, so this costs as much as encoding the
        // object.
        return getEncoded().length;
    }

    @Override
    public final boolean isConstructed() {
        return true;
    }

    public Asn1TaggedSequence() {}
}
