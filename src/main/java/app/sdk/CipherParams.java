/*
 * Holds cipher parameters (two version numbers and five byte arrays) and converts them to and from
 * a seven-element sequence spec. fromSpec and toSpec use the same element order, so a value
 * written by toSpec reads back field for field.
 */
package app.sdk;

public final class CipherParams extends AbstractEncodable {
    public int majorVersion;
    public int minorVersion;
    public byte[] salt;
    public byte[] iv = null;
    public byte[] key = null;
    public byte[] nonce = null;
    public byte[] tag = null;

    public static CipherParams fromSpec(Spec spec) {
        // An object that already is a CipherParams is returned as it is, with no copy.
        if ((Object) spec instanceof CipherParams) {
            return (CipherParams) (Object) spec;
        }
        if (spec != null) {
            SequenceSpec sequence = SequenceSpec.from(spec);
            CipherParams params = new CipherParams();
            // Positions are fixed: the versions are at 0 and 1, followed by salt, iv, nonce, tag
            // and key; an element of another type fails the cast with a ClassCastException.
            params.majorVersion = ((FooterItem) sequence.get(0)).intValue();
            params.minorVersion = ((FooterItem) sequence.get(1)).intValue();
            params.salt = ((OctetData) sequence.get(2)).bytes;
            params.iv = ((OctetData) sequence.get(3)).bytes;
            params.nonce = ((OctetData) sequence.get(4)).bytes;
            params.tag = ((OctetData) sequence.get(5)).bytes;
            params.key = ((OctetData) sequence.get(6)).bytes;
            return params;
        }
        // A null spec yields null.
        return null;
    }

    @Override
    public final Spec toSpec() {
        ListBuilder2 listBuilder2 = new ListBuilder2();
        listBuilder2.add(new FooterItem(this.majorVersion));
        listBuilder2.add(new FooterItem(this.minorVersion));
        listBuilder2.add(new ByteStringPrimitive(this.salt));
        listBuilder2.add(new ByteStringPrimitive(this.iv));
        listBuilder2.add(new ByteStringPrimitive(this.nonce));
        listBuilder2.add(new ByteStringPrimitive(this.tag));
        // key is written last, matching position 6 in fromSpec even though it is declared before
        // nonce and tag.
        listBuilder2.add(new ByteStringPrimitive(this.key));
        return new CompositeSpec(listBuilder2);
    }
}
