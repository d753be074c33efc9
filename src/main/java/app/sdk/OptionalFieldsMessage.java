/*
 * Builds a message spec holding up to two optional certificate structures, each wrapped with its
 * own context tag.
 */
package app.sdk;

public final class OptionalFieldsMessage extends AbstractRequestSource {
    public CertificateStructure first;
    public CertificateStructure second;

    @Override
    public final Spec buildMessage() {
        // Tag 0 always comes before tag 1; when both fields are null, the composite is empty.
        ListBuilder2 fields = new ListBuilder2(2);
        CertificateStructure certificateStructure = this.first;
        if (certificateStructure != null) {
            fields.add(new ContextTaggedObject(true, 0, certificateStructure));
        }
        CertificateStructure certificateStructure2 = this.second;
        if (certificateStructure2 != null) {
            fields.add(new ContextTaggedObject(true, 1, certificateStructure2));
        }
        return new CompositeSpec(fields);
    }
}
