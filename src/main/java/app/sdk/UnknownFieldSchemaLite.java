/*
 * Implements FieldSchema for UnknownFieldSet, the store of unrecognised fields held in
 * BuilderConfig.unknownFields. The write methods append each value under a protobuf key,
 * (fieldNumber << 3) | wireType. Mutation goes through getMutableFields, which swaps the shared
 * DEFAULT_INSTANCE for a fresh set first. makeImmutable and markFieldsImmutable clear the mutable
 * flag once building ends, and the size methods serve serialization.
 */
package app.sdk;

import java.io.IOException;
import java.util.Arrays;

public final class UnknownFieldSchemaLite extends FieldSchema {
    @Override // app.sdk.FieldSchema
    public final void initialize() {
    }

    /**
     * Wire type 0, varint: field 3 with value 7 is stored under key 24.
     */
    @Override // app.sdk.FieldSchema
    public final void writeInt64(Object obj, int i, long j) {
        ((UnknownFieldSet) obj).storeField(i << 3, Long.valueOf(j));
    }

    /**
     * Wire type 5, fixed 32-bit; this overload takes the field number first and the set last.
     */
    @Override // app.sdk.FieldSchema
    public final void writeFixed32(int i, int i2, Object obj) {
        ((UnknownFieldSet) obj).storeField((i << 3) | 5, Integer.valueOf(i2));
    }

    /**
     * Wire type 1, fixed 64-bit.
     */
    @Override // app.sdk.FieldSchema
    public final void writeFixed64(Object obj, int i, long j) {
        ((UnknownFieldSet) obj).storeField((i << 3) | 1, Long.valueOf(j));
    }

    /**
     * Wire type 2, length-delimited bytes.
     */
    @Override // app.sdk.FieldSchema
    public final void writeBytes(Object obj, int i, ByteString byteString) {
        ((UnknownFieldSet) obj).storeField((i << 3) | 2, byteString);
    }

    /**
     * Wire type 3, the start-group key, with obj2 stored as the group's contents.
     */
    @Override // app.sdk.FieldSchema
    public final void writeGroup(int i, Object obj, Object obj2) {
        ((UnknownFieldSet) obj).storeField((i << 3) | 3, obj2);
    }

    @Override // app.sdk.FieldSchema
    public final UnknownFieldSet newUnknownFieldSet() {
        return UnknownFieldSet.newInstance();
    }

    /**
     * Marks the set immutable in place and returns the same instance.
     */
    @Override // app.sdk.FieldSchema
    public final Object makeImmutable(Object obj) {
        UnknownFieldSet unknownFieldSet = (UnknownFieldSet) obj;
        unknownFieldSet.mutable = false;
        return unknownFieldSet;
    }

    @Override // app.sdk.FieldSchema
    public final void setFields(Object obj, Object obj2) {
        ((BuilderConfig) obj).unknownFields = (UnknownFieldSet) obj2;
    }

    @Override // app.sdk.FieldSchema
    public final UnknownFieldSet getFields(Object obj) {
        return ((BuilderConfig) obj).unknownFields;
    }

    /**
     * Never hands back the shared DEFAULT_INSTANCE: if the builder still points at it, a new set
     * is installed and returned, so writes cannot reach every other message that uses the default.
     */
    @Override // app.sdk.FieldSchema
    public final UnknownFieldSet getMutableFields(Object obj) {
        BuilderConfig builderConfig = (BuilderConfig) obj;
        UnknownFieldSet unknownFieldSet = builderConfig.unknownFields;
        UnknownFieldSet unknownFieldSet2 = UnknownFieldSet.DEFAULT_INSTANCE;
        if (unknownFieldSet == unknownFieldSet2) {
            unknownFieldSet = UnknownFieldSet.newInstance();
            builderConfig.unknownFields = unknownFieldSet;
        }
        return unknownFieldSet;
    }

    @Override // app.sdk.FieldSchema
    public final void setFieldsValue(Object obj, Object obj2) {
        ((BuilderConfig) obj).unknownFields = (UnknownFieldSet) obj2;
    }

    @Override // app.sdk.FieldSchema
    public final void markFieldsImmutable(Object obj) {
        ((BuilderConfig) obj).unknownFields.mutable = false;
    }

    /**
     * Returns obj unchanged when obj2 equals the empty default. Otherwise it builds a new mutable
     * set with obj's entries first and obj2's after; counts of 2 and 3 give 5 tags in that order.
     * Neither input is modified.
     */
    @Override // app.sdk.FieldSchema
    public final Object mergeFrom(Object obj, Object obj2) {
        UnknownFieldSet unknownFieldSet = UnknownFieldSet.DEFAULT_INSTANCE;
        UnknownFieldSet unknownFieldSet2 = (UnknownFieldSet) obj2;
        if (unknownFieldSet2.equals(unknownFieldSet)) {
            return obj;
        }
        UnknownFieldSet unknownFieldSet3 = (UnknownFieldSet) obj;
        int i = unknownFieldSet3.count;
        int i2 = unknownFieldSet2.count;
        int i3 = i + i2;
        int[] copyOf = Arrays.copyOf(unknownFieldSet3.tags, i3);
        System.arraycopy(unknownFieldSet2.tags, 0, copyOf, unknownFieldSet3.count, unknownFieldSet2.count);
        Object[] copyOf2 = Arrays.copyOf(unknownFieldSet3.objects, i3);
        System.arraycopy(unknownFieldSet2.objects, 0, copyOf2, unknownFieldSet3.count, unknownFieldSet2.count);
        return new UnknownFieldSet(i3, copyOf, copyOf2, true);
    }

    /**
     * Caches the total in memoizedSize, using -1 to mean not yet computed, so later calls skip the
     * loop. Each entry is read as a ByteString and adds its payload size, that size's varint
     * length, the varint sizes of keys 8, 16 and 24, and the amount WireSizes.sizeOfField gives
     * for the field number (tag >>> 3).
     */
    @Override // app.sdk.FieldSchema
    public final int computeSerializedSize(Object obj) {
        UnknownFieldSet unknownFieldSet = (UnknownFieldSet) obj;
        int i = unknownFieldSet.memoizedSize;
        if (i == -1) {
            i = 0;
            for (int i2 = 0; i2 < unknownFieldSet.count; i2++) {
                int i3 = unknownFieldSet.tags[i2];
                ByteString byteString = (ByteString) unknownFieldSet.objects[i2];
                int varintSize = FieldWriterOutput.varintSize(8);
                int size = byteString.size();
                int fieldSize = WireSizes.sizeOfField(i3 >>> 3, FieldWriterOutput.varintSize(16), varintSize + varintSize);
                int varintSize24 = FieldWriterOutput.varintSize(24);
                i += FieldWriterOutput.varintSize(size) + size + varintSize24 + fieldSize;
            }
            unknownFieldSet.memoizedSize = i;
        }
        return i;
    }

    /**
     * Delegates to UnknownFieldSet's own size, rather than the per-entry layout that
     * computeSerializedSize uses.
     */
    @Override // app.sdk.FieldSchema
    public final int getSerializedSize(Object obj) {
        return ((UnknownFieldSet) obj).getSerializedSize();
    }

    @Override // app.sdk.FieldSchema
    public final void writeTo(Object obj, FieldWriter fieldWriter) throws IOException {
        ((UnknownFieldSet) obj).writeTo(fieldWriter);
    }
}
