/*
 * Wraps a Java Class in the reflection model and maps it on request to the matching type wrapper.
 */
package app.sdk;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.WildcardType;
import kotlin.jvm.internal.Intrinsics;

public final class ReflectClassType extends AbstractJavaType implements JavaTypeMarker {
    public final Class<?> javaType;

    public ReflectClassType(ReflectContext reflectContext, Class<?> cls) {
        super(reflectContext);
        this.javaType = cls;
    }

    @Override
    public final JavaType getType() {
        Class<?> clsType = this.javaType;
        Intrinsics.checkNotNullParameter(clsType, "type");
        // Checks run in order: primitive, then array, then wildcard, then plain class. For
        // example, int.class becomes PrimitiveType, String[].class becomes ArrayReflectType, and
        // String.class becomes ClassReflectType.
        return clsType.isPrimitive() ? new PrimitiveType(clsType) : (((Object) clsType instanceof GenericArrayType) || clsType.isArray()) ? new ArrayReflectType(clsType) : (Object) clsType instanceof WildcardType ? new WildcardReflectType((WildcardType) (Object) clsType) : new ClassReflectType(clsType);
    }
}
