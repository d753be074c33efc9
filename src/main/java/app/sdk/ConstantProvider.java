/*
 * Hands back the one object given at construction for every call, whatever the scope.
 */
package app.sdk;

public final class ConstantProvider implements ValueProvider {
    public final Object value;

    public ConstantProvider(Object value) {
        this.value = value;
    }

    @Override
    public final Object get(ProviderScope scope) {
        return this.value;
    }
}
