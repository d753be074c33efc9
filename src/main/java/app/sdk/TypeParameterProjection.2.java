/*
 * Holds a type parameter together with its in and out KotlinTypeRefiner values as an immutable
 * triple.
 */
package app.sdk;

public final class TypeParameterProjection {
    public final KotlinTypeRefiner inProjection;
    public final KotlinTypeRefiner outProjection;
    public final TypeParameterDescriptor typeParameter;

    public TypeParameterProjection(TypeParameterDescriptor typeParameter, KotlinTypeRefiner inProjection, KotlinTypeRefiner outProjection) {
        // Each argument is checked before any field is set, so a null argument throws an exception
        // naming that parameter and no partly built object results.
        Intrinsics.checkNotNullParameter(typeParameter, "typeParameter");
        Intrinsics.checkNotNullParameter(inProjection, "inProjection");
        Intrinsics.checkNotNullParameter(outProjection, "outProjection");
        this.typeParameter = typeParameter;
        this.inProjection = inProjection;
        this.outProjection = outProjection;
    }
}
