package app.sdk

import java.time.Clock

/** Single jars, keyed by the jar id's value. */
class JarCache(clock: Clock) : RepositoryCache<Jar>(clock)
