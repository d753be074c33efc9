/*
 * Encodes a field element's value as a fixed-length byte string.
 */
package app.sdk;

public final class RandomBytesSource extends AbstractEncodable {
    public final FieldElement keySpec;

    public RandomBytesSource(FieldElement keySpec) {
        this.keySpec = keySpec;
    }

    @Override
    public final Spec toPrimitive() {
        FieldElement keySpec = this.keySpec;
        // bit length rounded up to whole bytes
        byte[] bytes = ByteArrays.toFixedLength((keySpec.getBitLength() + 7) / 8, keySpec.getValue());
        return new ByteStringPrimitive(bytes);
    }
}
