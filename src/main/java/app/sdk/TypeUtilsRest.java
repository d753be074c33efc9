/*
 * Converts between JVM type descriptor strings and JvmType values, and builds JvmType values from
 * internal names or PrimitiveKind values. parseTypeDescriptor and typeToDescriptor mirror each
 * other: arrays take one '[' per nesting level, and 'V' maps to a PrimitiveType with no primitive.
 * The instance methods read no fields; the static values are created once when the class loads.
 */
package app.sdk;

import java.io.ByteArrayInputStream;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import kotlin.jvm.internal.Intrinsics;

public final class TypeUtilsRest {
    public static final BracketedString RESUME_TOKEN_KEY;
    public static final TypeUtils INSTANCE;
    public static final SingleThreadDispatcher singleThreadDispatcher;

    /**
     * Wraps an internal name, written with slashes as in classObjectType's "java/lang/Class", in
     * an ObjectType; a null name fails the check below.
     */
    public JvmType.ObjectType classType(final String s) {
        Intrinsics.checkNotNullParameter(s, "internalName");
        return new JvmType.ObjectType(s);
    }

    /**
     * Maps by ordinal, so the cases depend on PrimitiveKind's declaration order: ordinal 4 gives
     * JvmType.INT. Reordering that enum changes the results, and an ordinal outside 0 to 7 throws
     * NoWhenBranchMatchedException.
     */
    public JvmType.PrimitiveType primitiveType(final PrimitiveKind primitiveKind) {
        final JvmType.PrimitiveType primitiveType;
        switch (primitiveKind.ordinal()) {
            default: {
                throw new NoWhenBranchMatchedException();
            }
            case 0: {
                primitiveType = JvmType.BOOLEAN;
                break;
            }
            case 1: {
                primitiveType = JvmType.BYTE;
                break;
            }
            case 2: {
                primitiveType = JvmType.CHAR;
                break;
            }
            case 3: {
                primitiveType = JvmType.SHORT;
                break;
            }
            case 4: {
                primitiveType = JvmType.INT;
                break;
            }
            case 5: {
                primitiveType = JvmType.FLOAT;
                break;
            }
            case 6: {
                primitiveType = JvmType.LONG;
                break;
            }
            case 7: {
                primitiveType = JvmType.DOUBLE;
                break;
            }
        }
        return primitiveType;
    }

    public JvmType.ObjectType classObjectType() {
        return new JvmType.ObjectType("java/lang/Class");
    }

    static {
        RESUME_TOKEN_KEY = new BracketedString("RESUME_TOKEN");
        INSTANCE = new TypeUtils();
        singleThreadDispatcher = new SingleThreadDispatcher(1);
    }

    /**
     * Reads the descriptor's first character. A matching JvmPrimitive wins, then 'V', then '['
     * (which recurses on the rest), and anything else becomes an object type. For example,
     * "[Ljava/lang/String;" gives ArrayType(ObjectType("java/lang/String")). An empty string
     * throws at charAt(0).
     */
    public static JvmType parseTypeDescriptor(final String s) {
        Intrinsics.checkNotNullParameter(s, "representation");
        final char char1 = s.charAt(0);
        final JvmPrimitive[] values = JvmPrimitive.values();
        final int length = values.length;
        int i = 0;
        JvmPrimitive jvmPrimitive;
        // find the primitive whose descriptor starts with the first character
        while (true) {
            if (i >= length) {
                jvmPrimitive = null;
                break;
            }
            jvmPrimitive = values[i];
            // The first match in values() order wins, so if two descriptors shared a first
            // character, the enum's order would decide between them.
            if (jvmPrimitive.getDescriptor().charAt(0) == char1) {
                break;
            }
            ++i;
        }
        if (jvmPrimitive == null) {
            final JvmType jvmType;
            // Checked only after the primitive loop, so 'V' maps to a PrimitiveType with no
            // primitive only if no JvmPrimitive descriptor starts with it.
            if (char1 == 'V') {
                jvmType = new JvmType.PrimitiveType(null);
            }
            else if (char1 == '[') {
                final String substring = s.substring(1);
                Intrinsics.checkNotNullExpressionValue(substring, "(this as java.lang.String).substring(startIndex)");
                jvmType = new JvmType.ArrayType(parseTypeDescriptor(substring));
            }
            else {
                if (char1 == 'L') {
                    // result is not used
                    StringsJVM.endsWith(s, ';');
                }
                // Cuts one character from each end, so "Ljava/lang/Object;" gives
                // "java/lang/Object"; a one-character string reaching this line throws.
                final String substring = s.substring(1, s.length() - 1);
                Intrinsics.checkNotNullExpressionValue(substring, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
                jvmType = new JvmType.ObjectType(substring);
            }
            return jvmType;
        }
        return new JvmType.PrimitiveType(jvmPrimitive);
    }

    /**
     * Rebuilds a descriptor recursively. For example, ArrayType(ObjectType("java/lang/String"))
     * gives "[Ljava/lang/String;". A PrimitiveType whose primitive or descriptor is null gives
     * "V", matching how parseTypeDescriptor reads 'V'.
     */
    public static String typeToDescriptor(final JvmType jvmType) {
        Intrinsics.checkNotNullParameter(jvmType, "type");
        String s;
        if (jvmType instanceof JvmType.ArrayType) {
            s = Intrinsics.stringPlus("[", typeToDescriptor(((JvmType.ArrayType)jvmType).elementType));
        }
        else if (jvmType instanceof JvmType.PrimitiveType) {
            final JvmPrimitive primitive = ((JvmType.PrimitiveType)jvmType).primitive;
            if (primitive != null) {
                s = primitive.getDescriptor();
                if (s != null) {
                    return s;
                }
            }
            s = "V";
        }
        else {
            // Any JvmType other than the three handled kinds throws NoWhenBranchMatchedException.
            if (!(jvmType instanceof JvmType.ObjectType)) {
                throw new NoWhenBranchMatchedException();
            }
            s = 'L' + ((JvmType.ObjectType)jvmType).internalName + ';';
        }
        return s;
    }
}
