/*
 * Wraps a Class as a reflected type that has no annotations and does nothing on validation, and
 * maps it to a primitive kind by its class name.
 */
package app.sdk;

import java.lang.reflect.Type;
import java.util.Collection;

public final class ClassTypeWrapper extends ReflectedType implements PrimitiveTypeInfo {
    public final Class<?> clazz;
    public final EmptyDocuments annotations;

    public ClassTypeWrapper(Class<?> clazz) {
        this.clazz = clazz;
        this.annotations = EmptyDocuments.INSTANCE;
    }

    @Override
    public final void validate() {
    }

    @Override
    public final Type getReflectType() {
        return this.clazz;
    }

    @Override
    public final Collection<AnnotationInfo> getAnnotations() {
        return this.annotations;
    }

    @Override
    public final PrimitiveKind getType() {
        Class<?> cls = this.clazz;

        // void.class yields null instead of a kind. Every other class is looked up by getName, so
        // int.class is looked up by the name int.
        if (Intrinsics.areEqual(cls, void.class)) {
            return null;
        }

        String className = cls.getName();

        return PrimitiveDescriptors.byName(className).getKind();
    }
}
