/*
 * Wraps a simple Kotlin type to attach an Annotations set to it, while every other query goes to
 * the delegate.
 */
package app.sdk;

import kotlin.jvm.internal.Intrinsics;

public final class AnnotatedSimpleType extends DelegatingSimpleKotlinType {
    public final Annotations annotations;

    public AnnotatedSimpleType(SimpleKotlinType delegate, Annotations annotations) {
        super(delegate);
        Intrinsics.checkNotNullParameter(delegate, "delegate");
        Intrinsics.checkNotNullParameter(annotations, "annotations");
        this.annotations = annotations;
    }

    /**
     * Swapping the delegate returns a new wrapper that carries the same annotations, leaving this
     * instance unchanged.
     */
    @Override
    public final DelegatingKotlinType replaceDelegate(SimpleKotlinType delegate) {
        Intrinsics.checkNotNullParameter(delegate, "delegate");
        return new AnnotatedSimpleType(delegate, this.annotations);
    }

    @Override
    public final Annotations getAnnotations() {
        return this.annotations;
    }
}
