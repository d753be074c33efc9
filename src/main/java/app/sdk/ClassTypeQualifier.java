/*
 * Wraps a KClass as a qualifier whose value is the class name, resolved once through
 * ClassNameCache when constructed.
 */
package app.sdk;

import kotlin.jvm.internal.Intrinsics;

public final class ClassTypeQualifier implements ValueProvider5 {
    public final KClass<?> type;
    public final String typeName;

    public ClassTypeQualifier(KClass<?> type) {
        Intrinsics.checkNotNullParameter(type, "type");
        this.type = type;
        this.typeName = ClassNameCache.getClassName(type);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ClassTypeQualifier)) {
            return false;
        }
        // Equality depends only on type, so the cached typeName never affects it; hashCode follows
        // the same rule.
        if (!Intrinsics.areEqual(this.type, ((ClassTypeQualifier) other).type)) {
            return false;
        }
        return true;
    }

    @Override
    public final String getValue() {
        return this.typeName;
    }

    @Override
    public final int hashCode() {
        return this.type.hashCode();
    }

    @Override
    public final String toString() {
        // For a type named Foo this yields q:'Foo'.
        StringBuilder sb = new StringBuilder("q:'");
        sb.append(this.typeName);
        sb.append('\'');
        return sb.toString();
    }
}
