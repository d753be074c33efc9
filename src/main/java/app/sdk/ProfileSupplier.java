/*
 * Provider that assembles a Profile from ten injected ValueProvider8 sources. getValue reads every
 * source in a fixed order and casts each result to its expected type. The two scoped sources go
 * through LazyValues.ensureSingleton instead of being read directly. Only the context, the store
 * and the two lazy values reach the Profile constructor. Each getValue call reads the sources
 * again and builds a new Profile.
 */
package app.sdk;

public final class ProfileSupplier implements ValueProvider8 {
    public final ValueProvider8 optionsSource;
    public final ValueProvider8 settingsSource;
    public final ValueProvider8 contextSource;
    public final ValueProvider8 clockSource;
    public final ValueProvider8 secondLazySource;
    public final ValueProvider8 lazySource;
    public final ValueProvider8 loggerSource;
    public final ValueProvider8 cacheSource;
    public final ValueProvider8 storeSource;
    public final ValueProvider8 trackerSource;

    /**
     * Parameters arrive in a different order than the fields are declared. lazySource and
     * storeSource must be ScopedValueProvider, and the rest can be any ValueProvider8.
     */
    public ProfileSupplier(
            ValueProvider8 contextSource,
            ScopedValueProvider lazySource,
            ScopedValueProvider storeSource,
            ValueProvider8 optionsSource,
            ValueProvider8 cacheSource,
            ValueProvider8 clockSource,
            ValueProvider8 loggerSource,
            ValueProvider8 secondLazySource,
            ValueProvider8 settingsSource,
            ValueProvider8 trackerSource
    ) {
        this.contextSource = contextSource;
        this.lazySource = lazySource;
        this.storeSource = storeSource;
        this.optionsSource = optionsSource;
        this.cacheSource = cacheSource;
        this.clockSource = clockSource;
        this.loggerSource = loggerSource;
        this.secondLazySource = secondLazySource;
        this.settingsSource = settingsSource;
        this.trackerSource = trackerSource;
    }

    @Override
    public final Object getValue() {
        // Sources are read in the order context, lazy, store, options, cache, clock, logger,
        // second lazy, settings, tracker. Options and settings are cast as they are read, and the
        // others only after all reads.
        Object contextValue = this.contextSource.getValue();
        LazyValue lazyValue = LazyValues.ensureSingleton(this.lazySource);
        Object storeValue = this.storeSource.getValue();
        ProfileOptions options = (ProfileOptions) this.optionsSource.getValue();
        Object cacheValue = this.cacheSource.getValue();
        Object clockValue = this.clockSource.getValue();
        Object loggerValue = this.loggerSource.getValue();
        LazyValue secondLazyValue = LazyValues.ensureSingleton(this.secondLazySource);
        UpdateSettings settings = (UpdateSettings) this.settingsSource.getValue();
        Object trackerValue = this.trackerSource.getValue();
        ProfileContext context = (ProfileContext) contextValue;
        ProfileStore store = (ProfileStore) storeValue;
        // Values the profile does not take are still type-checked.
        ProfileCache cache = (ProfileCache) cacheValue;
        ProfileClock clock = (ProfileClock) clockValue;
        ProfileLogger logger = (ProfileLogger) loggerValue;
        ProfileTracker tracker = (ProfileTracker) trackerValue;
        return new Profile(context, lazyValue, store, secondLazyValue);
    }
}
