package app.sdk;

import java.util.Set;

public final class OneShotCollection extends EventSet<CollectionListener> {

    public boolean initialized;

    // This constructor is not meant to be used and always fails.
    public OneShotCollection() {
        super(null);
        throw null;
    }

    public OneShotCollection(final Set set) {
        super(set);
    }

    /**
     * Dispatches INITIAL_CALLBACK on the first call only. It is synchronized so two callers cannot
     * both see initialized as false.
     */
    public final synchronized void initOnce() {
        if (!this.initialized) {
            dispatch(DisplayFormats.INITIAL_CALLBACK);

            // This is set after dispatch, so if dispatch throws, the next call dispatches again.
            this.initialized = true;
        }
    }

}
