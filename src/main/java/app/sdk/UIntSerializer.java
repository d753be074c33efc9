/*
 * Serializer whose descriptor describes kotlin.UInt as an inline wrapper over IntSerializer.
 */
package app.sdk;

public final class UIntSerializer implements TypeSerializer<Object> {
    public static final TypeDescriptor descriptor = InlineDescriptors.create("kotlin.UInt", IntSerializer.INSTANCE);
}
