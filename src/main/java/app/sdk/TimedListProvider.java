/*
 * RepositoryCache for lists of PreferenceRequest, driven by the clock it is given.
 */
package app.sdk;

import java.time.Clock;

import java.util.List;

public final class TimedListProvider extends RepositoryCache<List<? extends PreferenceRequest>> {
    public TimedListProvider(Clock clock) {
        super(clock);
    }
}
