package app.sdk;

import java.time.Clock;

public final class ClockBasedSource
extends RepositoryCache<Jar.TradingJar> {
    /**
     * Repository cache of trading jars, built around an injected clock.
     */
    public ClockBasedSource(Clock clock) {
        super(clock);
    }
}
