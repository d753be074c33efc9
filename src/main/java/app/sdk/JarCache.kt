package app.sdk

import java.time.Clock

/** Single jars, keyed by the jar id's value; PnplRepositoryImpl keeps the pay-later jar here too. */
class JarCache(clock: Clock) : RepositoryCache<Jar>(clock)
