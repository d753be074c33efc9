/*
 * Provider that wraps a listener from its source in an entry using the default callback executor.
 * Kind 0 returns that entry in a singleton set after a provided-value check; any other kind
 * returns the entry itself.
 */
package app.sdk;

import java.util.Collections;
import java.util.Set;

public final class ValueSupplier implements Provider2 {
    public final int kind;
    public final Object constant;
    public final Provider4 source;

    public ValueSupplier(Object constant, Provider4 source, int kind) {
        this.kind = kind;
        this.constant = constant;
        this.source = source;
    }

    @Override
    public final Object get() {
        int kind = this.kind;
        Provider4 source = this.source;
        switch (kind) {
            case 0: {
                SourceListener listener = (SourceListener) source.provide();
                // The set holds exactly one element and cannot be modified.
                Set set = Collections.singleton(new ListenerEntry<>(listener, CallbackExecutors.DEFAULT));
                ProviderChecks.checkProvided(set);
                return set;
            }
            default: {
                TargetListener listener = (TargetListener) source.provide();
                return new ListenerEntry<>(listener, CallbackExecutors.DEFAULT);
            }
        }
    }
}
