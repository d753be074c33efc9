/*
 * Constant that holds a byte value standing for an unsigned byte.
 */
package app.sdk;

public final class UByteValue extends TypedConstant<Byte> {
    public UByteValue(byte b) {
        super(b);
    }

    @Override
    public final KotlinType getType(ModuleResolver module) {
        Intrinsics.checkNotNullParameter(module, "module");
        ClassDescriptor findClass = ModuleClassLookup.findClass(module, ((ClassIds.UByte) null).UBYTE);
        SimpleType defaultType = findClass == null ? null : findClass.getDefaultType();
        // If the module lacks the UByte class, or that class has no default type, an error type is
        // returned instead of null.
        return defaultType == null ? ErrorUtils.createErrorType("Unsigned type UByte not found") : defaultType;
    }

    @Override
    public final String toString() {
        // The signed byte is printed as an int, so (byte) -1 renders as "-1.toUByte()".
        return ((Number) this.key).intValue() + ".toUByte()";
    }
}
