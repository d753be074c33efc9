/*
 * Refines a type key only when it is a CapturedTypeKey, returning that key's projection; any other
 * key gives null.
 */
package app.sdk;
import kotlin.jvm.internal.Intrinsics;

public final class DefaultKeyResolver extends TypeSubstitutionRefiner {
    @Override
    public final ValidatedOptions refineType(TypeKey key) {
        CapturedTypeKey other;
        Intrinsics.checkNotNull(key, "key");
        if (key instanceof CapturedTypeKey) {
            other = (CapturedTypeKey) key;
        } else {
            other = null;
        }
        if (other == null) {
            return null;
        }
        // A star projection is replaced by a ProjectionValue over the same type built with the
        // constant 3; any other projection is returned unchanged.
        if (other.projection().isStarProjection()) {
            return new ProjectionValue(other.projection().getType(), 3);
        }
        return other.projection();
    }
}
