/*
 * Projection bound to one type parameter, whose type is computed lazily from that parameter
 * through TypeParameters.projectedType. It always reports itself as a wildcard with variance code
 * 3, and refine returns the same object unchanged.
 */
package app.sdk;

import kotlin.LazyKt;

public final class TypeParameterProjection extends TypeProjectionBase {
    public final LazyValue lazyType;
    public final TypeParameterDescriptor typeParameter;

    public TypeParameterProjection(TypeParameterDescriptor typeParameter) {
        Intrinsics.checkNotNullParameter(typeParameter, "typeParameter");
        this.typeParameter = typeParameter;
        // Computes the projected type of the type parameter on first access
        final class TypeInitializer extends Lambda implements Function0 {
            public TypeInitializer() {
                super(0);
            }

            @Override
            public final Object invoke() {
                return TypeParameters.projectedType(TypeParameterProjection.this.typeParameter);
            }
        }
        // PUBLICATION mode lets several threads run the initializer at the same time but keeps
        // only the first published result, so projectedType may be called more than once.
        this.lazyType = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new TypeInitializer());
    }

    @Override
    public final KotlinType getType() {
        // The first call runs the initializer; later calls return the cached type.
        return (KotlinType)this.lazyType.getValue();
    }

    @Override
    public final boolean isWildcard() {
        return true;
    }

    @Override
    public final int getVarianceCode() {
        return 3;
    }

    @Override
    public final TypeProjection refine(TypeRefiner kotlinTypeRefiner) {
        Intrinsics.checkNotNullParameter(kotlinTypeRefiner, "kotlinTypeRefiner");
        // The refiner is only null-checked, and refinement returns this same projection.
        return this;
    }
}
