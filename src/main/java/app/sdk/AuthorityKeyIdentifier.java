/*
 * Holds the three optional tagged parts of an authority key identifier and converts them to and
 * from an ASN.1 sequence. getInstance walks a sequence and sends each tagged element to a field by
 * its tag number. toASN1Primitive writes back only the non-null fields, under the same tags 0, 1
 * and 2, so decoding and then encoding keeps the same set of present parts. Each tagged value is
 * built or read with false as its tagging flag.
 */
package app.sdk;

import java.util.Enumeration;

public final class AuthorityKeyIdentifier
extends AbstractEncodable {
    public BodyItem keyIdentifier;
    public GeneralNames authorityCertIssuer;
    public FooterItem authorityCertSerialNumber;

    /**
     * Returns an existing instance unchanged and null for null; otherwise it parses the object as
     * a sequence. All fields start null, so any tag missing from the sequence leaves its field
     * null. Tags may come in any order, and a repeated tag overwrites the earlier value.
     */
    public static AuthorityKeyIdentifier getInstance(Object object) {
        if (object instanceof AuthorityKeyIdentifier) {
            return (AuthorityKeyIdentifier)object;
        }
        if (object != null) {
            RequestPayload sequence = RequestPayload.getInstance(object);
            AuthorityKeyIdentifier identifier = new AuthorityKeyIdentifier();
            identifier.keyIdentifier = null;
            identifier.authorityCertIssuer = null;
            identifier.authorityCertSerialNumber = null;
            Enumeration enumeration = sequence.getObjects();
            while (enumeration.hasMoreElements()) {
                TaggedObject tagged = TaggedObject.getInstance(enumeration.nextElement());
                switch (tagged.tagNo) {
                    case 0:
                        identifier.keyIdentifier = BodyItem.getInstance(tagged, false);
                        break;
                    case 1:
                        identifier.authorityCertIssuer = new GeneralNames(RequestPayload.getInstance(tagged, false));
                        break;
                    case 2:
                        identifier.authorityCertSerialNumber = FooterItem.getInstance(tagged, false);
                        break;
                    // Any tag number other than 0, 1 or 2 stops the whole parse instead of being
                    // skipped.
                    default:
                        throw new IllegalArgumentException("illegal tag");
                }
            }
            return identifier;
        }
        return null;
    }

    @Override
    public final Spec toASN1Primitive() {
        ListBuilder2 listBuilder2 = new ListBuilder2(3);
        if (this.keyIdentifier != null) {
            listBuilder2.add(new TaggedValue(false, 0, this.keyIdentifier));
        }
        if (this.authorityCertIssuer != null) {
            listBuilder2.add(new TaggedValue(false, 1, this.authorityCertIssuer));
        }
        if (this.authorityCertSerialNumber != null) {
            listBuilder2.add(new TaggedValue(false, 2, this.authorityCertSerialNumber));
        }
        return new CompositeSpec(listBuilder2);
    }

    @Override
    public final String toString() {
        BodyItem bodyItem = this.keyIdentifier;
        String keyId;
        if (bodyItem != null) {
            byte[] value = bodyItem.value;
            HexCodec codec = HexEncoder.codec;
            keyId = HexEncoder.toHexString(value, 0, value.length);
        } else {
            keyId = "null";
        }
        return StringHelper.concat("AuthorityKeyIdentifier: KeyID(", keyId, ")");
    }
}
