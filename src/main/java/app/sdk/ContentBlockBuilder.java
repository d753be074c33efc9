/*
 * Assembles an encodable composite from an algorithm config, an optional pair of source values and
 * an optional payload.
 */
package app.sdk;

public final class ContentBlockBuilder extends AbstractEncodable implements AlgorithmIdentifiers {

    public ValuePair source;
    public byte[] payload;
    public XmssParams config;

    @Override
    public final Spec build() {
        // The size hint of 3 fits the largest result: two source elements plus the payload.
        ListBuilder2 elements = new ListBuilder2(3);

        // Both recognised identifiers encode first and then second. Any other identifier adds no
        // source elements.
        if (this.config.matches(PRIMARY_ID)) {
            elements.add(new EncodedValue(this.source.first).build());
            elements.add(new EncodedValue(this.source.second).build());
        } else if (this.config.matches(ALTERNATE_ID)) {
            elements.add(new EncodedValue(this.source.first).build());
            elements.add(new EncodedValue(this.source.second).build());
        }

        byte[] bytes = this.payload;
        // The payload is optional and, when present, always goes last as tagged element 0.
        if (bytes != null) {
            elements.add(new TaggedBytes(0, bytes));
        }

        return new CompositeSpec(elements);
    }
}
