/*
 * Serial descriptor for a primitive type: it reports a name and a kind, zero elements, and is
 * neither inline nor nullable. Every element lookup throws IllegalStateException, so callers
 * should check getElementsCount, which is 0, first.
 */
package app.sdk;

import java.lang.annotation.Annotation;
import java.util.List;

public final class PrimitiveDescriptor implements SerialDescriptor {
    public final Destination kind;
    public final String serialName;

    public PrimitiveDescriptor(String serialName, Destination kind) {
        // Only kind is null-checked; the serial name is stored as given.
        Intrinsics.checkNotNullParameter(kind, "kind");
        this.serialName = serialName;
        this.kind = kind;
    }

    @Override
    public final List<Annotation> getElementAnnotations(int i) {
        throw new IllegalStateException("Primitive descriptor does not have elements");
    }

    @Override
    public final SerialDescriptor getElementDescriptor(int i) {
        throw new IllegalStateException("Primitive descriptor does not have elements");
    }

    @Override
    public final int getElementIndex(String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        // The null check runs first, so a null name fails the null check instead of raising the
        // missing-elements error.
        throw new IllegalStateException("Primitive descriptor does not have elements");
    }

    @Override
    public final String getElementName(int i) {
        throw new IllegalStateException("Primitive descriptor does not have elements");
    }

    @Override
    public final int getElementsCount() {
        return 0;
    }

    @Override
    public final SerialKind getKind() {
        return this.kind;
    }

    @Override
    public final String getSerialName() {
        return this.serialName;
    }

    @Override
    public final boolean isInline() {
        return false;
    }

    @Override
    public final boolean isNullable() {
        return false;
    }

    @Override
    public final String toString() {
        // Renders as PrimitiveDescriptor(name), showing the serial name only.
        return StringBuilderUtils.finish(new StringBuilder("PrimitiveDescriptor("), this.serialName, ')');
    }
}
