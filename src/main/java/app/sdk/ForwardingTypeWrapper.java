/*
 * Wraps another TypeSubstitution2 and forwards each of its four overridden queries unchanged,
 * adding only argument checks: annotations and topLevelType must be non-null, and position goes
 * through checkEnumNotNull first.
 */
package app.sdk;

public class ForwardingTypeWrapper extends TypeSubstitution2 {
    /**
     * Set once in the constructor and read by every override.
     */
    public final TypeSubstitution2 delegate;

    public ForwardingTypeWrapper(TypeSubstitution2 delegate) {
        this.delegate = delegate;
    }

    @Override
    public final boolean approximateCapturedTypes() {
        return this.delegate.approximateCapturedTypes();
    }

    @Override
    public final Annotations filterAnnotations(Annotations annotations) {
        Intrinsics.checkNotNullParameter(annotations, "annotations");
        return this.delegate.filterAnnotations(annotations);
    }

    @Override
    public final boolean isEmpty() {
        return this.delegate.isEmpty();
    }

    @Override
    public final KotlinType prepareTopLevelType(KotlinType topLevelType, int position) {
        Intrinsics.checkNotNullParameter(topLevelType, "topLevelType");
        Preconditions2.checkEnumNotNull(position, "position");
        return this.delegate.prepareTopLevelType(topLevelType, position);
    }
}
