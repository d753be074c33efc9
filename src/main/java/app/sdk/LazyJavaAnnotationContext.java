/*
 * Groups the ap5 components, the mab type-parameter resolver and a lazily computed rp5, then
 * builds a tp5 from this context.
 */
package app.sdk;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;

public final class LazyJavaAnnotationContext {
    public final ap5 components;
    public final mab typeParameterResolver;
    public final Lazy<rp5> delegateForDefaultTypeQualifiers;
    public final Lazy defaultTypeQualifiers;
    public final tp5 typeEnhancement;

    public LazyJavaAnnotationContext(ap5 components, mab typeParameterResolver, Lazy<rp5> delegateForDefaultTypeQualifiers) {
        Intrinsics.checkNotNullParameter(components, "components");
        Intrinsics.checkNotNullParameter(typeParameterResolver, "typeParameterResolver");
        Intrinsics.checkNotNullParameter(delegateForDefaultTypeQualifiers, "delegateForDefaultTypeQualifiers");
        this.components = components;
        this.typeParameterResolver = typeParameterResolver;
        this.delegateForDefaultTypeQualifiers = delegateForDefaultTypeQualifiers;
        // Both fields refer to the same Lazy, so the rp5 is computed at most once, however it is
        // reached.
        this.defaultTypeQualifiers = delegateForDefaultTypeQualifiers;
        // tp5 gets this context only after every other field has been assigned.
        this.typeEnhancement = new tp5(this, typeParameterResolver);
    }

    public final rp5 getDefaultTypeQualifiers() {
        // The first call triggers the Lazy's computation; later calls return the same value.
        return (rp5) this.defaultTypeQualifiers.getValue();
    }
}
