/*
 * Defines a callback that receives a field accessor with its descriptor, plus a shared NO_OP
 * implementation whose visitField only rejects null arguments and otherwise does nothing.
 */
package app.sdk;

import kotlin.jvm.internal.Intrinsics;

public interface FieldVisitor {

    final class NoOpFieldVisitor implements FieldVisitor {
        public static final NoOpFieldVisitor NO_OP = new NoOpFieldVisitor();

        @Override
        public final void visitField(FieldAccessor field, FieldDescriptor descriptor) {
            Intrinsics.checkNotNullParameter(field, "field");
            Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        }
    }

    void visitField(FieldAccessor fieldAccessor, FieldDescriptor fieldDescriptor);
}
