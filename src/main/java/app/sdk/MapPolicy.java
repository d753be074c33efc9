/*
 * Answers type lookups from a fixed map of TypeConstructor to ValidatedOptions, with an enabled
 * switch supplied by the caller.
 */
package app.sdk;

import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

public final class MapPolicy extends TypeSubstitutionRefiner {
    public final boolean enabled;
    public final Map<TypeConstructor, ValidatedOptions> entries;

    public MapPolicy(final Map<TypeConstructor, ? extends ValidatedOptions> entries, final boolean enabled) {
        super();
        // The given map is kept as is, not copied, so later changes to it affect lookups and
        // isEmpty.
        this.entries = (Map<TypeConstructor, ValidatedOptions>) entries;
        this.enabled = enabled;
    }

    @Override
    public final boolean isEnabled() {
        return this.enabled;
    }

    @Override
    public final boolean isEmpty() {
        return this.entries.isEmpty();
    }

    @Override
    public final ValidatedOptions refineType(final TypeConstructor typeConstructor) {
        Intrinsics.checkNotNullParameter(typeConstructor, "key");
        // Returns null for a constructor that has no entry.
        return (ValidatedOptions) this.entries.get(typeConstructor);
    }
}
