/*
 * Assembles a new AssembledComponent from nine providers on every getValue. The context comes from
 * ContextProvider.getContext. The config, executor, clock, store and logger providers are asked
 * for their values right away. Three other sources are passed through
 * SingletonProvider.ensureSingleton and handed over as LazyValue, without calling getValue on them
 * here.
 */
package app.sdk;

import android.content.Context;

public final class ProviderGraph implements ValueProvider8 {
    public final ValueProvider8 contextProvider;
    public final ValueProvider8 clockProvider;
    public final ValueProvider8 lazySource;
    public final ValueProvider8 storeProvider;
    public final ValueProvider8 executorProvider;
    public final ValueProvider8 configProvider;
    public final ValueProvider8 secondLazySource;
    public final ValueProvider8 loggerProvider;
    public final ValueProvider8 thirdLazySource;

    /**
     * Parameter order differs from both the field order and the AssembledComponent argument order,
     * so wiring must be matched by name.
     */
    public ProviderGraph(ContextProvider contextSource, ValueProvider8 configSource, ValueProvider8 executorSource, DelegatingSupplier delegatingSupplier, ValueProvider8 clockSource, ValueProvider8 storeSource, ValueProvider8 secondLazy, ValueProvider8 thirdLazy, ValueProvider8 loggerSource) {
        this.contextProvider = contextSource;
        this.configProvider = configSource;
        this.executorProvider = executorSource;
        this.lazySource = delegatingSupplier;
        this.clockProvider = clockSource;
        this.storeProvider = storeSource;
        this.secondLazySource = secondLazy;
        this.thirdLazySource = thirdLazy;
        this.loggerProvider = loggerSource;
    }

    @Override
    public final Object getValue() {
        // The cast holds because the constructor accepts only a ContextProvider for this field.
        Context context = ((ContextProvider) this.contextProvider).getContext();
        Object value = this.configProvider.getValue();
        Object value2 = this.executorProvider.getValue();
        LazyValue ensureSingleton = SingletonProvider.ensureSingleton(this.lazySource);
        Object value3 = this.clockProvider.getValue();
        Object value4 = this.storeProvider.getValue();
        LazyValue ensureSingleton2 = SingletonProvider.ensureSingleton(this.secondLazySource);
        LazyValue ensureSingleton3 = SingletonProvider.ensureSingleton(this.thirdLazySource);
        Object value5 = this.loggerProvider.getValue();
        // Each eager value is cast to its expected type here; a provider that returns another type
        // fails with ClassCastException.
        return new AssembledComponent(context, (ComponentConfig) value, (ComponentExecutor) value2, ensureSingleton, (ComponentClock) value3, (ComponentStore) value4, ensureSingleton2, ensureSingleton3, (ComponentLogger) value5);
    }
}
