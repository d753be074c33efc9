/*
 * Provider2 that returns the same ProvidedValue instance from every get call.
 */
package app.sdk;

public final class ValueProvider implements Provider2 {
    public final ProvidedValue value;

    public ValueProvider(ProvidedValue providedValue) {
        this.value = providedValue;
    }

    @Override
    public final Object get() {
        return this.value;
    }
}
