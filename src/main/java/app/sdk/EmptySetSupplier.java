/*
 * Each call hands back the one shared instance from Collections.emptySet, so any attempt to add to
 * it throws.
 */
package app.sdk;
import java.util.Objects;

import java.util.Collections;
import java.util.Set;

/**
 * Supplies an unmodifiable
 * {@linkplain Collections#emptySet() empty set}.
 */
public final class EmptySetSupplier implements ObjectSupplier {

    @Override
    public Object get() {
        Set set = Collections.emptySet();
        Objects.requireNonNull(set);
        return set;
    }
}
