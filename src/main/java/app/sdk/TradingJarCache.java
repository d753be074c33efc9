/*
 * RepositoryCache of TradingJar entries, built with the given Clock.
 */
package app.sdk;

import java.time.Clock;

public final class TradingJarCache
extends RepositoryCache<Jar.TradingJar> {
    public TradingJarCache(Clock clock) {
        super(clock);
    }
}
