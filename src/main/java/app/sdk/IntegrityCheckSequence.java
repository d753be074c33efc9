/*
 * Wraps an integrity check of one of two kinds and encodes it back to an ASN.1 object, adding a
 * tag only for the second kind.
 */
package app.sdk;

public final class IntegrityCheckSequence extends AbstractEncodable implements Marker9 {
    public final int integrityType;
    public final AbstractEncodable integrityCheck;

    public IntegrityCheckSequence(CheckObject checkObject) {
        // RequestPayload or SequenceCheck gives type 0 and a SequenceCheck; TaggedCheck gives type
        // 1 and a TaggedSequence built from its inner encodable. Null, or any other type, throws
        // IllegalArgumentException.
        if (checkObject instanceof RequestPayload || (checkObject instanceof SequenceCheck)) {
            this.integrityType = 0;
            this.integrityCheck = checkObject instanceof SequenceCheck ? (SequenceCheck) checkObject : checkObject != null ? new SequenceCheck(RequestPayload.fromObject(checkObject)) : null;
        } else if (!(checkObject instanceof TaggedCheck)) {
            throw new IllegalArgumentException("Unknown check object in integrity check.");
        } else {
            this.integrityType = 1;
            Spec aSN1Primitive = ((TaggedCheck) checkObject).encodable.toAsn1Object();
            this.integrityCheck = (Object) aSN1Primitive instanceof TaggedSequence ? (TaggedSequence) (Object) aSN1Primitive : aSN1Primitive != null ? new TaggedSequence(RequestPayload.fromObject(aSN1Primitive)) : null;
        }
    }

    @Override
    public final Spec toAsn1Object() {
        if (this.integrityCheck instanceof TaggedSequence) {
            // A TaggedSequence is wrapped in ContextTagged with tag number 0, while other checks
            // encode as themselves.
            return new ContextTagged(true, 0, this.integrityCheck);
        }
        return this.integrityCheck.toAsn1Object();
    }
}
