package app.sdk

import java.time.Clock

/** PnplRepositoryImpl's cache of the pay-later jar. */
class JarCache(clock: Clock) : RepositoryCache<Jar.PnplJar>(clock)
