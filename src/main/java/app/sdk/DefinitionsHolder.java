/*
 * Pairs a scope with a set of definitions. Only the set is null-checked at construction, and it is
 * stored as given, so later changes to it show through getDefinitions.
 */
package app.sdk;

import java.util.HashSet;
import kotlin.jvm.internal.Intrinsics;

public final class DefinitionsHolder {
    public final ValueProvider5 scope;
    public final HashSet<Definition<?>> definitions;

    public DefinitionsHolder(TypedValueProvider typedValueProvider, HashSet hashSet) {
        Intrinsics.checkNotNullParameter(hashSet, "definitions");
        this.scope = typedValueProvider;
        this.definitions = hashSet;
    }

    public final HashSet<Definition<?>> getDefinitions() {
        return this.definitions;
    }

    public final ValueProvider5 getScope() {
        return this.scope;
    }
}
