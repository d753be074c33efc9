package app.sdk

import java.time.Clock

/** The session's cached favourite instruments, kept like the other repository caches (five minutes a value). */
class FavoritesStore(clock: Clock) : RepositoryCache<Any>(clock)
