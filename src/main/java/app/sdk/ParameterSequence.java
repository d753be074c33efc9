/*
 * Holds a version, key size, iteration count and algorithm identifier, encoded as a four-element
 * ASN.1 sequence in that order. It can be built from values, with the version fixed at 0, or read
 * by position from a sequence. toASN1Primitive writes the fields back in the same order.
 */
package app.sdk;

public final class ParameterSequence
extends AbstractEncodable {
    public final FooterItem version;
    public final int keySize;
    public final int iterations;
    public final HeaderItem algorithm;

    public ParameterSequence(int keySize, int iterations, HeaderItem headerItem) {
        this.version = new FooterItem(0L);
        this.keySize = keySize;
        this.iterations = iterations;
        this.algorithm = headerItem;
    }

    /**
     * Reads elements 0 to 3 by position, so the sequence needs at least four elements in this
     * order; key size and iterations are narrowed to int.
     */
    public ParameterSequence(RequestPayload requestPayload) {
        this.version = FooterItem.getInstance(requestPayload.getObjectAt(0));
        this.keySize = FooterItem.getInstance(requestPayload.getObjectAt(1)).intValue();
        this.iterations = FooterItem.getInstance(requestPayload.getObjectAt(2)).intValue();
        this.algorithm = HeaderItem.getInstance(requestPayload.getObjectAt(3));
    }

    /**
     * Returns an existing instance unchanged and null for null; otherwise it parses the object as
     * a sequence.
     */
    public static ParameterSequence getInstance(Asn1Object object) {
        if (object instanceof ParameterSequence) {
            return (ParameterSequence)object;
        }
        if (object != null) {
            return new ParameterSequence(RequestPayload.getInstance(object));
        }
        return null;
    }

    @Override
    public final Spec toASN1Primitive() {
        ListBuilder2 listBuilder2 = new ListBuilder2();
        listBuilder2.add(this.version);
        // Key size and iterations are wrapped as new integer items on each call, while version and
        // algorithm are added as stored.
        listBuilder2.add(new FooterItem(this.keySize));
        listBuilder2.add(new FooterItem(this.iterations));
        listBuilder2.add(this.algorithm);
        return new CompositeSpec(listBuilder2);
    }
}
