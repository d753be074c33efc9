/*
 * Serializer whose static descriptor is an inline primitive kind named kotlin.ULong.
 */
package app.sdk;

public final class ULongSerializer implements KSerializer<HashCodeHelper> {
    public static final SerialDescriptor descriptor = SerialDescriptors.buildPrimitive("kotlin.ULong", SerialKind.INLINE);
}
