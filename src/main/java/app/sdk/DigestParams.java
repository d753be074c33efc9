/*
 * Encodable pair of byte keys whose primitive form is a three-item composite.
 */
package app.sdk;

public final class DigestParams extends AbstractEncodable {
    public final byte[] firstKey;
    public final byte[] secondKey;

    public DigestParams(byte[] firstBytes, byte[] secondBytes) {
        this.firstKey = ByteUtils.clone(firstBytes);
        this.secondKey = ByteUtils.clone(secondBytes);
    }

    @Override
    public final Spec toPrimitive() {
        // The item order is fixed: a footer item holding 0, then the first key, then the second
        // key, each key as a byte string.
        ListBuilder2 listBuilder2 = new ListBuilder2();
        listBuilder2.add(new FooterItem(0L));
        listBuilder2.add(new ByteStringPrimitive(this.firstKey));
        listBuilder2.add(new ByteStringPrimitive(this.secondKey));
        return new CompositeSpec(listBuilder2);
    }
}
