/*
 * Applies the schema operations to UnknownFieldStore. It reads and replaces a message's unknown
 * fields, adds varints, freezes, sizes, writes and merges stores. A store keeps parallel tag and
 * value arrays with a count. The shared DEFAULT_INSTANCE stands for the empty store, so it is
 * swapped for a fresh store before anything writes through mutableFieldsOf, and merge never grows
 * it in place.
 */
package app.sdk;

import java.io.IOException;
import java.util.Arrays;

public final class UnknownFieldStoreSchema extends SchemaBase {
    @Override
    public final int messageSetSerializedSize(Object obj) {
        UnknownFieldStore fields = (UnknownFieldStore) obj;
        int size = fields.memoizedSize;
        // -1 means the size has not been computed yet
        if (size == -1) {
            size = 0;
            // Each entry is sized as a message-set item. Shifting the tag right by 3 drops the
            // wire type and leaves the field number, so tag 42 gives field 5. The entry's size is
            // the length varint, the payload, the tag-24 size and idSize.
            for (int i = 0; i < fields.count; i++) {
                int i2 = fields.tags[i];
                FieldValue value = (FieldValue) fields.values[i];
                int itemTagSize = Sizes.uint32Size(8);
                int length = value.size();
                int idSize = SizeArithmetic.combine(i2 >>> 3, Sizes.uint32Size(16), itemTagSize + itemTagSize);
                size += Sizes.uint32Size(length) + length + Sizes.uint32Size(24) + idSize;
            }
            // The result is cached, so later changes to the store must reset memoizedSize to -1 or
            // this method returns a stale size.
            fields.memoizedSize = size;
        }
        return size;
    }

    @Override
    public final UnknownFieldStore mutableFieldsOf(Object obj) {
        ProtoMessage message = (ProtoMessage) obj;
        UnknownFieldStore fields = message.unknownFields;
        // The shared default instance must never be edited, so a message still holding it gets its
        // own new store.
        if (fields != UnknownFieldStore.DEFAULT_INSTANCE) {
            return fields;
        }
        UnknownFieldStore created = UnknownFieldStore.newInstance();
        message.unknownFields = created;
        return created;
    }

    @Override
    public final UnknownFieldStore fieldsOf(Object obj) {
        return ((ProtoMessage) obj).unknownFields;
    }

    @Override
    public final void addVarint(Object obj, int i2, long j) {
        ((UnknownFieldStore) obj).storeField((i2 << 3) | 0, Long.valueOf(j));
    }

    @Override
    public final void makeImmutable(Object obj) {
        ((ProtoMessage) obj).unknownFields.isMutable = false;
    }

    @Override
    public final void setFields(Object obj, Object obj2) {
        ((ProtoMessage) obj).unknownFields = (UnknownFieldStore) obj2;
    }

    @Override
    public final void writeMessageSetTo(Object obj, CodedFieldWriter writer) throws IOException {
        ((UnknownFieldStore) obj).writeMessageSetTo(writer);
    }

    @Override
    public final int serializedSize(Object obj) {
        return ((UnknownFieldStore) obj).serializedSize();
    }

    @Override
    public final Object merge(Object obj, Object obj2) {
        UnknownFieldStore empty = UnknownFieldStore.DEFAULT_INSTANCE;
        // An empty incoming store leaves the current one unchanged.
        if (empty.equals(obj2)) {
            return obj;
        }
        // The current store is the shared default, so the result is a new store with both arrays
        // concatenated; for example, 0 existing and 3 incoming entries give arrays of length 3.
        if (empty.equals(obj)) {
            UnknownFieldStore other = (UnknownFieldStore) obj2;
            UnknownFieldStore current = (UnknownFieldStore) obj;
            int total = current.count + other.count;
            int[] tags = Arrays.copyOf(current.tags, total);
            System.arraycopy(other.tags, 0, tags, current.count, other.count);
            Object[] values = Arrays.copyOf(current.values, total);
            System.arraycopy(other.values, 0, values, current.count, other.count);
            return new UnknownFieldStore(total, tags, values, true);
        }
        UnknownFieldStore other = (UnknownFieldStore) obj2;
        UnknownFieldStore current = (UnknownFieldStore) obj;
        // Throws a NullPointerException if the current store is null.
        current.getClass();
        if (!other.equals(empty)) {
            // A store frozen by makeImmutable refuses the merge.
            if (!current.isMutable) {
                throw new UnsupportedOperationException();
            }
            int total = current.count + other.count;
            // Capacity must grow before copying: with 2 existing and 3 incoming entries, capacity
            // becomes 5 and the incoming entries fill indices 2 to 4.
            current.ensureCapacity(total);
            System.arraycopy(other.tags, 0, current.tags, current.count, other.count);
            System.arraycopy(other.values, 0, current.values, current.count, other.count);
            current.count = total;
        }
        // This path returns the same store, changed in place, while the default-instance path
        // returns a new one, so callers must keep the returned value.
        return obj;
    }
}
