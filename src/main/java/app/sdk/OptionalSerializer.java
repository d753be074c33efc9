/*
 * Wraps a serializer so that null values can be written and read: serialize emits a not-null mark
 * before delegating or writes a null, and deserialize checks that mark to decide between decoding
 * a value and consuming the null.
 */
package app.sdk;

public final class OptionalSerializer<T> implements KSerializer<T> {
    public final KSerializer<T> valueSerializer;
    public final NullableDescriptor descriptor;

    public OptionalSerializer(KSerializer<T> serializer) {
        Intrinsics.checkNotNullParameter(serializer, "serializer");
        this.valueSerializer = serializer;
        // The nullable descriptor is built once from the wrapped serializer's descriptor and
        // reused by getDescriptor.
        this.descriptor = new NullableDescriptor(serializer.getDescriptor());
    }

    @Override
    public final T deserialize(Decoder decoder) {
        T deserialize;
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        if (decoder.decodeNotNullMark()) {
            deserialize = decoder.decodeSerializableValue(this.valueSerializer);
        } else {
            // decodeNull is still called so the decoder moves past the null entry.
            decoder.decodeNull();
            deserialize = null;
        }
        return deserialize;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null) {
            ReflectionFactory factory = Reflection.factory;
            // Two wrappers are equal only when both are exactly this class and wrap equal
            // serializers, matching hashCode, which uses only the wrapped serializer.
            if (Intrinsics.areEqual(factory.getOrCreateKotlinClass(OptionalSerializer.class), factory.getOrCreateKotlinClass(obj.getClass()))) {
                return Intrinsics.areEqual(this.valueSerializer, ((OptionalSerializer) obj).valueSerializer);
            }
            return false;
        }
        return false;
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return this.descriptor;
    }

    @Override
    public final int hashCode() {
        return this.valueSerializer.hashCode();
    }

    @Override
    public final void serialize(Encoder encoder, T t) {
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        if (t != null) {
            encoder.encodeNotNullMark();
            encoder.encodeSerializableValue(this.valueSerializer, t);
            return;
        }
        encoder.encodeNull();
    }
}
