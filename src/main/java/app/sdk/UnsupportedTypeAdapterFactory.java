/*
 * Resolver that supports no class: supports always answers false and resolve throws
 * IllegalStateException, so callers must check supports first.
 */
package app.sdk;

public final class UnsupportedTypeAdapterFactory implements ClassResolver {
    @Override
    public final ResolvedClass resolve(Class<?> type) {
        throw new IllegalStateException("This should never be called.");
    }

    @Override
    public final boolean supports(Class<?> type) {
        return false;
    }
}
