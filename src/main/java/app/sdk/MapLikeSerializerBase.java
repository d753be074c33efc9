/*
 * Serializes map-like collections as a flat run of alternating elements, each key followed at the
 * next index by its value. serialize walks the collection's entries and writes key then value,
 * each with its own serializer, inside one collection structure. readElement reverses this one
 * pair at a time. It decodes a key and then its value at the following index, passing any value
 * already stored for that key as the previous value. The pair is put into a Map builder, which
 * replaces any earlier entry.
 */
package app.sdk;

import java.util.Iterator;
import java.util.Map;

public abstract class MapLikeSerializerBase<Key, Value, Collection, Builder extends Map<Key, Value>>
  extends BuilderSerializer<Map.Entry<? extends Key, ? extends Value>, Collection, Builder> {
    
    
    public final ValueSerializer<Key> keySerializer;
    public final ValueSerializer<Value> valueSerializer;

    
    /**
     * The raw parameters are stored unchecked into typed fields, so callers must pass serializers
     * for Key and Value.
     */
    public MapLikeSerializerBase(ValueSerializer keySerializer, ValueSerializer valueSerializer) {
        this.keySerializer = keySerializer;
        this.valueSerializer = valueSerializer;
    }

    @Override
    public final void readElement(Decoder decoder, int index, Builder builder, boolean checkIndex) {
        Intrinsics.checkNotNullParameter(builder, "builder");

        // Decode the key
        Object key = decoder.decodeSerializableElement(getDescriptor(), index, keySerializer, null);

        // Optionally decode the value index
        int valueIndex;
        // With checkIndex set, the decoder supplies the value's index itself and it must be
        // exactly index+1. For example, a key at 4 needs its value at 5; any other index throws
        // IllegalArgumentException.
        if (checkIndex) {
            valueIndex = decoder.decodeElementIndex(getDescriptor());
            if (valueIndex != index + 1) {
                throw new IllegalArgumentException("Value must follow key in a map, index for key: " + index
                    + ", returned index for value: " + valueIndex);
            }
        } else {
            // Without the check, the value is taken to sit right after its key.
            valueIndex = index + 1;
        }

        // Determine if the key exists in the builder
        boolean containsKey = builder.containsKey(key);

        // Decode the value
        Object entryValue;
        // A new key, or a value descriptor whose kind is a Destination, is decoded with no
        // previous value. Otherwise the stored value for the duplicate key is handed to the
        // decoder. In both cases put overwrites the entry.
        if (!containsKey || valueSerializer.getDescriptor().getKind() instanceof Destination) {
            // Key is new or the value kind is excluded: decode without a previous value
            entryValue = decoder.decodeSerializableElement(
                getDescriptor(),
                valueIndex,
                valueSerializer,
                null
            );
        } else {
            // Key exists: pass the previous value to the decoder
            Object previousValue = MapHelper.findKey(key, builder);
            entryValue = decoder.decodeSerializableElement(
                getDescriptor(),
                valueIndex,
                valueSerializer,
                previousValue
            );
        }

        // Put the decoded value into the builder
        builder.put((Key) key, (Value) entryValue);
    }

    @Override
    public final void serialize(Encoder encoder, Collection o) {
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        ensureCapacity(o);

        // Each entry advances index twice, so n entries use indices 0 to 2n-1, with keys at even
        // and values at odd indices.
        CompositeEncoder encoderComposite = encoder.beginCollection(getDescriptor());
        Iterator<? extends Map.Entry<? extends Key, ? extends Value>> iterator = entriesOf(o);
        int index = 0;

        while (iterator.hasNext()) {
            Map.Entry<? extends Key, ? extends Value> entry = iterator.next();
            Key key = entry.getKey();
            Value value = entry.getValue();

            // Encode key
            encoderComposite.encodeSerializableElement(getDescriptor(), index++, keySerializer, key);

            // Encode value
            encoderComposite.encodeSerializableElement(getDescriptor(), index++, valueSerializer, value);
        }

        // Closes the collection opened by beginCollection above.
        encoderComposite.endStructure(getDescriptor());
    }
}
