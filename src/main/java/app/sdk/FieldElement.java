/*
 * Wraps a reflected Field as a member element, exposing the field, its enum-constant flag and a
 * wrapper chosen for its generic type.
 */
package app.sdk;

import java.lang.reflect.Field;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Member;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;

public final class FieldElement extends MemberElement implements FieldAccessor {
    public final Field field;

    public FieldElement(Field field) {
        Intrinsics.checkNotNullParameter(field, "member");
        this.field = field;
    }

    /**
     * Fields have nothing to clear, so this is a no-op.
     */
    @Override
    public final void clearDefaults() {
    }

    @Override
    public final Member getMember() {
        return this.field;
    }

    @Override
    public final TypeWrapper getType() {
        Type genericType = this.field.getGenericType();
        Intrinsics.checkNotNullExpressionValue(genericType, "member.genericType");
        // A primitive Class gets ClassTypeWrapper. A GenericArrayType or an array Class gets
        // GenericArrayTypeWrapper, and a WildcardType gets WildcardTypeWrapper. Everything else,
        // including plain reference classes and parameterized types, gets GenericTypeWrapper. For
        // example, an int field yields ClassTypeWrapper, a String[] field GenericArrayTypeWrapper,
        // and a List<String> field GenericTypeWrapper.
        return (!(genericType instanceof Class) || !((Class) genericType).isPrimitive()) ? ((genericType instanceof GenericArrayType) || ((genericType instanceof Class) && ((Class) genericType).isArray())) ? new GenericArrayTypeWrapper(genericType) : genericType instanceof WildcardType ? new WildcardTypeWrapper((WildcardType) genericType) : new GenericTypeWrapper(genericType) : new ClassTypeWrapper((Class) genericType);
    }

    @Override
    public final boolean isEnumConstant() {
        return this.field.isEnumConstant();
    }
}
