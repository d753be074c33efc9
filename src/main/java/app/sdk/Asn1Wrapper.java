/*
 * Encodable that pairs an identifier with a payload and turns them into a two-element composite:
 * the identifier, then the payload inside a tagged element with tag number 0.
 */
package app.sdk;

public final class Asn1Wrapper extends AbstractEncodable {
    public XmssParams identifier;
    public Encodable payload;

    public Asn1Wrapper(XmssParams identifier, ByteStringPrimitive payload) {
        this.identifier = identifier;
        this.payload = payload;
    }

    @Override
    public final Spec toPrimitive() {
        ListBuilder2 list = new ListBuilder2(2);
        list.add(this.identifier);
        list.add(new TaggedElement(true, 0, this.payload));
        return new CompositeSpec(list);
    }

    public Asn1Wrapper() {}
}
