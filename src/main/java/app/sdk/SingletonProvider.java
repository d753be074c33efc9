/*
 * Caches the first value from a delegate provider and returns it on every later call, building it
 * at most once with double-checked locking on volatile fields. UNINITIALIZED marks the empty
 * state, so a null value is cached like any other. After the value is stored, the delegate
 * reference is cleared, so this provider no longer refers to it.
 */
package app.sdk;

import java.util.Objects;

public final class SingletonProvider implements ValueProvider8, ScopedProvider {
    public static final Object UNINITIALIZED = new Object();
    public volatile Object instance = UNINITIALIZED;
    public volatile ValueProvider8 instanceProvider;

    public SingletonProvider(ValueProvider8 delegate) {
        this.instanceProvider = delegate;
    }

    /**
     * Returns any ScopedProvider as it is, including an existing SingletonProvider, and wraps
     * everything else after a null check.
     */
    public static ScopedProvider ensureSingleton(ValueProvider8 delegate) {
        if (delegate instanceof ScopedProvider) {
            return (ScopedProvider) delegate;
        }
        return new SingletonProvider(Objects.requireNonNull(delegate));
    }

    /**
     * Only an existing SingletonProvider is returned unwrapped; other ScopedProvider types and
     * null are wrapped.
     */
    public static ValueProvider8 wrap(ValueProvider8 delegate) {
        if (delegate instanceof SingletonProvider) {
            return delegate;
        }
        return new SingletonProvider(delegate);
    }

    @Override
    public final Object getValue() {
        Object value = this.instance;
        Object uninitialized = UNINITIALIZED;
        if (value == uninitialized) {
            synchronized (this) {
                value = this.instance;
                if (value == uninitialized) {
                    value = this.instanceProvider.getValue();
                    // The delegate may call back into getValue on this thread, since the monitor
                    // is reentrant, and store a value first; a matching value is accepted and a
                    // different one throws.
                    Object interim = this.instance;
                    if (interim != uninitialized && interim != value) {
                        String interimString = String.valueOf(interim);
                        String valueString = String.valueOf(value);
                        StringBuilder sb = new StringBuilder(interimString.length() + 118 + valueString.length());
                        sb.append("Scoped provider was invoked recursively returning different results: ");
                        sb.append(interimString);
                        sb.append(" & ");
                        sb.append(valueString);
                        sb.append(". This is likely due to a circular dependency.");

                        throw new IllegalStateException(sb.toString());
                    }
                    this.instance = value;
                    this.instanceProvider = null;
                }
            }
        }
        return value;
    }
}
