/*
 * Pairs a required property name with its required type, both null-checked at construction; the
 * constructor takes a ConcreteType and casts it to the Type parameter.
 */
package app.sdk;

import kotlin.jvm.internal.Intrinsics;

public final class InlineValueWrapper<Type extends TypeMarker> {

    public final PropertyName underlyingPropertyName;

    public final Type underlyingType;

    public InlineValueWrapper(PropertyName underlyingPropertyName, ConcreteType underlyingType) {
        Intrinsics.checkNotNullParameter(underlyingPropertyName, "underlyingPropertyName");
        Intrinsics.checkNotNullParameter(underlyingType, "underlyingType");
        this.underlyingPropertyName = underlyingPropertyName;
        this.underlyingType = (Type) underlyingType;
    }
}
