/*
 * Builds one of three values depending on factoryId, using the three stored providers. Id 0 picks
 * between a primary and a fallback value by whether the current request context has a value. Id 1
 * and any other id build a listener or reporter registration on the default executor, choosing the
 * flagged or default implementation by the alternate-implementation feature flag, read on each
 * call.
 */
package app.sdk;

import kotlin.jvm.internal.Intrinsics;

public final class ValueProvider4 implements ProviderFactory {
    public final int factoryId;
    public final Provider4 first;
    public final Provider4 second;
    public final Provider4 third;

    public ValueProvider4(Provider4 a, ProviderFactory b, Provider4 c, int factoryId) {
        this.factoryId = factoryId;
        this.first = a;
        this.second = b;
        this.third = c;
    }

    @Override
    public final Object compute() {
        int factoryId = this.factoryId;
        Provider4 third = this.third;
        Provider4 first = this.first;
        // Any id other than 0 and 1 takes the default branch, so an unexpected id yields a
        // reporter registration rather than an error.
        switch (factoryId) {
            case 0:
                {
                    RequestContext requestContext = ((ContextProvider) first).current();
                    // Both primary and fallback are computed before the choice, so each factory
                    // runs on every call even though one result is discarded.
                    Object primary = ((PrimaryFactory) second).compute();
                    FallbackValue fallback = ((FallbackFactory) third).compute();
                    return requestContext.value() == null ? fallback : primary;
                }
            case 1:
                {
                    DefaultListener defaultListener = (DefaultListener) first.compute();
                    TaskExecutor executor = ExecutorHolder.DEFAULT;
                    // Fails with a null-pointer error when ExecutorHolder.DEFAULT is null.
                    Intrinsics.checkNotNull(executor);
                    // Both listeners are created before the flag is read; only the chosen one is
                    // registered.
                    FlaggedListener flaggedListener = (FlaggedListener) third.compute();
                    FeatureFlag flag = FeatureFlags.ALTERNATE_IMPL_ENABLED;
                    return FlagRegistry.INSTANCE.reader.read(flag).booleanValue()
                            ? new ListenerRegistration<>(flaggedListener, executor)
                            : new ListenerRegistration<>(defaultListener, executor);
                }
            default:
                {
                    DefaultReporter defaultReporter = (DefaultReporter) first.compute();
                    TaskExecutor executor = ExecutorHolder.DEFAULT;
                    Intrinsics.checkNotNull(executor);
                    FlaggedReporter flaggedReporter = (FlaggedReporter) third.compute();
                    FeatureFlag flag = FeatureFlags.ALTERNATE_IMPL_ENABLED;
                    return FlagRegistry.INSTANCE.reader.read(flag).booleanValue()
                            ? new ListenerRegistration<>(flaggedReporter, executor)
                            : new ListenerRegistration<>(defaultReporter, executor);
                }
        }
    }
}
