/*
 * Names Kotlin's four unsigned array classes and keeps the short name of each class id.
 */
package app.sdk;

import kotlin.jvm.internal.Intrinsics;

public enum UnsignedArrayType {
    UBYTEARRAY(ClassId.fromString("kotlin/UByteArray")),
    USHORTARRAY(ClassId.fromString("kotlin/UShortArray")),
    UINTARRAY(ClassId.fromString("kotlin/UIntArray")),
    ULONGARRAY(ClassId.fromString("kotlin/ULongArray"));
    
    public final ShortName shortName;

    private UnsignedArrayType(ClassId classId) {
        ShortName shortName = classId.getShortClassName();
        // Throws if the class id yields a null short name, so shortName is non-null for every
        // constant.
        Intrinsics.checkNotNullExpressionValue(shortName, "classId.shortClassName");
        this.shortName = shortName;
    }
}
