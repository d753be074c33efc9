/*
 * Provider that caches the first result of its wrapped provider and returns that result
 * afterwards, using double-checked locking on volatile fields. Once the value is cached, the
 * reference to the wrapped provider is dropped. The static helpers avoid wrapping a provider that
 * is already scoped.
 */
package app.sdk;

import java.util.Objects;

public final class ScopedProvider<T> implements Provider4<T>, ScopedProviderMarker<T> {
    /**
     * The sentinel is compared by identity, so a provider that returns null still has that null
     * cached.
     */
    public static final Object UNINITIALIZED = new Object();
    public volatile Object cachedValue;
    public volatile Provider4<T> provider;

    public ScopedProvider(Provider4<T> provider) {
        this.cachedValue = UNINITIALIZED;
        this.provider = provider;
    }

    public static Provider4 scoped(Provider2 provider2) {
        return ((Object) provider2 instanceof ScopedProvider) ? provider2 : new ScopedProvider<>(provider2);
    }

    public static <P extends Provider4<T>, T> ScopedProviderMarker<T> wrap(P provider) {
        if (provider instanceof ScopedProviderMarker) {
            return (ScopedProviderMarker) provider;
        }
        return new ScopedProvider<>(Objects.requireNonNull(provider));
    }

    @Override
    public final T get() {
        Object value = this.cachedValue;
        if (value == UNINITIALIZED) {
            // The second read under the lock lets only one thread compute the value; the others
            // wait and then see the stored value.
            synchronized (this) {
                value = this.cachedValue;
                if (value == UNINITIALIZED) {
                    value = this.provider.get();
                    // Read again because provider.get may have re-entered this method on the same
                    // thread, since the lock is reentrant, and stored a value. A different object
                    // means a cycle, and the same object is simply kept.
                    Object current = this.cachedValue;
                    if (current != UNINITIALIZED && current != value) {
                        String currentText = String.valueOf(current);
                        String valueText = String.valueOf(value);
                        StringBuilder sb = new StringBuilder(currentText.length() + 118 + valueText.length());
                        sb.append("Scoped provider was invoked recursively returning different results: ");
                        sb.append(currentText);
                        sb.append(" & ");
                        sb.append(valueText);
                        sb.append(". This is likely due to a circular dependency.");
                        throw new IllegalStateException(sb.toString());
                    }
                    this.cachedValue = value;
                    // Dropped so the provider and anything it holds can be collected; once
                    // cachedValue is set, get never reads it again.
                    this.provider = null;
                }
            }
        }
        return (T) value;
    }
}
