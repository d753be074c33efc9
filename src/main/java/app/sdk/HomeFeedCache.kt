package app.sdk

import java.time.Clock

/** The session's cached home feed items, kept like the other repository caches (five minutes a value). */
class HomeFeedCache(clock: Clock) : RepositoryCache<Any>(clock)
